/*
 * Gives typed access to the shimmer_item_card layout, whose root is a ShimmerFrameLayout. inflate
 * creates the views and hands the root to bind, which finds the amount, cashback, logo and title
 * ShimmerItem children by ID. shimmerCardItem and the private root field end up holding the same
 * root instance, so getRoot() and shimmerCardItem can be used interchangeably.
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

public final class ShimmerItemCardBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerItem amount;

  @NonNull
  public final ShimmerItem cashback;

  @NonNull
  public final ShimmerItem logo;

  /**
   * Same object as rootView; bind does not look it up as a child but takes it from casting the
   * root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCardItem;

  @NonNull
  public final ShimmerItem title;

  private ShimmerItemCardBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerItem amount,
      @NonNull ShimmerItem cashback, @NonNull ShimmerItem logo,
      @NonNull ShimmerFrameLayout shimmerCardItem, @NonNull ShimmerItem title) {
    this.rootView = rootView;
    this.amount = amount;
    this.cashback = cashback;
    this.logo = logo;
    this.shimmerCardItem = shimmerCardItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, parent must be non-null
    // because the view is added to it below.
    View root = inflater.inflate(R.layout.shimmer_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.amount;
      ShimmerItem amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cashback;
      ShimmerItem cashback = ViewBindings.findChildViewById(rootView, id);
      if (cashback == null) {
        break missingId;
      }

      id = R.id.logo;
      ShimmerItem logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This cast runs before the title lookup. A root that is not a ShimmerFrameLayout therefore
      // throws ClassCastException even when title is also missing, instead of the missing-ID
      // NullPointerException.
      ShimmerFrameLayout shimmerCardItem = (ShimmerFrameLayout) rootView;

      id = R.id.title;
      ShimmerItem title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShimmerItemCardBinding((ShimmerFrameLayout) rootView, amount, cashback, logo,
          shimmerCardItem, title);
    }
    // getResourceName yields a "package:id/name" string, so a missing cashback is reported as
    // "Missing required view with ID: kz.calsavo.app:id/cashback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
