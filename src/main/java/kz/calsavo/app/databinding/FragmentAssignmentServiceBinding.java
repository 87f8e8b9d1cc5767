/*
 * Binds the assignment-service form layout, whose root is a NestedScrollView, to typed references
 * for its seventeen child views. These are two buttons, five text input layouts, four text input
 * fields, a currency drop-down, a card, a list, two text views and a toolbar. The inflate
 * overloads build the layout and hand its root to bind. bind resolves every child by ID in a fixed
 * order and builds a binding only when all seventeen are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a NestedScrollView, or the
 * final cast fails.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentAssignmentServiceBinding implements ViewBinding {
  /**
   * The root is returned by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonAttachDetails;

  @NonNull
  public final MaterialButton buttonSendApplication;

  @NonNull
  public final TextInputLayout commentsTextInputLayout;

  @NonNull
  public final TextInputLayout currencyTextInputLayout;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etPurposeOfPayment;

  @NonNull
  public final TextInputEditText etRecipient;

  @NonNull
  public final TextInputEditText etSum;

  /**
   * Typed as CustomCard, so the view with ID layoutSource in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CustomCard layoutSource;

  @NonNull
  public final TextInputLayout purposeOfPaymentTextInputLayout;

  @NonNull
  public final TextInputLayout recipientTextInputLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as MaterialAutoCompleteTextView, so the view with ID spinner_currency must have that
   * type.
   */
  @NonNull
  public final MaterialAutoCompleteTextView spinnerCurrency;

  @NonNull
  public final TextInputLayout sumTextInputLayout;

  @NonNull
  public final AppCompatTextView textDetails;

  @NonNull
  public final AppCompatTextView textFrom;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind calls this constructor, and only after all seventeen lookups returned non-null
   * views.
   */
  private FragmentAssignmentServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonAttachDetails,
      @NonNull MaterialButton buttonSendApplication,
      @NonNull TextInputLayout commentsTextInputLayout,
      @NonNull TextInputLayout currencyTextInputLayout, @NonNull TextInputEditText etComments,
      @NonNull TextInputEditText etPurposeOfPayment, @NonNull TextInputEditText etRecipient,
      @NonNull TextInputEditText etSum, @NonNull CustomCard layoutSource,
      @NonNull TextInputLayout purposeOfPaymentTextInputLayout,
      @NonNull TextInputLayout recipientTextInputLayout, @NonNull RecyclerView rv,
      @NonNull MaterialAutoCompleteTextView spinnerCurrency,
      @NonNull TextInputLayout sumTextInputLayout, @NonNull AppCompatTextView textDetails,
      @NonNull AppCompatTextView textFrom, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonAttachDetails = buttonAttachDetails;
    this.buttonSendApplication = buttonSendApplication;
    this.commentsTextInputLayout = commentsTextInputLayout;
    this.currencyTextInputLayout = currencyTextInputLayout;
    this.etComments = etComments;
    this.etPurposeOfPayment = etPurposeOfPayment;
    this.etRecipient = etRecipient;
    this.etSum = etSum;
    this.layoutSource = layoutSource;
    this.purposeOfPaymentTextInputLayout = purposeOfPaymentTextInputLayout;
    this.recipientTextInputLayout = recipientTextInputLayout;
    this.rv = rv;
    this.spinnerCurrency = spinnerCurrency;
    this.sumTextInputLayout = sumTextInputLayout;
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
  public static FragmentAssignmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the XML root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to LayoutInflater. A true value
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_assignment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a lookup failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentServiceBinding bind(@NonNull View rootView) {
    // After a break, this holds the ID that failed; the last assignment before the break wins.
    int id;
    missingId: {
      // The lookups follow this fixed order, and only the first missing view is reported. If
      // et_sum and rv are both absent, the message names et_sum.
      id = R.id.button_attach_details;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when no view carries the ID.
      MaterialButton buttonAttachDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachDetails == null) {
        break missingId;
      }

      id = R.id.button_send_application;
      MaterialButton buttonSendApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendApplication == null) {
        break missingId;
      }

      id = R.id.comments_text_input_layout;
      TextInputLayout commentsTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextInputLayout == null) {
        break missingId;
      }

      id = R.id.currency_text_input_layout;
      TextInputLayout currencyTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextInputLayout == null) {
        break missingId;
      }

      id = R.id.et_comments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_purpose_of_payment;
      TextInputEditText etPurposeOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (etPurposeOfPayment == null) {
        break missingId;
      }

      id = R.id.et_recipient;
      TextInputEditText etRecipient = ViewBindings.findChildViewById(rootView, id);
      if (etRecipient == null) {
        break missingId;
      }

      id = R.id.et_sum;
      TextInputEditText etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.layoutSource;
      CustomCard layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.purpose_of_payment_text_input_layout;
      // Like every lookup here, the result is assigned straight to the declared widget type, so a
      // view with this ID but a different class fails with a ClassCastException rather than a
      // null.
      TextInputLayout purposeOfPaymentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfPaymentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.recipient_text_input_layout;
      TextInputLayout recipientTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientTextInputLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.spinner_currency;
      MaterialAutoCompleteTextView spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.sum_text_input_layout;
      TextInputLayout sumTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumTextInputLayout == null) {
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

      // The root is never checked by a lookup; a root of any other type fails this cast even after
      // all children were found.
      return new FragmentAssignmentServiceBinding((NestedScrollView) rootView,
          buttonAttachDetails, buttonSendApplication, commentsTextInputLayout,
          currencyTextInputLayout, etComments, etPurposeOfPayment, etRecipient, etSum, layoutSource,
          purposeOfPaymentTextInputLayout, recipientTextInputLayout, rv, spinnerCurrency,
          sumTextInputLayout, textDetails, textFrom, toolbarLayout);
    }
    // getResourceName gives the full package:id/entry name of the failed ID for the message. The
    // exception is thrown here rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
