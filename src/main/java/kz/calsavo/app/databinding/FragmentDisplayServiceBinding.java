/*
 * Wraps the fragment_display_service layout, a ConstraintLayout root with fifteen child views:
 * text views for name, address and debt, an amount input, a debt switch, two LinearLayouts, a
 * divider and a pay button. inflate produces the tree and calls bind, which checks each child id
 * in turn and builds the binding only when all are present. A missing id ends in an exception
 * naming it. The final fields refer to the views themselves, not copies, so changes made through
 * them apply to the displayed layout.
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

public final class FragmentDisplayServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the layout may use a TextView or any subclass of it under this id.
   */
  @NonNull
  public final TextView additionalInfoButton;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  /**
   * amount is the TextInputEditText and amountInput the TextInputLayout. Each is found by its own
   * id, and the binding does not check how they are nested.
   */
  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextView amountDescription;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final TextView debt;

  /**
   * Typed as a plain View, so any view class is accepted under this id.
   */
  @NonNull
  public final View debtDivider;

  @NonNull
  public final LinearLayout debtLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView fullnameLabel;

  @NonNull
  public final SwitchCompat includeDebtSwitch;

  @NonNull
  public final Button pay;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so every instance comes from bind with all sixteen arguments already checked for
   * null.
   */
  private FragmentDisplayServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoButton, @NonNull TextView address,
      @NonNull TextView addressLabel, @NonNull TextInputEditText amount,
      @NonNull TextView amountDescription, @NonNull TextInputLayout amountInput,
      @NonNull TextView debt, @NonNull View debtDivider, @NonNull LinearLayout debtLayout,
      @NonNull LinearLayout detailsLayout, @NonNull TextView fullname,
      @NonNull TextView fullnameLabel, @NonNull SwitchCompat includeDebtSwitch, @NonNull Button pay,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.additionalInfoButton = additionalInfoButton;
    this.address = address;
    this.addressLabel = addressLabel;
    this.amount = amount;
    this.amountDescription = amountDescription;
    this.amountInput = amountInput;
    this.debt = debt;
    this.debtDivider = debtDivider;
    this.debtLayout = debtLayout;
    this.detailsLayout = detailsLayout;
    this.fullname = fullname;
    this.fullnameLabel = fullnameLabel;
    this.includeDebtSwitch = includeDebtSwitch;
    this.pay = pay;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, adds the root to the parent if asked, then binds. A null parent
   * with attachToParent true makes addView throw.
   */
  @NonNull
  public static FragmentDisplayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_display_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen lookups run in declaration order. Each failure exits through the label with id holding
   * the id that failed.
   */
  @NonNull
  public static FragmentDisplayServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.additionalInfoButton;
      TextView additionalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoButton == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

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

      id = R.id.debt;
      TextView debt = ViewBindings.findChildViewById(rootView, id);
      if (debt == null) {
        break missingId;
      }

      // Any View subclass satisfies this assignment, so this check only tests that the id exists
      // somewhere under the root.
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

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.fullnameLabel;
      TextView fullnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullnameLabel == null) {
        break missingId;
      }

      // The assignment needs a SwitchCompat or a subclass; a platform Switch under this id would
      // throw ClassCastException.
      id = R.id.includeDebtSwitch;
      SwitchCompat includeDebtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeDebtSwitch == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached with every child found. rootView is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentDisplayServiceBinding((ConstraintLayout) rootView, additionalInfoButton,
          address, addressLabel, amount, amountDescription, amountInput, debt, debtDivider,
          debtLayout, detailsLayout, fullname, fullnameLabel, includeDebtSwitch, pay, toolbarLayout);
    }
    // Example message: "Missing required view with ID: kz.calsavo.app:id/pay".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified resource name, which shows exactly which id in the
    // layout was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
