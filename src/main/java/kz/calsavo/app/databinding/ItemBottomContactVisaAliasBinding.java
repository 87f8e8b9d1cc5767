/*
 * Wraps the item_bottom_contact_visa_alias layout, a ConstraintLayout root holding a constraint
 * Barrier, two ImageViews and three TextViews, and keeps them in final fields. The inflate
 * overloads build the tree and pass it to bind. bind resolves each child by ID in field order. It
 * returns the binding when all six are found and otherwise throws NullPointerException naming the
 * first missing ID. The Barrier is a ConstraintLayout helper view and is found and stored like the
 * other children.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBottomContactVisaAliasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bankDestinationBarrier;

  /**
   * Although both iconBankDestinationAva and iconDestinationAva start with icon, they are
   * ImageViews, while iconBankDestinationText, declared just below, is a TextView.
   */
  @NonNull
  public final ImageView iconBankDestinationAva;

  @NonNull
  public final TextView iconBankDestinationText;

  @NonNull
  public final ImageView iconDestinationAva;

  @NonNull
  public final TextView textDestinationContact;

  @NonNull
  public final TextView textDestinationName;

  private ItemBottomContactVisaAliasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bankDestinationBarrier, @NonNull ImageView iconBankDestinationAva,
      @NonNull TextView iconBankDestinationText, @NonNull ImageView iconDestinationAva,
      @NonNull TextView textDestinationContact, @NonNull TextView textDestinationName) {
    this.rootView = rootView;
    this.bankDestinationBarrier = bankDestinationBarrier;
    this.iconBankDestinationAva = iconBankDestinationAva;
    this.iconBankDestinationText = iconBankDestinationText;
    this.iconDestinationAva = iconDestinationAva;
    this.textDestinationContact = textDestinationContact;
    this.textDestinationName = textDestinationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomContactVisaAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomContactVisaAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. parent contributes only layout parameters
    // here.
    View root = inflater.inflate(R.layout.item_bottom_contact_visa_alias, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomContactVisaAliasBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so breaking out leaves the ID of the absent view in id.
    missingId: {
      id = R.id.bankDestinationBarrier;
      // The lookup result is cast to Barrier on assignment. A view with this ID that is not a
      // Barrier fails with ClassCastException rather than the missing-view message.
      Barrier bankDestinationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bankDestinationBarrier == null) {
        break missingId;
      }

      id = R.id.iconBankDestinationAva;
      ImageView iconBankDestinationAva = ViewBindings.findChildViewById(rootView, id);
      if (iconBankDestinationAva == null) {
        break missingId;
      }

      id = R.id.iconBankDestinationText;
      // Declared as TextView, so the view with this ID in the layout must be a TextView, despite
      // the icon prefix in its name.
      TextView iconBankDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (iconBankDestinationText == null) {
        break missingId;
      }

      id = R.id.iconDestinationAva;
      ImageView iconDestinationAva = ViewBindings.findChildViewById(rootView, id);
      if (iconDestinationAva == null) {
        break missingId;
      }

      id = R.id.textDestinationContact;
      TextView textDestinationContact = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationContact == null) {
        break missingId;
      }

      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a ConstraintLayout. The six children
      // follow in field order.
      return new ItemBottomContactVisaAliasBinding((ConstraintLayout) rootView,
          bankDestinationBarrier, iconBankDestinationAva, iconBankDestinationText,
          iconDestinationAva, textDestinationContact, textDestinationName);
    }
    // Example: if textDestinationContact is missing, id is R.id.textDestinationContact here, and
    // textDestinationName was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
