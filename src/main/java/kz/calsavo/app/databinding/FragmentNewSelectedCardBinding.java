/*
 * Maps the fragment_new_selected_card layout onto typed fields: two buttons, an image, a plain
 * View, three checkboxes, three LinearLayout containers, a radio group, two radio buttons, several
 * text views, a toolbar and a ScrollView. The inflate overloads create the layout and pass its
 * root to bind. bind looks up 21 children by ID in a fixed order and builds the binding through
 * the private constructor only when all are present. The first missing child aborts with a
 * NullPointerException naming it, so each public field of a returned instance refers to a real
 * view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import kz.calsavo.app.R;

public final class FragmentNewSelectedCardBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the layout, returned by getRoot; it is the view handed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonContinue;

  /**
   * Declared as plain View, so bind accepts any widget class under center_of_image.
   */
  @NonNull
  public final View centerOfImage;

  @NonNull
  public final AppCompatCheckBox checkBoxNoIncomeSources;

  @NonNull
  public final AppCompatCheckBox checkBoxNotPublicOfficials;

  @NonNull
  public final AppCompatCheckBox checkBoxTermsAndApplication;

  @NonNull
  public final ShapeableImageView imageCard;

  @NonNull
  public final LinearLayout noIncomeSourcesContainer;

  @NonNull
  public final LinearLayout notPublicOfficialsContainer;

  @NonNull
  public final RadioButton radioButtonPlastic;

  @NonNull
  public final RadioButton radioButtonVirtual;

  /**
   * Looked up independently of the two radio buttons; bind does not check that they sit inside
   * this group.
   */
  @NonNull
  public final RadioGroup radioGroupUsageType;

  @NonNull
  public final LinearLayout termsAndApplicationContainer;

  @NonNull
  public final TextView textBlackCard;

  @NonNull
  public final TextView textBlackCardDescription;

  @NonNull
  public final TextView textNotPublicOfficials;

  @NonNull
  public final TextView textStatement;

  @NonNull
  public final TextView textTermsAndApplication;

  @NonNull
  public final TextView textVirtualUsageDescription;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final ScrollView usageContainer;

  /**
   * Private, so bind is the only way to build an instance, and all 22 references are found before
   * construction. Arguments follow the alphabetical order of the fields.
   */
  private FragmentNewSelectedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonContinue, @NonNull View centerOfImage,
      @NonNull AppCompatCheckBox checkBoxNoIncomeSources,
      @NonNull AppCompatCheckBox checkBoxNotPublicOfficials,
      @NonNull AppCompatCheckBox checkBoxTermsAndApplication,
      @NonNull ShapeableImageView imageCard, @NonNull LinearLayout noIncomeSourcesContainer,
      @NonNull LinearLayout notPublicOfficialsContainer, @NonNull RadioButton radioButtonPlastic,
      @NonNull RadioButton radioButtonVirtual, @NonNull RadioGroup radioGroupUsageType,
      @NonNull LinearLayout termsAndApplicationContainer, @NonNull TextView textBlackCard,
      @NonNull TextView textBlackCardDescription, @NonNull TextView textNotPublicOfficials,
      @NonNull TextView textStatement, @NonNull TextView textTermsAndApplication,
      @NonNull TextView textVirtualUsageDescription, @NonNull MaterialToolbar toolbarLayout,
      @NonNull ScrollView usageContainer) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.centerOfImage = centerOfImage;
    this.checkBoxNoIncomeSources = checkBoxNoIncomeSources;
    this.checkBoxNotPublicOfficials = checkBoxNotPublicOfficials;
    this.checkBoxTermsAndApplication = checkBoxTermsAndApplication;
    this.imageCard = imageCard;
    this.noIncomeSourcesContainer = noIncomeSourcesContainer;
    this.notPublicOfficialsContainer = notPublicOfficialsContainer;
    this.radioButtonPlastic = radioButtonPlastic;
    this.radioButtonVirtual = radioButtonVirtual;
    this.radioGroupUsageType = radioGroupUsageType;
    this.termsAndApplicationContainer = termsAndApplicationContainer;
    this.textBlackCard = textBlackCard;
    this.textBlackCardDescription = textBlackCardDescription;
    this.textNotPublicOfficials = textNotPublicOfficials;
    this.textStatement = textStatement;
    this.textTermsAndApplication = textTermsAndApplication;
    this.textVirtualUsageDescription = textVirtualUsageDescription;
    this.toolbarLayout = toolbarLayout;
    this.usageContainer = usageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static FragmentNewSelectedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. Attaching happens
   * afterwards via addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentNewSelectedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_selected_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSelectedCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. Lookups run in the order below, so with button_cancel and
    // usage_container both missing, only button_cancel is reported.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view with
      // this ID but another class throws ClassCastException instead of being reported as missing.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.center_of_image;
      View centerOfImage = ViewBindings.findChildViewById(rootView, id);
      if (centerOfImage == null) {
        break missingId;
      }

      // The three checkboxes are checked before the three containers, so with a checkbox and a
      // container both absent, the checkbox ID is named.
      id = R.id.check_box_no_income_sources;
      AppCompatCheckBox checkBoxNoIncomeSources = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoIncomeSources == null) {
        break missingId;
      }

      id = R.id.check_box_not_public_officials;
      AppCompatCheckBox checkBoxNotPublicOfficials = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotPublicOfficials == null) {
        break missingId;
      }

      id = R.id.check_box_terms_and_application;
      AppCompatCheckBox checkBoxTermsAndApplication = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsAndApplication == null) {
        break missingId;
      }

      id = R.id.image_card;
      ShapeableImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.no_income_sources_container;
      LinearLayout noIncomeSourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noIncomeSourcesContainer == null) {
        break missingId;
      }

      id = R.id.not_public_officials_container;
      LinearLayout notPublicOfficialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notPublicOfficialsContainer == null) {
        break missingId;
      }

      id = R.id.radio_button_plastic;
      // The two radio buttons are checked before the group, so a layout missing both a button and
      // the group reports the button.
      RadioButton radioButtonPlastic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPlastic == null) {
        break missingId;
      }

      id = R.id.radio_button_virtual;
      RadioButton radioButtonVirtual = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVirtual == null) {
        break missingId;
      }

      id = R.id.radio_group_usage_type;
      RadioGroup radioGroupUsageType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUsageType == null) {
        break missingId;
      }

      id = R.id.terms_and_application_container;
      LinearLayout termsAndApplicationContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsAndApplicationContainer == null) {
        break missingId;
      }

      id = R.id.text_black_card;
      // Text views are bound by the declared class TextView, so any subclass placed under these
      // IDs in the layout is accepted.
      TextView textBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (textBlackCard == null) {
        break missingId;
      }

      id = R.id.text_black_card_description;
      TextView textBlackCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBlackCardDescription == null) {
        break missingId;
      }

      id = R.id.text_not_public_officials;
      TextView textNotPublicOfficials = ViewBindings.findChildViewById(rootView, id);
      if (textNotPublicOfficials == null) {
        break missingId;
      }

      id = R.id.text_statement;
      TextView textStatement = ViewBindings.findChildViewById(rootView, id);
      if (textStatement == null) {
        break missingId;
      }

      id = R.id.text_terms_and_application;
      TextView textTermsAndApplication = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndApplication == null) {
        break missingId;
      }

      id = R.id.text_virtual_usage_description;
      TextView textVirtualUsageDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVirtualUsageDescription == null) {
        break missingId;
      }

      // The same ID name appears in other bindings of this package. The search only covers this
      // root's children, so only this layout's toolbar is found.
      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.usage_container;
      // Last lookup; once it succeeds, every required view is known to exist.
      ScrollView usageContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all 21 lookups, so a wrong root
      // class surfaces as ClassCastException rather than a missing-ID error.
      return new FragmentNewSelectedCardBinding((ConstraintLayout) rootView, buttonCancel,
          buttonContinue, centerOfImage, checkBoxNoIncomeSources, checkBoxNotPublicOfficials,
          checkBoxTermsAndApplication, imageCard, noIncomeSourcesContainer,
          notPublicOfficialsContainer, radioButtonPlastic, radioButtonVirtual, radioGroupUsageType,
          termsAndApplicationContainer, textBlackCard, textBlackCardDescription,
          textNotPublicOfficials, textStatement, textTermsAndApplication,
          textVirtualUsageDescription, toolbarLayout, usageContainer);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
