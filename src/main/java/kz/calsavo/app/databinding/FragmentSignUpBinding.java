/*
 * Holds typed references to the fragment_sign_up layout: a sign-up button, two CustomCheckBoxView
 * instances, two text fields each with an input layout, and a toolbar. inflate produces the tree
 * and bind checks seven ids in order, throwing with the first missing one's resource name. Unlike
 * the sibling holders, this one keeps the root twice: privately as root for getRoot and publicly
 * as rootView. Both are set to the same cast object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCheckBoxView;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * The same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final CustomCheckBoxView checkboxAgreement;

  @NonNull
  public final CustomCheckBoxView checkboxRelatives;

  @NonNull
  public final TextInputEditText iin;

  @NonNull
  public final TextInputLayout iinInput;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInput;

  /**
   * Not looked up by id: bind fills it with the cast root, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentSignUpBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSignUp, @NonNull CustomCheckBoxView checkboxAgreement,
      @NonNull CustomCheckBoxView checkboxRelatives, @NonNull TextInputEditText iin,
      @NonNull TextInputLayout iinInput, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInput, @NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.root = root;
    this.buttonSignUp = buttonSignUp;
    this.checkboxAgreement = checkboxAgreement;
    this.checkboxRelatives = checkboxRelatives;
    this.iin = iin;
    this.iinInput = iinInput;
    this.phone = phone;
    this.phoneInput = phoneInput;
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is a separate addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows field order. For example, if the button exists but checkbox_agreement
      // does not, id holds R.id.checkbox_agreement when the block breaks, and the message names
      // it.
      id = R.id.button_sign_up;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      CustomCheckBoxView checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.checkbox_relatives;
      CustomCheckBoxView checkboxRelatives = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRelatives == null) {
        break missingId;
      }

      id = R.id.iin;
      TextInputEditText iin = ViewBindings.findChildViewById(rootView, id);
      if (iin == null) {
        break missingId;
      }

      id = R.id.iinInput;
      TextInputLayout iinInput = ViewBindings.findChildViewById(rootView, id);
      if (iinInput == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // This cast happens before the toolbar lookup, so a root of the wrong type throws a cast
      // error even if toolbarLayout would also have been missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast again here and passed as root, while rootView_ fills the public rootView
      // field; both casts yield the same reference.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, buttonSignUp, checkboxAgreement,
          checkboxRelatives, iin, iinInput, phone, phoneInput, rootView_, toolbarLayout);
    }
    // getResourceName yields the package-qualified name, so the message is the fixed prefix
    // followed by a name ending in, for example, id/checkbox_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
