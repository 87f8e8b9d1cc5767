/*
 * Binds a layout whose root is itself a single placeholder item, and exposes that view twice, as
 * the root and as shimmerTitle. bind does no child lookups, so it never throws the missing-view
 * error; it only checks for null and casts.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemShimmerCashbackProductInWithdrawBinding implements ViewBinding {
  @NonNull
  private final ShimmerItem rootView;

  /**
   * Same object as rootView, so a change made through either field affects the one view.
   */
  @NonNull
  public final ShimmerItem shimmerTitle;

  private ItemShimmerCashbackProductInWithdrawBinding(@NonNull ShimmerItem rootView,
      @NonNull ShimmerItem shimmerTitle) {
    this.rootView = rootView;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ShimmerItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerCashbackProductInWithdrawBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerCashbackProductInWithdrawBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_cashback_product_in_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerCashbackProductInWithdrawBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass through and yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ShimmerItem; no search is needed because
    // the title view is the root itself.
    ShimmerItem shimmerTitle = (ShimmerItem) rootView;

    return new ItemShimmerCashbackProductInWithdrawBinding((ShimmerItem) rootView, shimmerTitle);
  }
}
