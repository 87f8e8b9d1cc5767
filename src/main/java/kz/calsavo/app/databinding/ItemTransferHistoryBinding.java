/*
 * Wraps the item_transfer_history layout, a LinearLayout row with two ImageViews and three
 * TextViews. bind checks the five children one after another in the order written, leaving at the
 * first absent one, and builds the holder only once all five are in hand. Both inflate overloads
 * delegate to bind, so the same checks cover views inflated here and views passed in from
 * elsewhere.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemTransferHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView transferAmount;

  @NonNull
  public final ImageView transferIcon;

  @NonNull
  public final TextView transferTitle;

  @NonNull
  public final TextView tvStatus;

  private ItemTransferHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView transferAmount, @NonNull ImageView transferIcon,
      @NonNull TextView transferTitle, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.transferAmount = transferAmount;
    this.transferIcon = transferIcon;
    this.transferTitle = transferTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order matters only for error reporting: when several children are missing, the one
      // checked first is the one named in the exception.
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.transferAmount;
      TextView transferAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferAmount == null) {
        break missingId;
      }

      id = R.id.transferIcon;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transferTitle;
      TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point; the LinearLayout cast is the last step that
      // can still fail, with ClassCastException.
      return new ItemTransferHistoryBinding((LinearLayout) rootView, ivStatus, transferAmount,
          transferIcon, transferTitle, tvStatus);
    }
    // Worked case: ivStatus and transferAmount are found but transferIcon is not, so id was last
    // set to R.id.transferIcon and the message reads Missing required view with ID: followed by
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
