/*
 * Binds the fragment_pin_code layout, a ConstraintLayout root holding twenty required views. They
 * are a PinEntryEditText, ten FrameLayouts named for the digits zero to nine, one more
 * FrameLayout, an image view, two text views, a check box, a button, a NestedScrollView, a Barrier
 * and a MaterialToolbar. inflate inflates the layout detached, optionally attaches it, and always
 * ends in bind. bind looks up every view by id in declaration order and returns an instance only
 * when all twenty are found. The first null stops the search and becomes a NullPointerException
 * naming that view's resource id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than visible content, yet bind still requires it
   * and fails if it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox checkBoxRememberMe;

  @NonNull
  public final PinEntryEditText code;

  /**
   * The ten digit-named FrameLayouts are separate fields with no shared array, so code that
   * handles them together must reference each one by name.
   */
  @NonNull
  public final FrameLayout eight;

  @NonNull
  public final AppCompatImageView erase;

  @NonNull
  public final FrameLayout five;

  @NonNull
  public final AppCompatButton forgotPassword;

  @NonNull
  public final FrameLayout four;

  @NonNull
  public final NestedScrollView keyboard;

  @NonNull
  public final FrameLayout nine;

  @NonNull
  public final FrameLayout one;

  @NonNull
  public final AppCompatTextView pinDesc;

  @NonNull
  public final AppCompatTextView pinTitle;

  @NonNull
  public final FrameLayout seven;

  @NonNull
  public final FrameLayout six;

  @NonNull
  public final FrameLayout three;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final FrameLayout touchId;

  @NonNull
  public final FrameLayout two;

  @NonNull
  public final FrameLayout zero;

  /**
   * Takes the root plus all twenty views in the same alphabetical order as the fields; only bind
   * calls it.
   */
  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatCheckBox checkBoxRememberMe, @NonNull PinEntryEditText code,
      @NonNull FrameLayout eight, @NonNull AppCompatImageView erase, @NonNull FrameLayout five,
      @NonNull AppCompatButton forgotPassword, @NonNull FrameLayout four,
      @NonNull NestedScrollView keyboard, @NonNull FrameLayout nine, @NonNull FrameLayout one,
      @NonNull AppCompatTextView pinDesc, @NonNull AppCompatTextView pinTitle,
      @NonNull FrameLayout seven, @NonNull FrameLayout six, @NonNull FrameLayout three,
      @NonNull MaterialToolbar toolbarLayout, @NonNull FrameLayout touchId,
      @NonNull FrameLayout two, @NonNull FrameLayout zero) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkBoxRememberMe = checkBoxRememberMe;
    this.code = code;
    this.eight = eight;
    this.erase = erase;
    this.five = five;
    this.forgotPassword = forgotPassword;
    this.four = four;
    this.keyboard = keyboard;
    this.nine = nine;
    this.one = one;
    this.pinDesc = pinDesc;
    this.pinTitle = pinTitle;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.toolbarLayout = toolbarLayout;
    this.touchId = touchId;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. parent, if any, only shapes
    // its layout params before the optional addView.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    // Needs a non-null parent when true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, barrier first and zero last, and stop at the first null, so
    // when several views are missing only the earliest is reported. For example, if both one and
    // zero are absent, the message names kz.calsavo.app:id/one and zero is never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkBoxRememberMe;
      AppCompatCheckBox checkBoxRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRememberMe == null) {
        break missingId;
      }

      id = R.id.code;
      PinEntryEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.eight;
      FrameLayout eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.erase;
      AppCompatImageView erase = ViewBindings.findChildViewById(rootView, id);
      if (erase == null) {
        break missingId;
      }

      id = R.id.five;
      FrameLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      AppCompatButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.four;
      FrameLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.keyboard;
      NestedScrollView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.nine;
      FrameLayout nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      FrameLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      // This id is pin_desc while the field is pinDesc, so a missing view here is reported as
      // kz.calsavo.app:id/pin_desc.
      id = R.id.pin_desc;
      AppCompatTextView pinDesc = ViewBindings.findChildViewById(rootView, id);
      if (pinDesc == null) {
        break missingId;
      }

      // pinTitle keeps the field's name as its id, unlike pin_desc just above.
      id = R.id.pinTitle;
      AppCompatTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.seven;
      FrameLayout seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      FrameLayout six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      FrameLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // touchId has the same FrameLayout type as the digit views and is required like them.
      id = R.id.touchId;
      FrameLayout touchId = ViewBindings.findChildViewById(rootView, id);
      if (touchId == null) {
        break missingId;
      }

      id = R.id.two;
      FrameLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      FrameLayout zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // All twenty lookups succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentPinCodeBinding((ConstraintLayout) rootView, barrier, checkBoxRememberMe,
          code, eight, erase, five, forgotPassword, four, keyboard, nine, one, pinDesc, pinTitle,
          seven, six, three, toolbarLayout, touchId, two, zero);
    }
    // getResourceName turns the int id into package:type/name, so the message carries a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
