/*
 * Binds a card-number destination layout with a LinearLayout root to five child views: a bank
 * logo, the bank name, a customer name, an InputLayoutView for the card number and a
 * payment-system logo. Both inflate methods end in bind, which searches for the five ids in a
 * fixed order and stops at the first that cannot be found. A holder is only returned when all five
 * are present, so callers can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;

public final class LayoutDestinationCardNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView customerName;

  /**
   * Typed as the app's InputLayoutView, so the view with this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final InputLayoutView foreignCardNumberInput;

  @NonNull
  public final ImageView paymentSystemLogo;

  private LayoutDestinationCardNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull TextView customerName,
      @NonNull InputLayoutView foreignCardNumberInput, @NonNull ImageView paymentSystemLogo) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.customerName = customerName;
    this.foreignCardNumberInput = foreignCardNumberInput;
    this.paymentSystemLogo = paymentSystemLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDestinationCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDestinationCardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's root rather than parent; bind
    // relies on that root.
    View root = inflater.inflate(R.layout.layout_destination_card_number, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDestinationCardNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is bank_logo, bank_name, customer_name, foreign_card_number_input,
      // payment_system_logo. If customer_name is the only one absent, the two logos' later checks
      // never run and the message names customer_name.
      id = R.id.bank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.foreign_card_number_input;
      // findChildViewById is generic, so the result is cast to InputLayoutView without a check at
      // this line; a view of another class with this id would make the assignment fail.
      InputLayoutView foreignCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (foreignCardNumberInput == null) {
        break missingId;
      }

      id = R.id.payment_system_logo;
      ImageView paymentSystemLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentSystemLogo == null) {
        break missingId;
      }

      // All five views were found; the cast requires the root to be a LinearLayout.
      return new LayoutDestinationCardNumberBinding((LinearLayout) rootView, bankLogo, bankName,
          customerName, foreignCardNumberInput, paymentSystemLogo);
    }
    // id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
