/*
 * Holds typed references to the views of the fragment_transfer_to_account layout. The inflate
 * methods create the view tree and both end in bind, which can also be called on a root inflated
 * elsewhere. bind finds all seventeen children by id and only then calls the private constructor,
 * so an instance never has a null field. No field here is a nested binding: each one, including
 * the two CustomCard views, is the view found under its own id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

/**
 * Construction goes only through bind; getRoot returns the ConstraintLayout that bind was given.
 */
public final class FragmentTransferToAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CustomCard cardDestination;

  @NonNull
  public final CustomCard cardSource;

  /**
   * A nested ConstraintLayout found by id under the root, separate from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout constraintDestination;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgDestinationIcon;

  @NonNull
  public final TextInputLayout inputAmount;

  @NonNull
  public final TextInputLayout inputAmountKzt;

  @NonNull
  public final TextInputLayout inputAmountNotKzt;

  @NonNull
  public final TextInputLayout inputDateAndNumber;

  @NonNull
  public final LinearLayoutCompat linearAmount;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtDestinationDescription;

  @NonNull
  public final TextView txtDestinationName;

  @NonNull
  public final TextView txtFeeInfo;

  /**
   * Assigns only; bind has already null-checked every argument before calling this.
   */
  private FragmentTransferToAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull CustomCard cardDestination,
      @NonNull CustomCard cardSource, @NonNull ConstraintLayout constraintDestination,
      @NonNull ImageView imgArrowDown, @NonNull ImageView imgDestinationIcon,
      @NonNull TextInputLayout inputAmount, @NonNull TextInputLayout inputAmountKzt,
      @NonNull TextInputLayout inputAmountNotKzt, @NonNull TextInputLayout inputDateAndNumber,
      @NonNull LinearLayoutCompat linearAmount, @NonNull TextView text, @NonNull TextView text1,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtDestinationDescription,
      @NonNull TextView txtDestinationName, @NonNull TextView txtFeeInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardDestination = cardDestination;
    this.cardSource = cardSource;
    this.constraintDestination = constraintDestination;
    this.imgArrowDown = imgArrowDown;
    this.imgDestinationIcon = imgDestinationIcon;
    this.inputAmount = inputAmount;
    this.inputAmountKzt = inputAmountKzt;
    this.inputAmountNotKzt = inputAmountNotKzt;
    this.inputDateAndNumber = inputDateAndNumber;
    this.linearAmount = linearAmount;
    this.text = text;
    this.text1 = text1;
    this.toolbar = toolbar;
    this.txtDestinationDescription = txtDestinationDescription;
    this.txtDestinationName = txtDestinationName;
    this.txtFeeInfo = txtFeeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferToAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferToAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; a given parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_transfer_to_account, parent, false);
    // Calling this with attachToParent true and a null parent throws, because addView is invoked
    // on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferToAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks straight to the throw after this block, carrying the id of the view
    // that was not found.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardDestination;
      // findChildViewById is generic, so the found view is cast to CustomCard on assignment; a
      // different element type under this id throws ClassCastException instead of yielding null.
      CustomCard cardDestination = ViewBindings.findChildViewById(rootView, id);
      if (cardDestination == null) {
        break missingId;
      }

      id = R.id.cardSource;
      CustomCard cardSource = ViewBindings.findChildViewById(rootView, id);
      if (cardSource == null) {
        break missingId;
      }

      id = R.id.constraintDestination;
      ConstraintLayout constraintDestination = ViewBindings.findChildViewById(rootView, id);
      if (constraintDestination == null) {
        break missingId;
      }

      id = R.id.imgArrowDown;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.imgDestinationIcon;
      ImageView imgDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDestinationIcon == null) {
        break missingId;
      }

      id = R.id.inputAmount;
      TextInputLayout inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputAmountKzt;
      TextInputLayout inputAmountKzt = ViewBindings.findChildViewById(rootView, id);
      if (inputAmountKzt == null) {
        break missingId;
      }

      id = R.id.inputAmountNotKzt;
      TextInputLayout inputAmountNotKzt = ViewBindings.findChildViewById(rootView, id);
      if (inputAmountNotKzt == null) {
        break missingId;
      }

      id = R.id.inputDateAndNumber;
      TextInputLayout inputDateAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputDateAndNumber == null) {
        break missingId;
      }

      id = R.id.linearAmount;
      LinearLayoutCompat linearAmount = ViewBindings.findChildViewById(rootView, id);
      if (linearAmount == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // If both text and text1 were missing, the exception would name text, because lookups run in
      // field-name order and the first failure ends the block.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDestinationDescription;
      TextView txtDestinationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinationDescription == null) {
        break missingId;
      }

      id = R.id.txtDestinationName;
      TextView txtDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinationName == null) {
        break missingId;
      }

      id = R.id.txtFeeInfo;
      TextView txtFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFeeInfo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast then requires the
      // layout root to be a ConstraintLayout.
      return new FragmentTransferToAccountBinding((ConstraintLayout) rootView, btnContinue,
          cardDestination, cardSource, constraintDestination, imgArrowDown, imgDestinationIcon,
          inputAmount, inputAmountKzt, inputAmountNotKzt, inputDateAndNumber, linearAmount, text,
          text1, toolbar, txtDestinationDescription, txtDestinationName, txtFeeInfo);
    }
    // Turns the numeric id into its package:type/entry resource name, so a missing btnContinue is
    // reported by name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
