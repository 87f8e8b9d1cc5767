/*
 * Exposes the ImageView ivCard and the TextViews tvBalance and tvNumber of
 * item_product_in_loan_repayment, under a ConstraintLayout root. The static inflate methods
 * inflate that resource and end in bind. bind checks the three children in a fixed order and stops
 * at the first one missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProductInLoanRepaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNumber;

  private ItemProductInLoanRepaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCard, @NonNull TextView tvBalance, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvBalance = tvBalance;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same tree as letting
    // the inflater attach. bind still receives the inflated root itself rather than the parent the
    // inflater would return.
    View root = inflater.inflate(R.layout.item_product_in_loan_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInLoanRepaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivCard, tvBalance, tvNumber. If tvBalance and tvNumber are both absent, only
    // tvBalance is reported, because the block is left on the first null and id is not reassigned
    // afterwards.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemProductInLoanRepaymentBinding((ConstraintLayout) rootView, ivCard, tvBalance,
          tvNumber);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
