/*
 * Binds the fragment_open_account layout, whose root is a ConstraintLayout, to fourteen typed
 * child fields: ten TextViews, a Button, two AppCompatCheckBoxes and a MaterialToolbar. inflate
 * passes the layout root to bind. bind resolves each id in turn and hands the results to the
 * private constructor, or throws a NullPointerException for the first missing one, so a returned
 * binding never has a null field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentOpenAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; all the child fields below are found under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayTV;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView documentNumberTV;

  @NonNull
  public final TextView documentTypeTV;

  /**
   * Typed as AppCompatCheckBox, so the element with this id must be that class or a subclass.
   * Otherwise the assignment from the generic lookup fails at runtime with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox genuineConfirmationCheckBox;

  @NonNull
  public final TextView issuedByTV;

  @NonNull
  public final TextView middleNameTV;

  @NonNull
  public final TextView mobileNumberTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final AppCompatCheckBox notUSATaxPayerCheckBox;

  @NonNull
  public final TextView surnameTV;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView validTillTV;

  /**
   * The parameter order must match the argument order in bind. Many parameters share the TextView
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private FragmentOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayTV, @NonNull Button btnConfirm, @NonNull TextView documentNumberTV,
      @NonNull TextView documentTypeTV, @NonNull AppCompatCheckBox genuineConfirmationCheckBox,
      @NonNull TextView issuedByTV, @NonNull TextView middleNameTV,
      @NonNull TextView mobileNumberTV, @NonNull TextView nameTV,
      @NonNull AppCompatCheckBox notUSATaxPayerCheckBox, @NonNull TextView surnameTV,
      @NonNull TextView textLabel, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView validTillTV) {
    this.rootView = rootView;
    this.birthdayTV = birthdayTV;
    this.btnConfirm = btnConfirm;
    this.documentNumberTV = documentNumberTV;
    this.documentTypeTV = documentTypeTV;
    this.genuineConfirmationCheckBox = genuineConfirmationCheckBox;
    this.issuedByTV = issuedByTV;
    this.middleNameTV = middleNameTV;
    this.mobileNumberTV = mobileNumberTV;
    this.nameTV = nameTV;
    this.notUSATaxPayerCheckBox = notUSATaxPayerCheckBox;
    this.surnameTV = surnameTV;
    this.textLabel = textLabel;
    this.toolbarLayout = toolbarLayout;
    this.validTillTV = validTillTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating with a parent and true would return the
    // parent, not this layout's root. Attachment is done by addView after inflation instead.
    View root = inflater.inflate(R.layout.fragment_open_account, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labeled block knows which one
    // failed.
    int id;
    // Fourteen lookups run in alphabetical order of field name. The first null breaks out, which
    // skips the rest and the constructor call.
    missingId: {
      id = R.id.birthdayTV;
      TextView birthdayTV = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTV == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.documentNumberTV;
      TextView documentNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTV == null) {
        break missingId;
      }

      id = R.id.documentTypeTV;
      TextView documentTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTV == null) {
        break missingId;
      }

      id = R.id.genuineConfirmationCheckBox;
      AppCompatCheckBox genuineConfirmationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (genuineConfirmationCheckBox == null) {
        break missingId;
      }

      id = R.id.issuedByTV;
      TextView issuedByTV = ViewBindings.findChildViewById(rootView, id);
      if (issuedByTV == null) {
        break missingId;
      }

      id = R.id.middleNameTV;
      TextView middleNameTV = ViewBindings.findChildViewById(rootView, id);
      if (middleNameTV == null) {
        break missingId;
      }

      id = R.id.mobileNumberTV;
      TextView mobileNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // For example, if this checkbox is missing and all earlier lookups succeeded, the block is
      // left here with id equal to R.id.notUSATaxPayerCheckBox, and surnameTV through validTillTV
      // are never looked up.
      id = R.id.notUSATaxPayerCheckBox;
      AppCompatCheckBox notUSATaxPayerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notUSATaxPayerCheckBox == null) {
        break missingId;
      }

      id = R.id.surnameTV;
      TextView surnameTV = ViewBindings.findChildViewById(rootView, id);
      if (surnameTV == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.validTillTV;
      TextView validTillTV = ViewBindings.findChildViewById(rootView, id);
      if (validTillTV == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. The root cast requires the
      // layout's top-level element to be a ConstraintLayout.
      return new FragmentOpenAccountBinding((ConstraintLayout) rootView, birthdayTV, btnConfirm,
          documentNumberTV, documentTypeTV, genuineConfirmationCheckBox, issuedByTV, middleNameTV,
          mobileNumberTV, nameTV, notUSATaxPayerCheckBox, surnameTV, textLabel, toolbarLayout,
          validTillTV);
    }
    // getResourceName turns the numeric id into a readable form, such as
    // "kz.calsavo.app:id/validTillTV".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never need a null check on
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
