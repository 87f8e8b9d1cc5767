/*
 * Binds the fragment_assignment_creation layout, whose root is a NestedScrollView, to typed fields
 * for its buttons, input fields, currency picker, list, texts and toolbar. The inflate overloads
 * inflate the layout and pass the root to bind. Bind looks up thirteen required child views by ID
 * in a fixed order and breaks out at the first one that is missing. It builds the instance through
 * the private constructor only when all are found. Field order in the constructor and in the
 * lookups is the same, so adding a view means extending both in step.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentAssignmentCreationBinding implements ViewBinding {
  /**
   * Returned by getRoot and obtained by casting the view given to bind. A root of another type
   * fails that cast with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonAttachDetails;

  @NonNull
  public final MaterialButton buttonSendApplication;

  /**
   * The currency TextInputLayout and spinnerCurrency are found by separate IDs, so the layout must
   * give both their own ID even if one sits inside the other.
   */
  @NonNull
  public final TextInputLayout currencyTextInputLayout;

  /**
   * The four et fields are all of type InputLayoutView, and bind requires each of their IDs to be
   * present.
   */
  @NonNull
  public final InputLayoutView etComments;

  @NonNull
  public final InputLayoutView etPurposeOfPayment;

  @NonNull
  public final InputLayoutView etRecipient;

  @NonNull
  public final InputLayoutView etSum;

  /**
   * Found by the ID layoutSource and typed as CustomCard; bind fails if that ID is absent.
   */
  @NonNull
  public final CustomCard layoutSource;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerCurrency;

  @NonNull
  public final AppCompatTextView textDetails;

  @NonNull
  public final AppCompatTextView textFrom;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentAssignmentCreationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonAttachDetails, @NonNull MaterialButton buttonSendApplication,
      @NonNull TextInputLayout currencyTextInputLayout, @NonNull InputLayoutView etComments,
      @NonNull InputLayoutView etPurposeOfPayment, @NonNull InputLayoutView etRecipient,
      @NonNull InputLayoutView etSum, @NonNull CustomCard layoutSource, @NonNull RecyclerView rv,
      @NonNull MaterialAutoCompleteTextView spinnerCurrency, @NonNull AppCompatTextView textDetails,
      @NonNull AppCompatTextView textFrom, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonAttachDetails = buttonAttachDetails;
    this.buttonSendApplication = buttonSendApplication;
    this.currencyTextInputLayout = currencyTextInputLayout;
    this.etComments = etComments;
    this.etPurposeOfPayment = etPurposeOfPayment;
    this.etRecipient = etRecipient;
    this.etSum = etSum;
    this.layoutSource = layoutSource;
    this.rv = rv;
    this.spinnerCurrency = spinnerCurrency;
    this.textDetails = textDetails;
    this.textFrom = textFrom;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot stays false so that bind receives this layout's root and not the parent. The
    // manual addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assignment_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentCreationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the labeled block can name whichever
    // view was not found.
    int id;
    // Every lookup follows the same pattern: set id, look up, break on null. Lookups run in field
    // order, and only the first missing view is reported.
    missingId: {
      id = R.id.button_attach_details;
      MaterialButton buttonAttachDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachDetails == null) {
        break missingId;
      }

      id = R.id.button_send_application;
      MaterialButton buttonSendApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendApplication == null) {
        break missingId;
      }

      id = R.id.currency_text_input_layout;
      TextInputLayout currencyTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextInputLayout == null) {
        break missingId;
      }

      id = R.id.et_comments;
      // The lookup is generic, so if the view with this ID is of another class, this assignment
      // fails with ClassCastException instead of reaching the missing-ID message.
      InputLayoutView etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_purpose_of_payment;
      InputLayoutView etPurposeOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (etPurposeOfPayment == null) {
        break missingId;
      }

      id = R.id.et_recipient;
      InputLayoutView etRecipient = ViewBindings.findChildViewById(rootView, id);
      if (etRecipient == null) {
        break missingId;
      }

      id = R.id.et_sum;
      InputLayoutView etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.layoutSource;
      CustomCard layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Stored as spinnerCurrency but typed MaterialAutoCompleteTextView, so the view under this
      // ID must be that class or a subclass.
      id = R.id.spinner_currency;
      MaterialAutoCompleteTextView spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.text_details;
      AppCompatTextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.text_from;
      AppCompatTextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The arguments are passed in the
      // same order as the constructor parameters.
      return new FragmentAssignmentCreationBinding((NestedScrollView) rootView, buttonAttachDetails,
          buttonSendApplication, currencyTextInputLayout, etComments, etPurposeOfPayment,
          etRecipient, etSum, layoutSource, rv, spinnerCurrency, textDetails, textFrom,
          toolbarLayout);
    }
    // For example, if et_sum is missing but every earlier view exists, id equals R.id.et_sum here.
    // The message then ends with that resource's package:id/et_sum name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
