/*
 * Binds the item_select_contact layout, a ConstraintLayout containing an ImageView, two TextViews
 * and a CheckBox. bind resolves the four children in field order and either returns a holder with
 * all of them or throws naming the first one missing. inflate is a thin front end that creates the
 * tree and delegates to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactImg;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final CheckBox selectContact;

  private ItemSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactImg, @NonNull TextView contactName, @NonNull TextView phoneNumber,
      @NonNull CheckBox selectContact) {
    this.rootView = rootView;
    this.contactImg = contactImg;
    this.contactName = contactName;
    this.phoneNumber = phoneNumber;
    this.selectContact = selectContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // explicit addView, and only when asked.
    View root = inflater.inflate(R.layout.item_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactImg;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this ID but of another type gives ClassCastException rather than the missing-view
      // error.
      ImageView contactImg = ViewBindings.findChildViewById(rootView, id);
      if (contactImg == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.selectContact;
      CheckBox selectContact = ViewBindings.findChildViewById(rootView, id);
      if (selectContact == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout, which matches
      // getRoot's declared return type.
      return new ItemSelectContactBinding((ConstraintLayout) rootView, contactImg, contactName,
          phoneNumber, selectContact);
    }
    // This point is reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
