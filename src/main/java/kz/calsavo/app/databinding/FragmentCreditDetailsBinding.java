/*
 * Binds the credit details layout's input fields, labels, button and toolbar to typed fields.
 * inflate builds R.layout.fragment_credit_details and passes the result to bind, and bind can also
 * be called on a view that already exists. bind looks up nine views one at a time and builds the
 * binding only when all of them are present. Otherwise it throws, naming the first id it could not
 * find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentCreditDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final TextView creditSum;

  @NonNull
  public final TextInputEditText monthes;

  @NonNull
  public final TextInputLayout monthsInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView setPeriod;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind calls this, and only with views it has already checked against null.
   */
  private FragmentCreditDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amount, @NonNull TextInputLayout amountInput,
      @NonNull TextView creditSum, @NonNull TextInputEditText monthes,
      @NonNull TextInputLayout monthsInput, @NonNull Button next, @NonNull TextView periodLabel,
      @NonNull TextView setPeriod, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountInput = amountInput;
    this.creditSum = creditSum;
    this.monthes = monthes;
    this.monthsInput = monthsInput;
    this.next = next;
    this.periodLabel = periodLabel;
    this.setPeriod = setPeriod;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout_ attributes from the XML are not turned into
    // layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that suitable layout params are created; the actual attach happens
    // on the next line. That line calls addView on parent, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the id that
    // failed.
    missingId: {
      id = R.id.amount;
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.credit_sum;
      TextView creditSum = ViewBindings.findChildViewById(rootView, id);
      if (creditSum == null) {
        break missingId;
      }

      id = R.id.monthes;
      TextInputEditText monthes = ViewBindings.findChildViewById(rootView, id);
      if (monthes == null) {
        break missingId;
      }

      id = R.id.monthsInput;
      TextInputLayout monthsInput = ViewBindings.findChildViewById(rootView, id);
      if (monthsInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.period_label;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.set_period;
      TextView setPeriod = ViewBindings.findChildViewById(rootView, id);
      if (setPeriod == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCreditDetailsBinding((ConstraintLayout) rootView, amount, amountInput,
          creditSum, monthes, monthsInput, next, periodLabel, setPeriod, toolbarLayout);
    }
    // For example, a missing monthes field yields the message "Missing required view with ID:
    // kz.calsavo.app:id/monthes".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
