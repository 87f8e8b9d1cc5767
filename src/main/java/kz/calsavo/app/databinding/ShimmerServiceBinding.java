/*
 * Binds the shimmer_service layout, whose ShimmerFrameLayout root holds three rows r1, r2 and r3,
 * each wrapped in its own ItemShimmerServiceBinding. The inflate overloads create the view and
 * pass it to bind. bind finds each row by id and binds it immediately before moving to the next,
 * so the nested binding for r1 is built before r2 is looked up.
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

public final class ShimmerServiceBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Holds the nested binding for row r1, not the row view itself. The same holds for r2 and r3.
   */
  @NonNull
  public final ItemShimmerServiceBinding r1;

  @NonNull
  public final ItemShimmerServiceBinding r2;

  @NonNull
  public final ItemShimmerServiceBinding r3;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerServiceBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ItemShimmerServiceBinding r1, @NonNull ItemShimmerServiceBinding r2,
      @NonNull ItemShimmerServiceBinding r3, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, and attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shimmer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerServiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the order r1, r2, r3. If r2 and r3 are both missing, r2 is reported.
    missingId: {
      id = R.id.r1;
      View r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }
      // Bound as soon as its view is found, so whatever ItemShimmerServiceBinding.bind does with
      // r1 happens before r2 is checked.
      ItemShimmerServiceBinding binding_r1 = ItemShimmerServiceBinding.bind(r1);

      id = R.id.r2;
      View r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_r2 = ItemShimmerServiceBinding.bind(r2);

      id = R.id.r3;
      View r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_r3 = ItemShimmerServiceBinding.bind(r3);

      // shimmerLayout and the root are the same object. The root must be a ShimmerFrameLayout, or
      // this cast throws.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerServiceBinding((ShimmerFrameLayout) rootView, binding_r1, binding_r2,
          binding_r3, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
