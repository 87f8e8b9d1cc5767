/*
 * Wraps the input-field layout, whose root is a ConstraintLayout, and exposes its button, dropdown
 * image, text field, icon, text button and TextInputLayout as typed fields. The layout is inflated
 * detached and attached to a parent only on request. bind then resolves each child by id and fails
 * with the id's name when one is absent. rootConstraint and getRoot both return the same root
 * object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ViewInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView dropdownButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull ImageView dropdownButton,
      @NonNull TextInputEditText editText, @NonNull ImageView icon,
      @NonNull ConstraintLayout rootConstraint, @NonNull TextView textButton,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.dropdownButton = dropdownButton;
    this.editText = editText;
    this.icon = icon;
    this.rootConstraint = rootConstraint;
    this.textButton = textButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root without adding it. Adding is left to the next step.
    View root = inflater.inflate(R.layout.view_input_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves id pointing at the view that was not
    // found. The first absent view in this order is the only one reported.
    missingId: {
      id = R.id.button;
      // A view with this id of another class fails with ClassCastException on assignment, not with
      // the missing-view exception.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dropdown_button;
      ImageView dropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root cannot be found this way and is
      // cast instead. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ViewInputLayoutBinding((ConstraintLayout) rootView, button, dropdownButton,
          editText, icon, rootConstraint, textButton, textInputLayout);
    }
    // Builds the message from the resource name of whichever id was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
