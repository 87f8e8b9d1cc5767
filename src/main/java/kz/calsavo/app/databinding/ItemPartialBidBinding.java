/*
 * Exposes the six TextViews of item_partial_bid under a ConstraintLayout root. bind resolves them
 * in the order bidAmountText, bidRateText, bidTimeText, bidTypeText, canceledAmountText,
 * canceledTimeText. It yields a holder only when every one is present. inflate inflates the layout
 * and then calls bind.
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

public final class ItemPartialBidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bidAmountText;

  @NonNull
  public final TextView bidRateText;

  @NonNull
  public final TextView bidTimeText;

  @NonNull
  public final TextView bidTypeText;

  @NonNull
  public final TextView canceledAmountText;

  @NonNull
  public final TextView canceledTimeText;

  /**
   * Private: instances come only from bind, which guarantees all six arguments are non-null.
   */
  private ItemPartialBidBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bidAmountText,
      @NonNull TextView bidRateText, @NonNull TextView bidTimeText, @NonNull TextView bidTypeText,
      @NonNull TextView canceledAmountText, @NonNull TextView canceledTimeText) {
    this.rootView = rootView;
    this.bidAmountText = bidAmountText;
    this.bidRateText = bidRateText;
    this.bidTimeText = bidTimeText;
    this.bidTypeText = bidTypeText;
    this.canceledAmountText = canceledAmountText;
    this.canceledTimeText = canceledTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartialBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartialBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_partial_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartialBidBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one labeled block, and any null result jumps straight to the error
    // path with id pointing at that view. For example, a missing canceledTimeText is detected only
    // after the five earlier lookups succeed.
    missingId: {
      id = R.id.bidAmountText;
      TextView bidAmountText = ViewBindings.findChildViewById(rootView, id);
      if (bidAmountText == null) {
        break missingId;
      }

      id = R.id.bidRateText;
      TextView bidRateText = ViewBindings.findChildViewById(rootView, id);
      if (bidRateText == null) {
        break missingId;
      }

      id = R.id.bidTimeText;
      TextView bidTimeText = ViewBindings.findChildViewById(rootView, id);
      if (bidTimeText == null) {
        break missingId;
      }

      id = R.id.bidTypeText;
      TextView bidTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bidTypeText == null) {
        break missingId;
      }

      id = R.id.canceledAmountText;
      TextView canceledAmountText = ViewBindings.findChildViewById(rootView, id);
      if (canceledAmountText == null) {
        break missingId;
      }

      id = R.id.canceledTimeText;
      TextView canceledTimeText = ViewBindings.findChildViewById(rootView, id);
      if (canceledTimeText == null) {
        break missingId;
      }

      return new ItemPartialBidBinding((ConstraintLayout) rootView, bidAmountText, bidRateText,
          bidTimeText, bidTypeText, canceledAmountText, canceledTimeText);
    }
    // Runs only after a break. The resources come from the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
