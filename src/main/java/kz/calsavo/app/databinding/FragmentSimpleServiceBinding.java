/*
 * Connects the views of the fragment_simple_service layout to typed fields so callers reach them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or call bind directly on a root that already
 * exists. bind fetches each view by id in a fixed order and either returns an instance with every
 * field set or throws, naming the first id it could not find, so no field is ever left null.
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

public final class FragmentSimpleServiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextView amountDescription;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final TextView debt;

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
   * Private, so instances only come from bind, which has already checked each argument for null
   * before calling it.
   */
  private FragmentSimpleServiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView addressLabel, @NonNull TextInputEditText amount,
      @NonNull TextView amountDescription, @NonNull TextInputLayout amountInput,
      @NonNull TextView debt, @NonNull View debtDivider, @NonNull LinearLayout debtLayout,
      @NonNull LinearLayout detailsLayout, @NonNull TextView fullname,
      @NonNull TextView fullnameLabel, @NonNull SwitchCompat includeDebtSwitch,
      @NonNull Button pay, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSimpleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout parameters suited to that
   * parent for the root; attachment is done separately below.
   */
  @NonNull
  public static FragmentSimpleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_service, parent, false);
    if (attachToParent) {
      // Adding the view here rather than passing true to the inflater matters because inflate then
      // returns the parent instead of the new root, and bind would be handed the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in declaration order; the first failed lookup breaks out of the labeled
   * block with id still holding that view's id. Example: if amount is missing, address and
   * addressLabel are found, id is set to R.id.amount, the lookup returns null, and the exception
   * names amount while the later views are never checked.
   */
  @NonNull
  public static FragmentSimpleServiceBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break,
    // meaning some lookup returned null.
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after all child lookups have passed.
      return new FragmentSimpleServiceBinding((ConstraintLayout) rootView, address, addressLabel,
          amount, amountDescription, amountInput, debt, debtDivider, debtLayout, detailsLayout,
          fullname, fullnameLabel, includeDebtSwitch, pay, toolbarLayout);
    }
    // Turns the numeric id into its full resource name, so the message is readable instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
