/*
 * Binds item_contact_visa_alias: a ConstraintLayout root with two ImageViews and two TextViews.
 * inflate hands the inflated root to bind, which resolves the four children by id in order. bind
 * constructs the binding only when every one is present, and otherwise throws naming the first
 * absent id.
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

public final class ItemContactVisaAliasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once in the private constructor and are non-null, since bind never reaches
   * the constructor after a null lookup.
   */
  @NonNull
  public final ImageView iconBankDestinationAva;

  @NonNull
  public final ImageView iconDestinationAva;

  @NonNull
  public final TextView textDestinationContact;

  @NonNull
  public final TextView textDestinationName;

  private ItemContactVisaAliasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBankDestinationAva, @NonNull ImageView iconDestinationAva,
      @NonNull TextView textDestinationContact, @NonNull TextView textDestinationName) {
    this.rootView = rootView;
    this.iconBankDestinationAva = iconBankDestinationAva;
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
  public static ItemContactVisaAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactVisaAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root that bind expects. Attaching is
    // then done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_visa_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactVisaAliasBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Checks run iconBankDestinationAva, iconDestinationAva, textDestinationContact,
    // textDestinationName. For example, if only textDestinationContact is missing, the first two
    // are found, id moves to textDestinationContact, and the break skips textDestinationName.
    missingId: {
      id = R.id.iconBankDestinationAva;
      ImageView iconBankDestinationAva = ViewBindings.findChildViewById(rootView, id);
      if (iconBankDestinationAva == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemContactVisaAliasBinding((ConstraintLayout) rootView, iconBankDestinationAva,
          iconDestinationAva, textDestinationContact, textDestinationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
