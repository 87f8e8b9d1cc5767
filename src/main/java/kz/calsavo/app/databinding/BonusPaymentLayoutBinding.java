/*
 * Binds the bonus payment layout, with a LinearLayout root, to eleven named child views covering
 * the bonus switch, the amount chips, titles, an error label and two ConstraintLayout sections.
 * inflate builds the view tree and bind resolves each child by ID in declaration order, throwing
 * on the first one absent, so a returned binding holds every field non-null. Its fields and lookup
 * order are the same as the other bonus payment binding, though it inflates a different layout
 * resource.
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

public final class BonusPaymentLayoutBinding implements ViewBinding {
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
   * Private and assignment-only, so bind is the single path to an instance.
   */
  private BonusPaymentLayoutBinding(@NonNull LinearLayout rootView,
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
  public static BonusPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_* attributes; false keeps the
    // return value the inflated view, which is attached next only if asked.
    View root = inflater.inflate(R.layout.bonus_payment_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was not found.
    missingId: {
      id = R.id.amount_to_be_withdrawn;
      // A view with a matching ID but a different class fails with ClassCastException at this
      // assignment rather than with the missing-view error.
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

      // bonusSwitch is checked before the chips, so a layout missing both reports bonus_switch.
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

      // Only reached when all eleven lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BonusPaymentLayoutBinding((LinearLayout) rootView, amountToBeWithdrawn, bonusAmount,
          bonusLogo, bonusMinLimitError, bonusPayment, bonusPaymentSubtitle, bonusPaymentTitle,
          bonusSwitch, cardMoneyAmount, plus, totalPaymentWithBonus);
    }
    // Converts the failed numeric ID to its resource name; for example, a missing
    // total_payment_with_bonus, checked last, is reported only after the ten others were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
