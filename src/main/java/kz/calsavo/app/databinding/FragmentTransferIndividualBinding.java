/*
 * Connects the individual-transfer form layout to typed references: the fullNameEditText,
 * ibanEditText, iinEditText and knpEditText inputs, a resident and a non-resident radio button
 * with their group, buttonShowKNP, nextBtn, a scroll container and textView2. inflate creates the
 * tree from R.layout.fragment_transfer_individual and hands the root to bind. bind looks the views
 * up in field order and builds the binding only when all eleven are found. The first absent view
 * stops bind and raises a NullPointerException naming its id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class FragmentTransferIndividualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonShowKNP;

  @NonNull
  public final TextInputEditText fullNameEditText;

  @NonNull
  public final TextInputEditText ibanEditText;

  @NonNull
  public final TextInputEditText iinEditText;

  /**
   * This field is an AutoCompleteTextView rather than a TextInputEditText, so it can show a
   * suggestion list while text is typed.
   */
  @NonNull
  public final AutoCompleteTextView knpEditText;

  @NonNull
  public final Button nextBtn;

  /**
   * The two radio buttons and residentRadioGroup are separate lookups; bind checks that each one
   * exists but not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton nonresidentRadioButton;

  @NonNull
  public final RadioButton residentRadioButton;

  @NonNull
  public final RadioGroup residentRadioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView2;

  private FragmentTransferIndividualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonShowKNP, @NonNull TextInputEditText fullNameEditText,
      @NonNull TextInputEditText ibanEditText, @NonNull TextInputEditText iinEditText,
      @NonNull AutoCompleteTextView knpEditText, @NonNull Button nextBtn,
      @NonNull RadioButton nonresidentRadioButton, @NonNull RadioButton residentRadioButton,
      @NonNull RadioGroup residentRadioGroup, @NonNull ScrollView scrollView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonShowKNP = buttonShowKNP;
    this.fullNameEditText = fullNameEditText;
    this.ibanEditText = ibanEditText;
    this.iinEditText = iinEditText;
    this.knpEditText = knpEditText;
    this.nextBtn = nextBtn;
    this.nonresidentRadioButton = nonresidentRadioButton;
    this.residentRadioButton = residentRadioButton;
    this.residentRadioGroup = residentRadioGroup;
    this.scrollView = scrollView;
    this.textView2 = textView2;
  }

  /**
   * The return type is narrowed from View, so callers can use ConstraintLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to produce layout params
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than passed to the inflater, so the parent still
    // shapes the layout params; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferIndividualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order starting with buttonShowKNP, so when several views are absent,
    // only the first of them in that order is reported.
    missingId: {
      id = R.id.buttonShowKNP;
      ImageView buttonShowKNP = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowKNP == null) {
        break missingId;
      }

      id = R.id.fullNameEditText;
      TextInputEditText fullNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.ibanEditText;
      TextInputEditText ibanEditText = ViewBindings.findChildViewById(rootView, id);
      if (ibanEditText == null) {
        break missingId;
      }

      id = R.id.iinEditText;
      TextInputEditText iinEditText = ViewBindings.findChildViewById(rootView, id);
      if (iinEditText == null) {
        break missingId;
      }

      id = R.id.knpEditText;
      AutoCompleteTextView knpEditText = ViewBindings.findChildViewById(rootView, id);
      if (knpEditText == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nonresidentRadioButton;
      RadioButton nonresidentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nonresidentRadioButton == null) {
        break missingId;
      }

      id = R.id.residentRadioButton;
      RadioButton residentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (residentRadioButton == null) {
        break missingId;
      }

      id = R.id.residentRadioGroup;
      RadioGroup residentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (residentRadioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTransferIndividualBinding((ConstraintLayout) rootView, buttonShowKNP,
          fullNameEditText, ibanEditText, iinEditText, knpEditText, nextBtn, nonresidentRadioButton,
          residentRadioButton, residentRadioGroup, scrollView, textView2);
    }
    // If residentRadioGroup is absent, the earlier lookups, including both radio buttons, have
    // succeeded, so id holds R.id.residentRadioGroup and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
