/*
 * Gives typed access to an inflated item_canceled_bid_amount layout: three TextViews and the root
 * ConstraintLayout. inflate produces the tree and calls bind, which finds the three views by id.
 * bind alone invokes the private constructor, so every binding has all three texts, non-null and
 * fixed.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemCanceledBidAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canceledAmountText;

  @NonNull
  public final TextView canceledText;

  @NonNull
  public final TextView canceledTimeText;

  private ItemCanceledBidAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canceledAmountText, @NonNull TextView canceledText,
      @NonNull TextView canceledTimeText) {
    this.rootView = rootView;
    this.canceledAmountText = canceledAmountText;
    this.canceledText = canceledText;
    this.canceledTimeText = canceledTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanceledBidAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanceledBidAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root, not the parent, yet keeps the
    // parent's layout parameters. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_canceled_bid_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanceledBidAmountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order canceledAmountText, canceledText, canceledTimeText, and id tracks
    // the current one. If canceledText is absent, the error names it and canceledTimeText is never
    // searched.
    missingId: {
      id = R.id.canceledAmountText;
      TextView canceledAmountText = ViewBindings.findChildViewById(rootView, id);
      if (canceledAmountText == null) {
        break missingId;
      }

      id = R.id.canceledText;
      TextView canceledText = ViewBindings.findChildViewById(rootView, id);
      if (canceledText == null) {
        break missingId;
      }

      id = R.id.canceledTimeText;
      TextView canceledTimeText = ViewBindings.findChildViewById(rootView, id);
      if (canceledTimeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCanceledBidAmountBinding((ConstraintLayout) rootView, canceledAmountText,
          canceledText, canceledTimeText);
    }
    // Only a break reaches this point, and getResourceName turns id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
