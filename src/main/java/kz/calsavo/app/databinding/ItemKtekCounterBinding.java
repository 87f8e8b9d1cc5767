/*
 * Binds the item_ktek_counter layout, whose LinearLayout root must hold thirteen views: two
 * TextInputEditText fields, two TextInputLayout views, four text views, two dividers and three
 * nested layouts. The inflate overloads create the tree and defer to bind. bind resolves each id
 * in field order and constructs the instance only when all thirteen exist, so every public field
 * is non-null on any returned object. A missing view stops binding with a NullPointerException
 * that names its id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemKtekCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countAmount;

  /**
   * Container views are bound like any other child, and their declared classes must match the
   * layout, since the assignments in bind cast to ConstraintLayout and LinearLayout.
   */
  @NonNull
  public final ConstraintLayout countAmountLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final View counterDivider;

  @NonNull
  public final TextView invoiceCounterTitle;

  /**
   * TextInputEditText holds the typed text, while TextInputLayout is the Material container that
   * shows hints and errors; both lastCount and lastCountInput are kept so each can be addressed
   * directly.
   */
  @NonNull
  public final TextInputEditText lastCount;

  @NonNull
  public final TextInputLayout lastCountInput;

  @NonNull
  public final TextInputEditText prevCount;

  @NonNull
  public final TextInputLayout prevCountInput;

  @NonNull
  public final View showCalculationsDivider;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final LinearLayout tariffLayout;

  @NonNull
  public final TextView usedCount;

  private ItemKtekCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView countAmount,
      @NonNull ConstraintLayout countAmountLayout, @NonNull LinearLayout countLayout,
      @NonNull View counterDivider, @NonNull TextView invoiceCounterTitle,
      @NonNull TextInputEditText lastCount, @NonNull TextInputLayout lastCountInput,
      @NonNull TextInputEditText prevCount, @NonNull TextInputLayout prevCountInput,
      @NonNull View showCalculationsDivider, @NonNull TextView tariff,
      @NonNull LinearLayout tariffLayout, @NonNull TextView usedCount) {
    this.rootView = rootView;
    this.countAmount = countAmount;
    this.countAmountLayout = countAmountLayout;
    this.countLayout = countLayout;
    this.counterDivider = counterDivider;
    this.invoiceCounterTitle = invoiceCounterTitle;
    this.lastCount = lastCount;
    this.lastCountInput = lastCountInput;
    this.prevCount = prevCount;
    this.prevCountInput = prevCountInput;
    this.showCalculationsDivider = showCalculationsDivider;
    this.tariff = tariff;
    this.tariffLayout = tariffLayout;
    this.usedCount = usedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtekCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-based layout params, which the
    // caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtekCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below runs only for attachToParent true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ktek_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtekCounterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The checks run in field order and the first null ends the block; if lastCount is found but
    // lastCountInput is absent, id is R.id.lastCountInput at the break and the six remaining
    // lookups are skipped.
    missingId: {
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

      // The layout id is invoice_counter_title in snake case, while the field and constructor
      // argument are named invoiceCounterTitle, so a search by one name will not find the other.
      id = R.id.invoice_counter_title;
      TextView invoiceCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCounterTitle == null) {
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

      id = R.id.usedCount;
      TextView usedCount = ViewBindings.findChildViewById(rootView, id);
      if (usedCount == null) {
        break missingId;
      }

      // Several arguments share a type, such as the four TextViews, so a change in this order
      // would still compile but bind views to the wrong fields.
      return new ItemKtekCounterBinding((LinearLayout) rootView, countAmount, countAmountLayout,
          countLayout, counterDivider, invoiceCounterTitle, lastCount, lastCountInput, prevCount,
          prevCountInput, showCalculationsDivider, tariff, tariffLayout, usedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
