/*
 * Binds the bonus payment layout, rooted in a LinearLayout, to eleven child views: five text
 * views, an image, a switch, a BonusGradientChip, a Chip and two ConstraintLayout containers. The
 * inflate overloads build the tree and pass its root to bind, which looks up each child by ID in a
 * fixed order and builds the binding only when all are found. Callers then read the public fields
 * directly; the binding holds no other state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.BonusGradientChip;

public final class BonusComplexPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountToBeWithdrawn;

  @NonNull
  public final BonusGradientChip bonusAmount;

  @NonNull
  public final ImageView bonusLogo;

  @NonNull
  public final TextView bonusMinLimitError;

  @NonNull
  public final ConstraintLayout bonusPayment;

  @NonNull
  public final TextView bonusPaymentSubtitle;

  @NonNull
  public final TextView bonusPaymentTitle;

  @NonNull
  public final SwitchCompat bonusSwitch;

  @NonNull
  public final Chip cardMoneyAmount;

  @NonNull
  public final TextView plus;

  @NonNull
  public final ConstraintLayout totalPaymentWithBonus;

  /**
   * Private so instances come only from bind, after every view has been checked non-null.
   */
  private BonusComplexPaymentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountToBeWithdrawn, @NonNull BonusGradientChip bonusAmount,
      @NonNull ImageView bonusLogo, @NonNull TextView bonusMinLimitError,
      @NonNull ConstraintLayout bonusPayment, @NonNull TextView bonusPaymentSubtitle,
      @NonNull TextView bonusPaymentTitle, @NonNull SwitchCompat bonusSwitch,
      @NonNull Chip cardMoneyAmount, @NonNull TextView plus,
      @NonNull ConstraintLayout totalPaymentWithBonus) {
    this.rootView = rootView;
    this.amountToBeWithdrawn = amountToBeWithdrawn;
    this.bonusAmount = bonusAmount;
    this.bonusLogo = bonusLogo;
    this.bonusMinLimitError = bonusMinLimitError;
    this.bonusPayment = bonusPayment;
    this.bonusPaymentSubtitle = bonusPaymentSubtitle;
    this.bonusPaymentTitle = bonusPaymentTitle;
    this.bonusSwitch = bonusSwitch;
    this.cardMoneyAmount = cardMoneyAmount;
    this.plus = plus;
    this.totalPaymentWithBonus = totalPaymentWithBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusComplexPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's own layout_*
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusComplexPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching happens below so that inflate returns the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bonus_complex_payment_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusComplexPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's ID; only if all
    // eleven succeed does the return inside run.
    missingId: {
      id = R.id.amount_to_be_withdrawn;
      // findChildViewById searches the root's children, so an ID carried only by the root itself
      // is not found here.
      TextView amountToBeWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (amountToBeWithdrawn == null) {
        break missingId;
      }

      id = R.id.bonus_amount;
      BonusGradientChip bonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_logo;
      ImageView bonusLogo = ViewBindings.findChildViewById(rootView, id);
      if (bonusLogo == null) {
        break missingId;
      }

      id = R.id.bonus_min_limit_error;
      TextView bonusMinLimitError = ViewBindings.findChildViewById(rootView, id);
      if (bonusMinLimitError == null) {
        break missingId;
      }

      id = R.id.bonus_payment;
      ConstraintLayout bonusPayment = ViewBindings.findChildViewById(rootView, id);
      if (bonusPayment == null) {
        break missingId;
      }

      id = R.id.bonus_payment_subtitle;
      TextView bonusPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.bonus_payment_title;
      TextView bonusPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusPaymentTitle == null) {
        break missingId;
      }

      id = R.id.bonus_switch;
      SwitchCompat bonusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bonusSwitch == null) {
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

      id = R.id.total_payment_with_bonus;
      ConstraintLayout totalPaymentWithBonus = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentWithBonus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new BonusComplexPaymentLayoutBinding((LinearLayout) rootView, amountToBeWithdrawn,
          bonusAmount, bonusLogo, bonusMinLimitError, bonusPayment, bonusPaymentSubtitle,
          bonusPaymentTitle, bonusSwitch, cardMoneyAmount, plus, totalPaymentWithBonus);
    }
    // Reached only after a break; because lookups run in field order, the message names the first
    // missing view, for example bonus_logo when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
