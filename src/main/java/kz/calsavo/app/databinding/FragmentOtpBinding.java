/*
 * Gives typed access to the seven required views of the fragment_otp layout, whose root is a
 * ConstraintLayout, including a PinEntryEditText. inflate creates the tree without attaching it,
 * attaches it if asked, and passes it to bind. bind resolves each id in turn and builds the
 * binding only if every view is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing one.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as PinEntryEditText, so the view under edit_text_pin_code must be that class, or the
   * assignment in bind fails.
   */
  @NonNull
  public final PinEntryEditText editTextPinCode;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewResend;

  @NonNull
  public final TextView textViewResendTimer;

  @NonNull
  public final TextView textViewTimer;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so an instance always comes from bind with every field non-null.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinEntryEditText editTextPinCode, @NonNull TextView textViewNumber,
      @NonNull TextView textViewResend, @NonNull TextView textViewResendTimer,
      @NonNull TextView textViewTimer, @NonNull TextView textViewTitle,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.editTextPinCode = editTextPinCode;
    this.textViewNumber = textViewNumber;
    this.textViewResend = textViewResend;
    this.textViewResendTimer = textViewResendTimer;
    this.textViewTimer = textViewTimer;
    this.textViewTitle = textViewTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root. parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // The order is fixed. If text_view_number and text_view_title were both missing, the message
      // would name text_view_number, because the block exits at the first null.
      id = R.id.edit_text_pin_code;
      PinEntryEditText editTextPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPinCode == null) {
        break missingId;
      }

      id = R.id.text_view_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.text_view_resend;
      TextView textViewResend = ViewBindings.findChildViewById(rootView, id);
      if (textViewResend == null) {
        break missingId;
      }

      id = R.id.text_view_resend_timer;
      TextView textViewResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendTimer == null) {
        break missingId;
      }

      id = R.id.text_view_timer;
      TextView textViewTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimer == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast requires the layout root to be a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, editTextPinCode, textViewNumber,
          textViewResend, textViewResendTimer, textViewTimer, textViewTitle, toolbarLayout);
    }
    // id is the lookup that returned null, converted into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
