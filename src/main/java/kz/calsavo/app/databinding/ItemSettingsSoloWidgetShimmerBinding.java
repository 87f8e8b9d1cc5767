/*
 * Binds a shimmer placeholder layout: a shimmer frame root holding a constraint container and
 * seven placeholder items. bind resolves the container first, then items one to seven in that
 * order, each by id below the root, and throws on the first one absent. A layout missing several
 * of them therefore reports only the earliest. inflate creates the tree from the layout resource
 * and routes it through bind, so both entry points yield the same fully checked object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemSettingsSoloWidgetShimmerBinding implements ViewBinding {
  /**
   * getRoot returns this typed as the shimmer frame, so callers can use its shimmer-specific
   * methods without a cast.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Here the container is a child of the root found by id, not the root itself as in the other
   * settings rows.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * One of seven required placeholder fields, which bind fills from the ids shimmerItem1 through
   * shimmerItem7.
   */
  @NonNull
  public final ShimmerItem shimmerItem1;

  @NonNull
  public final ShimmerItem shimmerItem2;

  @NonNull
  public final ShimmerItem shimmerItem3;

  @NonNull
  public final ShimmerItem shimmerItem4;

  @NonNull
  public final ShimmerItem shimmerItem5;

  @NonNull
  public final ShimmerItem shimmerItem6;

  @NonNull
  public final ShimmerItem shimmerItem7;

  private ItemSettingsSoloWidgetShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShimmerItem shimmerItem1,
      @NonNull ShimmerItem shimmerItem2, @NonNull ShimmerItem shimmerItem3,
      @NonNull ShimmerItem shimmerItem4, @NonNull ShimmerItem shimmerItem5,
      @NonNull ShimmerItem shimmerItem6, @NonNull ShimmerItem shimmerItem7) {
    this.rootView = rootView;
    this.container = container;
    this.shimmerItem1 = shimmerItem1;
    this.shimmerItem2 = shimmerItem2;
    this.shimmerItem3 = shimmerItem3;
    this.shimmerItem4 = shimmerItem4;
    this.shimmerItem5 = shimmerItem5;
    this.shimmerItem6 = shimmerItem6;
    this.shimmerItem7 = shimmerItem7;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSoloWidgetShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params at inflation; a true attachToParent adds the root
   * to it and then requires parent to be non-null.
   */
  @NonNull
  public static ItemSettingsSoloWidgetShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_solo_widget_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSoloWidgetShimmerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.container;
      // The search covers the root's children and their subtrees but not the root itself, so the
      // root's own id would never match.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Each step sets id before its lookup; if shimmerItem4 is absent, for example, the break
      // leaves id at shimmerItem4 and items five to seven are never searched.
      id = R.id.shimmerItem1;
      ShimmerItem shimmerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem1 == null) {
        break missingId;
      }

      id = R.id.shimmerItem2;
      ShimmerItem shimmerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem2 == null) {
        break missingId;
      }

      id = R.id.shimmerItem3;
      ShimmerItem shimmerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem3 == null) {
        break missingId;
      }

      id = R.id.shimmerItem4;
      ShimmerItem shimmerItem4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem4 == null) {
        break missingId;
      }

      id = R.id.shimmerItem5;
      ShimmerItem shimmerItem5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem5 == null) {
        break missingId;
      }

      id = R.id.shimmerItem6;
      ShimmerItem shimmerItem6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem6 == null) {
        break missingId;
      }

      id = R.id.shimmerItem7;
      ShimmerItem shimmerItem7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem7 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a shimmer frame,
      // and it runs only after every child has been found.
      return new ItemSettingsSoloWidgetShimmerBinding((ShimmerFrameLayout) rootView, container,
          shimmerItem1, shimmerItem2, shimmerItem3, shimmerItem4, shimmerItem5, shimmerItem6,
          shimmerItem7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
