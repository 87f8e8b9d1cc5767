/*
 * Binds the fragment_edit_invoice_params layout, whose root is a LinearLayout, to thirty-three
 * typed view fields covering amount entry, previous and last count fields, debt and recalculation
 * switches, tariff and instrument rows, dividers and a confirm button. Unlike a binding that wraps
 * included sub-layouts, every view here is kept as a raw widget. inflate creates the view tree and
 * hands it to bind. bind checks each id in declaration order and builds the instance only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent view. The
 * object only stores references and adds no behaviour of its own.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/**
 * All view fields are public, final and non-null once constructed, so callers can use them without
 * null checks for as long as the binding lives.
 */
public final class FragmentEditInvoiceParamsBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; it is the same object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * amount is a TextInputEditText that carries the typed text, while amountInput is a
   * TextInputLayout; the same split applies to fixedAmount, lastCount and prevCount with their
   * Input partners.
   */
  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextView amountDescription;

  /**
   * Hint and error display belong to the TextInputLayout type, so messages of that kind go through
   * this field rather than through amount.
   */
  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView countAmount;

  /**
   * Typed as a ConstraintLayout nested inside the LinearLayout root, so callers get
   * ConstraintLayout methods without casting.
   */
  @NonNull
  public final ConstraintLayout countAmountLayout;

  @NonNull
  public final LinearLayout countLayout;

  /**
   * Declared as plain View, as are debtDivider, recalcDivider and showCalculationsDivider, so only
   * View members such as visibility are available without a cast.
   */
  @NonNull
  public final View counterDivider;

  @NonNull
  public final View debtDivider;

  @NonNull
  public final LinearLayout debtLayout;

  @NonNull
  public final TextView dept;

  @NonNull
  public final TextInputEditText fixedAmount;

  @NonNull
  public final TextInputLayout fixedAmountInput;

  /**
   * SwitchCompat gives checked-state access through isChecked and change listeners;
   * includeRecalcSwitch has the same type.
   */
  @NonNull
  public final SwitchCompat includeDebtSwitch;

  @NonNull
  public final SwitchCompat includeRecalcSwitch;

  /**
   * The field name is camelCase but its resource id is invoice_counts_title; this is the only
   * field whose name differs from its id.
   */
  @NonNull
  public final TextView invoiceCountsTitle;

  @NonNull
  public final TextInputEditText lastCount;

  @NonNull
  public final TextInputLayout lastCountInput;

  @NonNull
  public final LinearLayout llInstrumentNumber;

  @NonNull
  public final LinearLayout llVerificationDate;

  @NonNull
  public final TextInputEditText prevCount;

  @NonNull
  public final TextInputLayout prevCountInput;

  @NonNull
  public final TextView recalc;

  @NonNull
  public final View recalcDivider;

  @NonNull
  public final LinearLayout recalcLayout;

  @NonNull
  public final TextView showCalculations;

  @NonNull
  public final View showCalculationsDivider;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final LinearLayout tariffLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvInstrumentNumber;

  @NonNull
  public final TextView tvVerificationDate;

  @NonNull
  public final TextView usedCount;

  /**
   * The parameter order must match the argument order in bind exactly; many parameters share a
   * type such as TextView or View, so swapping two of them still compiles but wires the wrong view
   * to a field.
   */
  private FragmentEditInvoiceParamsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amount, @NonNull TextView amountDescription,
      @NonNull TextInputLayout amountInput, @NonNull Button confirm,
      @NonNull TextView countAmount, @NonNull ConstraintLayout countAmountLayout,
      @NonNull LinearLayout countLayout, @NonNull View counterDivider, @NonNull View debtDivider,
      @NonNull LinearLayout debtLayout, @NonNull TextView dept,
      @NonNull TextInputEditText fixedAmount, @NonNull TextInputLayout fixedAmountInput,
      @NonNull SwitchCompat includeDebtSwitch, @NonNull SwitchCompat includeRecalcSwitch,
      @NonNull TextView invoiceCountsTitle, @NonNull TextInputEditText lastCount,
      @NonNull TextInputLayout lastCountInput, @NonNull LinearLayout llInstrumentNumber,
      @NonNull LinearLayout llVerificationDate, @NonNull TextInputEditText prevCount,
      @NonNull TextInputLayout prevCountInput, @NonNull TextView recalc, @NonNull View recalcDivider,
      @NonNull LinearLayout recalcLayout, @NonNull TextView showCalculations,
      @NonNull View showCalculationsDivider, @NonNull TextView tariff,
      @NonNull LinearLayout tariffLayout, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvInstrumentNumber, @NonNull TextView tvVerificationDate,
      @NonNull TextView usedCount) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDescription = amountDescription;
    this.amountInput = amountInput;
    this.confirm = confirm;
    this.countAmount = countAmount;
    this.countAmountLayout = countAmountLayout;
    this.countLayout = countLayout;
    this.counterDivider = counterDivider;
    this.debtDivider = debtDivider;
    this.debtLayout = debtLayout;
    this.dept = dept;
    this.fixedAmount = fixedAmount;
    this.fixedAmountInput = fixedAmountInput;
    this.includeDebtSwitch = includeDebtSwitch;
    this.includeRecalcSwitch = includeRecalcSwitch;
    this.invoiceCountsTitle = invoiceCountsTitle;
    this.lastCount = lastCount;
    this.lastCountInput = lastCountInput;
    this.llInstrumentNumber = llInstrumentNumber;
    this.llVerificationDate = llVerificationDate;
    this.prevCount = prevCount;
    this.prevCountInput = prevCountInput;
    this.recalc = recalc;
    this.recalcDivider = recalcDivider;
    this.recalcLayout = recalcLayout;
    this.showCalculations = showCalculations;
    this.showCalculationsDivider = showCalculationsDivider;
    this.tariff = tariff;
    this.tariffLayout = tariffLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvInstrumentNumber = tvInstrumentNumber;
    this.tvVerificationDate = tvVerificationDate;
    this.usedCount = usedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInvoiceParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditInvoiceParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, with attach forced to false; the view
    // is added manually below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_invoice_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditInvoiceParamsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break jumps to the throw, id names the view that failed
    // and not one that was found earlier.
    missingId: {
      id = R.id.amount;
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountDescription;
      TextView amountDescription = ViewBindings.findChildViewById(rootView, id);
      if (amountDescription == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.countAmount;
      TextView countAmount = ViewBindings.findChildViewById(rootView, id);
      if (countAmount == null) {
        break missingId;
      }

      id = R.id.countAmountLayout;
      ConstraintLayout countAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (countAmountLayout == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.counterDivider;
      View counterDivider = ViewBindings.findChildViewById(rootView, id);
      if (counterDivider == null) {
        break missingId;
      }

      id = R.id.debtDivider;
      View debtDivider = ViewBindings.findChildViewById(rootView, id);
      if (debtDivider == null) {
        break missingId;
      }

      id = R.id.debtLayout;
      LinearLayout debtLayout = ViewBindings.findChildViewById(rootView, id);
      if (debtLayout == null) {
        break missingId;
      }

      id = R.id.dept;
      TextView dept = ViewBindings.findChildViewById(rootView, id);
      if (dept == null) {
        break missingId;
      }

      id = R.id.fixedAmount;
      TextInputEditText fixedAmount = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmount == null) {
        break missingId;
      }

      id = R.id.fixedAmountInput;
      TextInputLayout fixedAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmountInput == null) {
        break missingId;
      }

      id = R.id.includeDebtSwitch;
      SwitchCompat includeDebtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeDebtSwitch == null) {
        break missingId;
      }

      id = R.id.includeRecalcSwitch;
      SwitchCompat includeRecalcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeRecalcSwitch == null) {
        break missingId;
      }

      // Looked up by its snake_case resource id; renaming the id in the layout means changing this
      // constant, while the field name can stay as it is.
      id = R.id.invoice_counts_title;
      TextView invoiceCountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCountsTitle == null) {
        break missingId;
      }

      id = R.id.lastCount;
      TextInputEditText lastCount = ViewBindings.findChildViewById(rootView, id);
      if (lastCount == null) {
        break missingId;
      }

      id = R.id.lastCountInput;
      TextInputLayout lastCountInput = ViewBindings.findChildViewById(rootView, id);
      if (lastCountInput == null) {
        break missingId;
      }

      id = R.id.llInstrumentNumber;
      LinearLayout llInstrumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (llInstrumentNumber == null) {
        break missingId;
      }

      id = R.id.llVerificationDate;
      LinearLayout llVerificationDate = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationDate == null) {
        break missingId;
      }

      id = R.id.prevCount;
      TextInputEditText prevCount = ViewBindings.findChildViewById(rootView, id);
      if (prevCount == null) {
        break missingId;
      }

      id = R.id.prevCountInput;
      TextInputLayout prevCountInput = ViewBindings.findChildViewById(rootView, id);
      if (prevCountInput == null) {
        break missingId;
      }

      id = R.id.recalc;
      TextView recalc = ViewBindings.findChildViewById(rootView, id);
      if (recalc == null) {
        break missingId;
      }

      id = R.id.recalcDivider;
      View recalcDivider = ViewBindings.findChildViewById(rootView, id);
      if (recalcDivider == null) {
        break missingId;
      }

      id = R.id.recalcLayout;
      LinearLayout recalcLayout = ViewBindings.findChildViewById(rootView, id);
      if (recalcLayout == null) {
        break missingId;
      }

      id = R.id.showCalculations;
      TextView showCalculations = ViewBindings.findChildViewById(rootView, id);
      if (showCalculations == null) {
        break missingId;
      }

      id = R.id.showCalculationsDivider;
      View showCalculationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (showCalculationsDivider == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.tariffLayout;
      LinearLayout tariffLayout = ViewBindings.findChildViewById(rootView, id);
      if (tariffLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvInstrumentNumber;
      TextView tvInstrumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentNumber == null) {
        break missingId;
      }

      id = R.id.tvVerificationDate;
      TextView tvVerificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationDate == null) {
        break missingId;
      }

      id = R.id.usedCount;
      TextView usedCount = ViewBindings.findChildViewById(rootView, id);
      if (usedCount == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeeded; the cast needs the layout's root to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new FragmentEditInvoiceParamsBinding((LinearLayout) rootView, amount, amountDescription,
          amountInput, confirm, countAmount, countAmountLayout, countLayout, counterDivider,
          debtDivider, debtLayout, dept, fixedAmount, fixedAmountInput, includeDebtSwitch,
          includeRecalcSwitch, invoiceCountsTitle, lastCount, lastCountInput, llInstrumentNumber,
          llVerificationDate, prevCount, prevCountInput, recalc, recalcDivider, recalcLayout,
          showCalculations, showCalculationsDivider, tariff, tariffLayout, toolbarLayout,
          tvInstrumentNumber, tvVerificationDate, usedCount);
    }
    // id still holds the constant of the failed lookup, so the message names exactly one view,
    // e.g. "kz.calsavo.app:id/tariff".
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the earliest in lookup order is reported: if
    // amountInput and usedCount are both absent, the message names amountInput.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
