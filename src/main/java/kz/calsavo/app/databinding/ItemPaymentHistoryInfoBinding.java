/*
 * Binds the item_payment_history_info layout, a LinearLayout holding txtPaymentCount and txtSum.
 * Both inflate overloads go through bind. bind checks the two IDs in order and builds the instance
 * only when both views exist. Otherwise it throws a NullPointerException naming the missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemPaymentHistoryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPaymentCount;

  @NonNull
  public final TextView txtSum;

  private ItemPaymentHistoryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPaymentCount, @NonNull TextView txtSum) {
    this.rootView = rootView;
    this.txtPaymentCount = txtPaymentCount;
    this.txtSum = txtSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the returned root is detached and has no
   * parent-supplied layout params.
   */
  @NonNull
  public static ItemPaymentHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_history_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txtPaymentCount is looked up before txtSum. If both are absent, only txtPaymentCount is
      // named in the error.
      id = R.id.txtPaymentCount;
      TextView txtPaymentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentCount == null) {
        break missingId;
      }

      id = R.id.txtSum;
      TextView txtSum = ViewBindings.findChildViewById(rootView, id);
      if (txtSum == null) {
        break missingId;
      }

      return new ItemPaymentHistoryInfoBinding((LinearLayout) rootView, txtPaymentCount, txtSum);
    }
    // For example, if txtSum alone is absent, id was last set to R.id.txtSum, and the message ends
    // in id/txtSum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
