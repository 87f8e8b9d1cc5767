/*
 * Holds typed references to four action placeholders and their four title placeholders inside a
 * ShimmerFrameLayout root. The inflate overloads load the layout and hand its root to bind, which
 * casts the root first and then looks up the eight children by id, actions before titles.
 * Construction happens only when all eight are found; the first absent id is reported by name in a
 * NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemShimmerProductNavigationButtonsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as rootView: bind passes the one cast root view for both, so container and
   * getRoot are interchangeable.
   */
  @NonNull
  public final ShimmerFrameLayout container;

  @NonNull
  public final ShimmerItem shimmerAction1;

  @NonNull
  public final ShimmerItem shimmerAction2;

  @NonNull
  public final ShimmerItem shimmerAction3;

  @NonNull
  public final ShimmerItem shimmerAction4;

  @NonNull
  public final ShimmerItem shimmerActionTitle1;

  @NonNull
  public final ShimmerItem shimmerActionTitle2;

  @NonNull
  public final ShimmerItem shimmerActionTitle3;

  @NonNull
  public final ShimmerItem shimmerActionTitle4;

  private ItemShimmerProductNavigationButtonsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout container, @NonNull ShimmerItem shimmerAction1,
      @NonNull ShimmerItem shimmerAction2, @NonNull ShimmerItem shimmerAction3,
      @NonNull ShimmerItem shimmerAction4, @NonNull ShimmerItem shimmerActionTitle1,
      @NonNull ShimmerItem shimmerActionTitle2, @NonNull ShimmerItem shimmerActionTitle3,
      @NonNull ShimmerItem shimmerActionTitle4) {
    this.rootView = rootView;
    this.container = container;
    this.shimmerAction1 = shimmerAction1;
    this.shimmerAction2 = shimmerAction2;
    this.shimmerAction3 = shimmerAction3;
    this.shimmerAction4 = shimmerAction4;
    this.shimmerActionTitle1 = shimmerActionTitle1;
    this.shimmerActionTitle2 = shimmerActionTitle2;
    this.shimmerActionTitle3 = shimmerActionTitle3;
    this.shimmerActionTitle4 = shimmerActionTitle4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerProductNavigationButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerProductNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the view is added with addView before
    // bind, so a null parent then fails with a NullPointerException and a bind failure leaves the
    // view in parent.
    View root = inflater.inflate(R.layout.item_shimmer_product_navigation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerProductNavigationButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is tracked, so a root of another type throws a
      // ClassCastException before a single child is looked up.
      ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;

      id = R.id.shimmerAction1;
      ShimmerItem shimmerAction1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction1 == null) {
        break missingId;
      }

      id = R.id.shimmerAction2;
      ShimmerItem shimmerAction2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction2 == null) {
        break missingId;
      }

      id = R.id.shimmerAction3;
      ShimmerItem shimmerAction3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction3 == null) {
        break missingId;
      }

      id = R.id.shimmerAction4;
      ShimmerItem shimmerAction4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction4 == null) {
        break missingId;
      }

      // Titles are searched only after all four actions: with shimmerAction4 and
      // shimmerActionTitle1 both absent, the report names shimmerAction4.
      id = R.id.shimmerActionTitle1;
      ShimmerItem shimmerActionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActionTitle1 == null) {
        break missingId;
      }

      id = R.id.shimmerActionTitle2;
      ShimmerItem shimmerActionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActionTitle2 == null) {
        break missingId;
      }

      id = R.id.shimmerActionTitle3;
      ShimmerItem shimmerActionTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActionTitle3 == null) {
        break missingId;
      }

      id = R.id.shimmerActionTitle4;
      ShimmerItem shimmerActionTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActionTitle4 == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, yielding the same instance as
      // container.
      return new ItemShimmerProductNavigationButtonsBinding((ShimmerFrameLayout) rootView, container,
          shimmerAction1, shimmerAction2, shimmerAction3, shimmerAction4, shimmerActionTitle1,
          shimmerActionTitle2, shimmerActionTitle3, shimmerActionTitle4);
    }
    // id holds the id whose lookup returned null, since each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
