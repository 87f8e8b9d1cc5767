/*
 * Gives typed access to the views of the fragment_installment_calculator layout, so callers read
 * fields instead of searching by id. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up each required id beneath the root in a fixed order and only
 * then calls the private constructor. Construction happens only after every lookup succeeds, so no
 * looked-up view is null in a returned instance. Any missing view fails the whole bind with one
 * exception naming the first absent id. The amount editor is exposed through its own binding
 * object, not as a raw view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import kz.calsavo.app.R;

public final class FragmentInstallmentCalculatorBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view passed to bind, cast to ConstraintLayout. It is kept
   * private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * Binding for the included editor layout rather than the view itself; its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final CustomHugeTextInputLayoutBinding clAmountEditor;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvDebitFrom;

  @NonNull
  public final TextView tvFirstMonth;

  @NonNull
  public final TextView tvLatestMonth;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvMonthlyPaymentValue;

  @NonNull
  public final TextView tvOverpayment;

  @NonNull
  public final TextView tvOverpaymentValue;

  @NonNull
  public final TextView tvSelectPurchaseToSetInstallments;

  @NonNull
  public final TextView tvSelectedPeriod;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores the
   * references as given without checking them.
   */
  private FragmentInstallmentCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull CustomHugeTextInputLayoutBinding clAmountEditor,
      @NonNull FrameLayout flButton, @NonNull LinearLayout llContent, @NonNull Slider slider,
      @NonNull TextView textView6, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAvailableAmount, @NonNull TextView tvDebitFrom,
      @NonNull TextView tvFirstMonth, @NonNull TextView tvLatestMonth,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvMonthlyPaymentValue,
      @NonNull TextView tvOverpayment, @NonNull TextView tvOverpaymentValue,
      @NonNull TextView tvSelectPurchaseToSetInstallments, @NonNull TextView tvSelectedPeriod,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.clAmountEditor = clAmountEditor;
    this.flButton = flButton;
    this.llContent = llContent;
    this.slider = slider;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvDebitFrom = tvDebitFrom;
    this.tvFirstMonth = tvFirstMonth;
    this.tvLatestMonth = tvLatestMonth;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvMonthlyPaymentValue = tvMonthlyPaymentValue;
    this.tvOverpayment = tvOverpayment;
    this.tvOverpaymentValue = tvOverpaymentValue;
    this.tvSelectPurchaseToSetInstallments = tvSelectPurchaseToSetInstallments;
    this.tvSelectedPeriod = tvSelectedPeriod;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root; the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static FragmentInstallmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and not the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_installment_calculator, parent, false);
    // Attaching by hand keeps root pointing at the layout root for bind. parent is dereferenced
    // only on this branch, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first failure, so if tvFirstMonth and tvTotal
   * were both absent, only tvFirstMonth would be reported. A view found under an id but of another
   * type fails with ClassCastException at its assignment, not with this method's exception.
   */
  @NonNull
  public static FragmentInstallmentCalculatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProceed;
      // A null result means no view with this id exists beneath rootView, which ends the block at
      // once.
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.clAmountEditor;
      View clAmountEditor = ViewBindings.findChildViewById(rootView, id);
      if (clAmountEditor == null) {
        break missingId;
      }
      // The included layout is bound by its own bind call right away, so any failure it raises
      // stops this method before the remaining lookups run.
      CustomHugeTextInputLayoutBinding binding_clAmountEditor = CustomHugeTextInputLayoutBinding.bind(clAmountEditor);

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tvDebitFrom;
      TextView tvDebitFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitFrom == null) {
        break missingId;
      }

      id = R.id.tvFirstMonth;
      TextView tvFirstMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMonth == null) {
        break missingId;
      }

      id = R.id.tvLatestMonth;
      TextView tvLatestMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestMonth == null) {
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

      id = R.id.tvOverpayment;
      TextView tvOverpayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOverpayment == null) {
        break missingId;
      }

      id = R.id.tvOverpaymentValue;
      TextView tvOverpaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverpaymentValue == null) {
        break missingId;
      }

      id = R.id.tvSelectPurchaseToSetInstallments;
      TextView tvSelectPurchaseToSetInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPurchaseToSetInstallments == null) {
        break missingId;
      }

      id = R.id.tvSelectedPeriod;
      TextView tvSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPeriod == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast needs rootView to be a ConstraintLayout;
      // any other root type throws ClassCastException here.
      return new FragmentInstallmentCalculatorBinding((ConstraintLayout) rootView, btnProceed,
          binding_clAmountEditor, flButton, llContent, slider, textView6, toolbar, tvAvailableAmount,
          tvDebitFrom, tvFirstMonth, tvLatestMonth, tvMonthlyPayment, tvMonthlyPaymentValue,
          tvOverpayment, tvOverpaymentValue, tvSelectPurchaseToSetInstallments, tvSelectedPeriod,
          tvTotal, tvTotalAmount);
    }
    // id still holds the value set just before the failed lookup. For a missing slider, the
    // message names that id in the usual package:id/slider form. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
