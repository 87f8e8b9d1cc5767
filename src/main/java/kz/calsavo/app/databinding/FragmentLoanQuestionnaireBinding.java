/*
 * Holds typed references to the views of the loan questionnaire layout, so callers reach them
 * through fields instead of repeated id lookups. An instance can come only from bind: the two
 * inflate methods first build the view tree from the layout resource, then hand its root to bind.
 * bind looks up 26 child views by id in a fixed order. It either passes them all to the private
 * constructor or throws, naming the first id it could not find. All fields are final and set once,
 * so a binding keeps pointing at the same view objects for as long as it exists.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

/**
 * Implementing ViewBinding lets code that only knows the interface get the root view through
 * getRoot.
 */
public final class FragmentLoanQuestionnaireBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null after construction, because bind throws before building
   * the binding if any lookup returns null.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final SwitchCompat aspSwitch;

  @NonNull
  public final ScrollView contentView;

  /**
   * Text fields come in pairs: the TextInputEditText holds the typed text, and the surrounding
   * TextInputLayout is where Material shows the hint and any error, so both halves are bound for
   * every field.
   */
  @NonNull
  public final TextInputEditText educationEditText;

  @NonNull
  public final TextInputLayout educationInput;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so one
   * visibility change on this field shows or hides all of them together.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final ImageView errorStateIcon;

  @NonNull
  public final TextView errorStateTitle;

  @NonNull
  public final TextInputEditText firstPersonLastNameEditText;

  @NonNull
  public final TextInputLayout firstPersonLastNameInput;

  @NonNull
  public final TextInputEditText firstPersonNameEditText;

  @NonNull
  public final TextInputLayout firstPersonNameInput;

  @NonNull
  public final TextInputEditText firstPersonPhoneEditText;

  @NonNull
  public final TextInputLayout firstPersonPhoneInput;

  @NonNull
  public final TextInputEditText incomeEditText;

  @NonNull
  public final TextInputLayout incomeInput;

  @NonNull
  public final HornProgressView progressView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextInputEditText secondPersonLastNameEditText;

  @NonNull
  public final TextInputLayout secondPersonLastNameInput;

  @NonNull
  public final TextInputEditText secondPersonNameEditText;

  @NonNull
  public final TextInputLayout secondPersonNameInput;

  @NonNull
  public final TextInputEditText secondPersonPhoneEditText;

  @NonNull
  public final TextInputLayout secondPersonPhoneInput;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Adding a view to the layout
   * binding means adding a parameter here, an assignment, a field and a lookup in bind, all kept
   * in the same order.
   */
  private FragmentLoanQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull SwitchCompat aspSwitch,
      @NonNull ScrollView contentView, @NonNull TextInputEditText educationEditText,
      @NonNull TextInputLayout educationInput, @NonNull Group errorGroup,
      @NonNull TextView errorStateDescription, @NonNull ImageView errorStateIcon,
      @NonNull TextView errorStateTitle,
      @NonNull TextInputEditText firstPersonLastNameEditText,
      @NonNull TextInputLayout firstPersonLastNameInput,
      @NonNull TextInputEditText firstPersonNameEditText,
      @NonNull TextInputLayout firstPersonNameInput,
      @NonNull TextInputEditText firstPersonPhoneEditText,
      @NonNull TextInputLayout firstPersonPhoneInput,
      @NonNull TextInputEditText incomeEditText, @NonNull TextInputLayout incomeInput,
      @NonNull HornProgressView progressView, @NonNull Button retryButton,
      @NonNull TextInputEditText secondPersonLastNameEditText,
      @NonNull TextInputLayout secondPersonLastNameInput,
      @NonNull TextInputEditText secondPersonNameEditText,
      @NonNull TextInputLayout secondPersonNameInput,
      @NonNull TextInputEditText secondPersonPhoneEditText,
      @NonNull TextInputLayout secondPersonPhoneInput, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.aspSwitch = aspSwitch;
    this.contentView = contentView;
    this.educationEditText = educationEditText;
    this.educationInput = educationInput;
    this.errorGroup = errorGroup;
    this.errorStateDescription = errorStateDescription;
    this.errorStateIcon = errorStateIcon;
    this.errorStateTitle = errorStateTitle;
    this.firstPersonLastNameEditText = firstPersonLastNameEditText;
    this.firstPersonLastNameInput = firstPersonLastNameInput;
    this.firstPersonNameEditText = firstPersonNameEditText;
    this.firstPersonNameInput = firstPersonNameInput;
    this.firstPersonPhoneEditText = firstPersonPhoneEditText;
    this.firstPersonPhoneInput = firstPersonPhoneInput;
    this.incomeEditText = incomeEditText;
    this.incomeInput = incomeInput;
    this.progressView = progressView;
    this.retryButton = retryButton;
    this.secondPersonLastNameEditText = secondPersonLastNameEditText;
    this.secondPersonLastNameInput = secondPersonLastNameInput;
    this.secondPersonNameEditText = secondPersonNameEditText;
    this.secondPersonNameInput = secondPersonNameInput;
    this.secondPersonPhoneEditText = secondPersonPhoneEditText;
    this.secondPersonPhoneInput = secondPersonPhoneInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout's own root, not the parent, which
    // is what bind needs. A non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_loan_questionnaire, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same end result as letting the inflater attach, while
      // still keeping the root reference for bind.
      parent.addView(root);
    }
    // May throw NullPointerException if the inflated tree lacks any required id.
    return bind(root);
  }

  @NonNull
  public static FragmentLoanQuestionnaireBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the code after the block; the block can only end normally
    // through its return, so the throw below runs only when a lookup failed.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if action_button is found but asp_switch is absent, the break leaves id as
      // R.id.asp_switch and the message names that id, even if toolbar is missing too.
      id = R.id.action_button;
      // findChildViewById searches the root's descendants, not the root itself. If a view with the
      // id exists but is of another type, the assignment throws ClassCastException instead of
      // reaching the missing-view message.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.asp_switch;
      SwitchCompat aspSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aspSwitch == null) {
        break missingId;
      }

      id = R.id.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.education_edit_text;
      TextInputEditText educationEditText = ViewBindings.findChildViewById(rootView, id);
      if (educationEditText == null) {
        break missingId;
      }

      id = R.id.education_input;
      TextInputLayout educationInput = ViewBindings.findChildViewById(rootView, id);
      if (educationInput == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_state_description;
      TextView errorStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStateDescription == null) {
        break missingId;
      }

      id = R.id.error_state_icon;
      ImageView errorStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorStateIcon == null) {
        break missingId;
      }

      id = R.id.error_state_title;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      id = R.id.first_person_last_name_edit_text;
      TextInputEditText firstPersonLastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonLastNameEditText == null) {
        break missingId;
      }

      id = R.id.first_person_last_name_input;
      TextInputLayout firstPersonLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonLastNameInput == null) {
        break missingId;
      }

      id = R.id.first_person_name_edit_text;
      TextInputEditText firstPersonNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonNameEditText == null) {
        break missingId;
      }

      id = R.id.first_person_name_input;
      TextInputLayout firstPersonNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonNameInput == null) {
        break missingId;
      }

      id = R.id.first_person_phone_edit_text;
      TextInputEditText firstPersonPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonPhoneEditText == null) {
        break missingId;
      }

      id = R.id.first_person_phone_input;
      TextInputLayout firstPersonPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonPhoneInput == null) {
        break missingId;
      }

      id = R.id.income_edit_text;
      TextInputEditText incomeEditText = ViewBindings.findChildViewById(rootView, id);
      if (incomeEditText == null) {
        break missingId;
      }

      id = R.id.income_input;
      TextInputLayout incomeInput = ViewBindings.findChildViewById(rootView, id);
      if (incomeInput == null) {
        break missingId;
      }

      id = R.id.progress_view;
      HornProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.second_person_last_name_edit_text;
      TextInputEditText secondPersonLastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonLastNameEditText == null) {
        break missingId;
      }

      id = R.id.second_person_last_name_input;
      TextInputLayout secondPersonLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonLastNameInput == null) {
        break missingId;
      }

      id = R.id.second_person_name_edit_text;
      TextInputEditText secondPersonNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonNameEditText == null) {
        break missingId;
      }

      id = R.id.second_person_name_input;
      TextInputLayout secondPersonNameInput = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonNameInput == null) {
        break missingId;
      }

      id = R.id.second_person_phone_edit_text;
      TextInputEditText secondPersonPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonPhoneEditText == null) {
        break missingId;
      }

      id = R.id.second_person_phone_input;
      TextInputLayout secondPersonPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonPhoneInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, after every lookup has already succeeded.
      return new FragmentLoanQuestionnaireBinding((ConstraintLayout) rootView, actionButton,
          aspSwitch, contentView, educationEditText, educationInput, errorGroup,
          errorStateDescription, errorStateIcon, errorStateTitle, firstPersonLastNameEditText,
          firstPersonLastNameInput, firstPersonNameEditText, firstPersonNameInput,
          firstPersonPhoneEditText, firstPersonPhoneInput, incomeEditText, incomeInput,
          progressView, retryButton, secondPersonLastNameEditText, secondPersonLastNameInput,
          secondPersonNameEditText, secondPersonNameInput, secondPersonPhoneEditText,
          secondPersonPhoneInput, toolbar);
    }
    // getResourceName returns the full "package:type/entry" form, so the message gives the id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
