/*
 * Binds item_confirmation_total_payment, a ConstraintLayout holding a TextView, a
 * BonusGradientChip, a Chip and a second TextView. bind finds those four by id in a fixed order
 * and throws with the first missing id's name. totalPaymentWithBonus needs no lookup because it is
 * the root itself. Both inflate overloads end in bind.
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

import com.google.android.material.chip.Chip;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.BonusGradientChip;

public final class ItemConfirmationTotalPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountToBeWithdrawn;

  /**
   * The field type must match the view class in the layout. findChildViewById's generic result is
   * assigned with an implicit cast, so a mismatched class surfaces as a ClassCastException in
   * bind.
   */
  @NonNull
  public final BonusGradientChip bonusAmount;

  @NonNull
  public final Chip cardMoneyAmount;

  @NonNull
  public final TextView plus;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout totalPaymentWithBonus;

  private ItemConfirmationTotalPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountToBeWithdrawn, @NonNull BonusGradientChip bonusAmount,
      @NonNull Chip cardMoneyAmount, @NonNull TextView plus,
      @NonNull ConstraintLayout totalPaymentWithBonus) {
    this.rootView = rootView;
    this.amountToBeWithdrawn = amountToBeWithdrawn;
    this.bonusAmount = bonusAmount;
    this.cardMoneyAmount = cardMoneyAmount;
    this.plus = plus;
    this.totalPaymentWithBonus = totalPaymentWithBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmationTotalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationTotalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's root; passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.item_confirmation_total_payment, parent, false);
    if (attachToParent) {
      // Manual attach, which requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmationTotalPaymentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookup order is amount_to_be_withdrawn, bonus_amount, card_money_amount, plus. If
    // bonus_amount is the first one missing, the thrown message names bonus_amount.
    missingId: {
      id = R.id.amount_to_be_withdrawn;
      TextView amountToBeWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (amountToBeWithdrawn == null) {
        break missingId;
      }

      id = R.id.bonus_amount;
      BonusGradientChip bonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.card_money_amount;
      Chip cardMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardMoneyAmount == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // A cast of the root itself; it cannot be missing, so no break follows.
      ConstraintLayout totalPaymentWithBonus = (ConstraintLayout) rootView;

      return new ItemConfirmationTotalPaymentBinding((ConstraintLayout) rootView,
          amountToBeWithdrawn, bonusAmount, cardMoneyAmount, plus, totalPaymentWithBonus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
