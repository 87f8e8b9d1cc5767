/*
 * Inflates or wraps the monthly-payment banner layout and exposes its root ConstraintLayout plus
 * six required child views as final fields. Both inflate overloads pass their view to bind. bind
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Instances are built only through bind, so every field is set once and is
 * non-null afterwards.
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

public final class ItemLoanPaymentBannerMonthlyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so callers see the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvMonthlyPaymentValue;

  @NonNull
  public final TextView tvRepaymentDeadline;

  @NonNull
  public final TextView tvRepaymentDeadlineValue;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeds.
   */
  private ItemLoanPaymentBannerMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivStatus,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvMonthlyPaymentValue,
      @NonNull TextView tvRepaymentDeadline, @NonNull TextView tvRepaymentDeadlineValue) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivStatus = ivStatus;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvMonthlyPaymentValue = tvMonthlyPaymentValue;
    this.tvRepaymentDeadline = tvRepaymentDeadline;
    this.tvRepaymentDeadlineValue = tvRepaymentDeadlineValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanPaymentBannerMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanPaymentBannerMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated banner root rather than the parent, which
    // is the view bind needs; parent only shapes layout params here. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_loan_payment_banner_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanPaymentBannerMonthlyBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the missing view. For example, if ivArrowRight is found and ivStatus is not,
    // the message names ivStatus. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPayment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPaymentValue;
      TextView tvMonthlyPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPaymentValue == null) {
        break missingId;
      }

      id = R.id.tvRepaymentDeadline;
      TextView tvRepaymentDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentDeadline == null) {
        break missingId;
      }

      id = R.id.tvRepaymentDeadlineValue;
      TextView tvRepaymentDeadlineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentDeadlineValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemLoanPaymentBannerMonthlyBinding((ConstraintLayout) rootView, ivArrowRight,
          ivStatus, tvMonthlyPayment, tvMonthlyPaymentValue, tvRepaymentDeadline,
          tvRepaymentDeadlineValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
