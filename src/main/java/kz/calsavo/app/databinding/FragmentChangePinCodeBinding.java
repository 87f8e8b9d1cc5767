/*
 * Exposes the views of the change PIN code layout: two text input layouts with their edit texts
 * for the new and the confirming code, a divider, two message texts, a button and a toolbar.
 * Callers create it with inflate or bind. bind looks up all nine children in a fixed order and
 * passes them to the private constructor only when every one is present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID, so no instance ever has an
 * unset field.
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

public final class FragmentChangePinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeBtn;

  /**
   * The edit text and its TextInputLayout are separate fields, each looked up from the root, so
   * either can be reached without walking from the other.
   */
  @NonNull
  public final TextInputEditText confirmEditText;

  @NonNull
  public final TextView confirmErrorText;

  @NonNull
  public final TextInputLayout confirmPinLayout;

  /**
   * Typed only as View, so widget-specific methods are not available on it without a cast.
   */
  @NonNull
  public final View newPinDivider;

  @NonNull
  public final TextInputEditText newPinEditText;

  @NonNull
  public final TextInputLayout newPinLayout;

  @NonNull
  public final TextView pinLessThanWarning;

  /**
   * Despite the name, this field is a MaterialToolbar, not a layout container.
   */
  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentChangePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeBtn, @NonNull TextInputEditText confirmEditText,
      @NonNull TextView confirmErrorText, @NonNull TextInputLayout confirmPinLayout,
      @NonNull View newPinDivider, @NonNull TextInputEditText newPinEditText,
      @NonNull TextInputLayout newPinLayout, @NonNull TextView pinLessThanWarning,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.confirmEditText = confirmEditText;
    this.confirmErrorText = confirmErrorText;
    this.confirmPinLayout = confirmPinLayout;
    this.newPinDivider = newPinDivider;
    this.newPinEditText = newPinEditText;
    this.newPinLayout = newPinLayout;
    this.pinLessThanWarning = pinLessThanWarning;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_change_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order. With changeBtn and confirmEditText found but confirmErrorText
    // absent, id is R.id.confirmErrorText when the break fires, and nothing after it is searched.
    missingId: {
      id = R.id.changeBtn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.confirmEditText;
      TextInputEditText confirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.confirmErrorText;
      TextView confirmErrorText = ViewBindings.findChildViewById(rootView, id);
      if (confirmErrorText == null) {
        break missingId;
      }

      id = R.id.confirmPinLayout;
      TextInputLayout confirmPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinLayout == null) {
        break missingId;
      }

      id = R.id.newPinDivider;
      View newPinDivider = ViewBindings.findChildViewById(rootView, id);
      if (newPinDivider == null) {
        break missingId;
      }

      id = R.id.newPinEditText;
      TextInputEditText newPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPinEditText == null) {
        break missingId;
      }

      id = R.id.newPinLayout;
      TextInputLayout newPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPinLayout == null) {
        break missingId;
      }

      // The resource ID is pin_less_than_warning while the field is pinLessThanWarning, so an
      // error message shows the underscored name.
      id = R.id.pin_less_than_warning;
      TextView pinLessThanWarning = ViewBindings.findChildViewById(rootView, id);
      if (pinLessThanWarning == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given the root of some
      // other layout.
      return new FragmentChangePinCodeBinding((ConstraintLayout) rootView, changeBtn,
          confirmEditText, confirmErrorText, confirmPinLayout, newPinDivider, newPinEditText,
          newPinLayout, pinLessThanWarning, toolbarLayout);
    }
    // getResourceName yields a name like package:id/toolbarLayout, and concat appends it to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
