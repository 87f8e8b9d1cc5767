/*
 * Holds typed references to the views of the item_monthly_repayment_confirmed_option layout, so
 * callers need no id lookups of their own. Either inflate overload creates the view tree and
 * passes its root to bind. bind can also be called on a tree inflated elsewhere. It finds each
 * child by id and builds the holder. The root must be a ConstraintLayout containing all four
 * looked-up children, or bind throws.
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

public final class ItemMonthlyRepaymentConfirmedOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself rather than searching for it,
   * so this field can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clCreditByCardAndInstallment;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  private ItemMonthlyRepaymentConfirmedOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreditByCardAndInstallment, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStatus, @NonNull TextView tvAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCreditByCardAndInstallment = clCreditByCardAndInstallment;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyRepaymentConfirmedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyRepaymentConfirmedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so a given parent only supplies layout params; the
    // explicit addView below does the attaching. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_monthly_repayment_confirmed_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemMonthlyRepaymentConfirmedOptionBinding.bind(root);
  }

  @NonNull
  public static ItemMonthlyRepaymentConfirmedOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout clCreditByCardAndInstallment = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMonthlyRepaymentConfirmedOptionBinding((ConstraintLayout) rootView,
          clCreditByCardAndInstallment, ivIcon, ivStatus, tvAmount, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if ivIcon and
    // ivStatus are found but tvAmount is not, the message gives the full resource name of
    // tvAmount, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
