/*
 * Wraps the item_destination_visa_alias layout: a LinearLayout root containing two
 * ConstraintLayouts, five ImageViews and seven TextViews. The inflate overloads inflate the
 * resource and pass the resulting root to bind, and bind also accepts a root inflated by other
 * means. bind resolves the fourteen children one by one in field order. A binding exists only when
 * every one of them was found, and otherwise the call ends with a NullPointerException naming the
 * first id that was absent. The returned object only holds these view references for callers to
 * fill in or listen to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * Unlike the other bindings here, the root is a LinearLayout, and getRoot returns it with that
 * type.
 */
public final class ItemDestinationVisaAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two ConstraintLayouts are containers within the root. bind finds them by id like any other
   * child, not as the root.
   */
  @NonNull
  public final ConstraintLayout cardDestination;

  @NonNull
  public final ConstraintLayout contactDestination;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final ImageView iconBankDestinationAva;

  @NonNull
  public final ImageView iconCardDestination;

  @NonNull
  public final ImageView iconCardDestinationArrow;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconDestinationAva;

  @NonNull
  public final TextView textCardDestinationBankName;

  @NonNull
  public final TextView textCardDestinationHint;

  @NonNull
  public final TextView textCardDestinationName;

  @NonNull
  public final TextView textCardDestinationNumber;

  @NonNull
  public final TextView textDestinationContact;

  @NonNull
  public final TextView textDestinationName;

  /**
   * Parameters follow the same order as the fields and as the arguments bind passes. Many share a
   * type, such as ImageView or TextView, so misordering would compile without error and mix up the
   * views.
   */
  private ItemDestinationVisaAliasBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardDestination, @NonNull ConstraintLayout contactDestination,
      @NonNull TextView destinationTitle, @NonNull ImageView iconBankDestinationAva,
      @NonNull ImageView iconCardDestination, @NonNull ImageView iconCardDestinationArrow,
      @NonNull ImageView iconClose, @NonNull ImageView iconDestinationAva,
      @NonNull TextView textCardDestinationBankName, @NonNull TextView textCardDestinationHint,
      @NonNull TextView textCardDestinationName, @NonNull TextView textCardDestinationNumber,
      @NonNull TextView textDestinationContact, @NonNull TextView textDestinationName) {
    this.rootView = rootView;
    this.cardDestination = cardDestination;
    this.contactDestination = contactDestination;
    this.destinationTitle = destinationTitle;
    this.iconBankDestinationAva = iconBankDestinationAva;
    this.iconCardDestination = iconCardDestination;
    this.iconCardDestinationArrow = iconCardDestinationArrow;
    this.iconClose = iconClose;
    this.iconDestinationAva = iconDestinationAva;
    this.textCardDestinationBankName = textCardDestinationBankName;
    this.textCardDestinationHint = textCardDestinationHint;
    this.textCardDestinationName = textCardDestinationName;
    this.textCardDestinationNumber = textCardDestinationNumber;
    this.textDestinationContact = textDestinationContact;
    this.textDestinationName = textDestinationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationVisaAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationVisaAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is this layout's
    // LinearLayout root, which bind casts to. It is never the parent.
    View root = inflater.inflate(R.layout.item_destination_visa_alias, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationVisaAliasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and excludes the root itself. Its result
      // is cast to ConstraintLayout at this assignment, so a different view class with this id
      // throws ClassCastException.
      id = R.id.cardDestination;
      ConstraintLayout cardDestination = ViewBindings.findChildViewById(rootView, id);
      if (cardDestination == null) {
        break missingId;
      }

      id = R.id.contactDestination;
      ConstraintLayout contactDestination = ViewBindings.findChildViewById(rootView, id);
      if (contactDestination == null) {
        break missingId;
      }

      id = R.id.destinationTitle;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.iconBankDestinationAva;
      ImageView iconBankDestinationAva = ViewBindings.findChildViewById(rootView, id);
      if (iconBankDestinationAva == null) {
        break missingId;
      }

      id = R.id.iconCardDestination;
      ImageView iconCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconCardDestination == null) {
        break missingId;
      }

      id = R.id.iconCardDestinationArrow;
      ImageView iconCardDestinationArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconCardDestinationArrow == null) {
        break missingId;
      }

      // iconClose is looked up in the same sequence as the rest. If it and a later view are both
      // absent, only iconClose is named.
      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iconDestinationAva;
      ImageView iconDestinationAva = ViewBindings.findChildViewById(rootView, id);
      if (iconDestinationAva == null) {
        break missingId;
      }

      id = R.id.textCardDestinationBankName;
      TextView textCardDestinationBankName = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationBankName == null) {
        break missingId;
      }

      id = R.id.textCardDestinationHint;
      TextView textCardDestinationHint = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationHint == null) {
        break missingId;
      }

      id = R.id.textCardDestinationName;
      TextView textCardDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationName == null) {
        break missingId;
      }

      id = R.id.textCardDestinationNumber;
      TextView textCardDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardDestinationNumber == null) {
        break missingId;
      }

      id = R.id.textDestinationContact;
      TextView textDestinationContact = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationContact == null) {
        break missingId;
      }

      // This final lookup completes the fourteen. Reaching the constructor call below means none
      // of them returned null.
      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not ConstraintLayout. A layout whose top element has
      // another class fails here with ClassCastException.
      return new ItemDestinationVisaAliasBinding((LinearLayout) rootView, cardDestination,
          contactDestination, destinationTitle, iconBankDestinationAva, iconCardDestination,
          iconCardDestinationArrow, iconClose, iconDestinationAva, textCardDestinationBankName,
          textCardDestinationHint, textCardDestinationName, textCardDestinationNumber,
          textDestinationContact, textDestinationName);
    }
    // Entered only through a break, so id holds the last id assigned: the view whose lookup
    // returned null. For example, if textCardDestinationHint is absent, nine lookups have passed
    // and the message names textCardDestinationHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
