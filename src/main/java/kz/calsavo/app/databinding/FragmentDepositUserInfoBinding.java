/*
 * Holds typed references to the views of the fragment_deposit_user_info layout: twelve children of
 * a ConstraintLayout root, mostly TextViews plus a confirm Button, a checkbox and a toolbar.
 * inflate creates the view tree and delegates to bind. bind looks up each child by id in a fixed
 * order and either returns a complete binding or throws, naming the first id it could not find.
 * Unlike the deposit-details binding, this one keeps no second reference to the root besides
 * rootView.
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

public final class FragmentDepositUserInfoBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView documentNumberTextView;

  @NonNull
  public final TextView documentTypeTextView;

  @NonNull
  public final TextView issuedByTextView;

  @NonNull
  public final TextView middleNameTextView;

  @NonNull
  public final TextView mobileNumberTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Typed as AppCompatCheckBox, so the view with this id must be that class or a subclass for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final AppCompatCheckBox notUSATaxPayerCheckBox;

  @NonNull
  public final TextView surnameTextView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView validTillTextView;

  /**
   * Only bind calls this, after checking each argument. The fields are final, so a binding always
   * refers to the same views.
   */
  private FragmentDepositUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayTextView, @NonNull Button btnConfirm,
      @NonNull TextView documentNumberTextView, @NonNull TextView documentTypeTextView,
      @NonNull TextView issuedByTextView, @NonNull TextView middleNameTextView,
      @NonNull TextView mobileNumberTextView, @NonNull TextView nameTextView,
      @NonNull AppCompatCheckBox notUSATaxPayerCheckBox, @NonNull TextView surnameTextView,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView validTillTextView) {
    this.rootView = rootView;
    this.birthdayTextView = birthdayTextView;
    this.btnConfirm = btnConfirm;
    this.documentNumberTextView = documentNumberTextView;
    this.documentTypeTextView = documentTypeTextView;
    this.issuedByTextView = issuedByTextView;
    this.middleNameTextView = middleNameTextView;
    this.mobileNumberTextView = mobileNumberTextView;
    this.nameTextView = nameTextView;
    this.notUSATaxPayerCheckBox = notUSATaxPayerCheckBox;
    this.surnameTextView = surnameTextView;
    this.toolbarLayout = toolbarLayout;
    this.validTillTextView = validTillTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentDepositUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the root, because the inflater is told not to
   * attach. Attaching is then done with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentDepositUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one that was not created by
   * inflate.
   */
  @NonNull
  public static FragmentDepositUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing:
      // birthdayTextView is checked first, validTillTextView last.
      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.documentNumberTextView;
      TextView documentNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextView == null) {
        break missingId;
      }

      id = R.id.documentTypeTextView;
      TextView documentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTextView == null) {
        break missingId;
      }

      id = R.id.issuedByTextView;
      TextView issuedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (issuedByTextView == null) {
        break missingId;
      }

      id = R.id.middleNameTextView;
      TextView middleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (middleNameTextView == null) {
        break missingId;
      }

      id = R.id.mobileNumberTextView;
      TextView mobileNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notUSATaxPayerCheckBox;
      AppCompatCheckBox notUSATaxPayerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notUSATaxPayerCheckBox == null) {
        break missingId;
      }

      id = R.id.surnameTextView;
      TextView surnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (surnameTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.validTillTextView;
      TextView validTillTextView = ViewBindings.findChildViewById(rootView, id);
      if (validTillTextView == null) {
        break missingId;
      }

      // Every view was found, so the cast of rootView is the only step left here that can fail.
      return new FragmentDepositUserInfoBinding((ConstraintLayout) rootView, birthdayTextView,
          btnConfirm, documentNumberTextView, documentTypeTextView, issuedByTextView,
          middleNameTextView, mobileNumberTextView, nameTextView, notUSATaxPayerCheckBox,
          surnameTextView, toolbarLayout, validTillTextView);
    }
    // Turns the id into its resource name, for example "kz.calsavo.app:id/btnConfirm", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers need no throws clause. It surfaces where the
    // binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
