/*
 * Wraps the item_destination_contact layout: a ConstraintLayout root holding two ImageViews, a
 * TextView, an EditText and a TextInputLayout. Both inflate overloads end in bind, which can also
 * take a root inflated elsewhere. bind looks up each child by id in a fixed order. It returns a
 * binding only when all five are found, so every public field of a returned binding is non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemDestinationContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonChooseContact;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  private ItemDestinationContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonChooseContact, @NonNull ImageView contactIcon,
      @NonNull TextView contactNameTextView, @NonNull EditText editTextPhoneNumber,
      @NonNull TextInputLayout inputLayoutPhoneNumber) {
    this.rootView = rootView;
    this.buttonChooseContact = buttonChooseContact;
    this.contactIcon = contactIcon;
    this.contactNameTextView = contactNameTextView;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a container and is added to no
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. Attaching is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_destination_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.buttonChooseContact;
      // ViewBindings.findChildViewById searches the root's children, not the root itself. The
      // result is cast to the declared type on assignment, so a view of another class with this id
      // throws ClassCastException.
      ImageView buttonChooseContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseContact == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneNumber;
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all five lookups have succeeded.
      return new ItemDestinationContactBinding((ConstraintLayout) rootView, buttonChooseContact,
          contactIcon, contactNameTextView, editTextPhoneNumber, inputLayoutPhoneNumber);
    }
    // Reached only by a break. Suppose buttonChooseContact is found but contactIcon is not: id was
    // last set to contactIcon's id, so the message names contactIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
