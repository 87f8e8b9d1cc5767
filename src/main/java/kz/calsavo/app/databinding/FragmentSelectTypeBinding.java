/*
 * Binds the fragment_select_type layout to nine required views under a ConstraintLayout root: six
 * RadioButtons, a RadioGroup, a select Button and a toolbar. inflate creates the tree and hands
 * its root to bind. bind looks each id up in alphabetical order and passes all of them to the
 * private constructor only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first absent id. Each lookup searches by id under the root, so it does not depend on
 * how deeply a view is nested.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentSelectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton buttonAll;

  @NonNull
  public final RadioButton buttonIncome;

  @NonNull
  public final RadioButton buttonOutcome;

  @NonNull
  public final RadioButton buttonPayments;

  @NonNull
  public final Button buttonSelect;

  @NonNull
  public final RadioButton buttonTransfers;

  @NonNull
  public final RadioButton buttonWithdrawals;

  /**
   * bind checks only that this group exists; which radio buttons belong to it is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final RadioGroup radioGroupType;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private; bind calls it once all nine views are found, and each field is final and non-null.
   */
  private FragmentSelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton buttonAll, @NonNull RadioButton buttonIncome,
      @NonNull RadioButton buttonOutcome, @NonNull RadioButton buttonPayments,
      @NonNull Button buttonSelect, @NonNull RadioButton buttonTransfers,
      @NonNull RadioButton buttonWithdrawals, @NonNull RadioGroup radioGroupType,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonAll = buttonAll;
    this.buttonIncome = buttonIncome;
    this.buttonOutcome = buttonOutcome;
    this.buttonPayments = buttonPayments;
    this.buttonSelect = buttonSelect;
    this.buttonTransfers = buttonTransfers;
    this.buttonWithdrawals = buttonWithdrawals;
    this.radioGroupType = radioGroupType;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params because attaching is deferred, so the layout
    // root and not the parent is what bind receives.
    View root = inflater.inflate(R.layout.fragment_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding all nine ids. A missing id stops the scan at that
   * point, and a wrong root type fails at the cast before construction.
   */
  @NonNull
  public static FragmentSelectTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAll;
      RadioButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.buttonIncome;
      RadioButton buttonIncome = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncome == null) {
        break missingId;
      }

      id = R.id.buttonOutcome;
      RadioButton buttonOutcome = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutcome == null) {
        break missingId;
      }

      id = R.id.buttonPayments;
      RadioButton buttonPayments = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayments == null) {
        break missingId;
      }

      // buttonSelect sits between the radio buttons in the lookup sequence only because of the
      // alphabetical ordering, and it is typed as a plain Button.
      id = R.id.buttonSelect;
      Button buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.buttonTransfers;
      RadioButton buttonTransfers = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfers == null) {
        break missingId;
      }

      id = R.id.buttonWithdrawals;
      RadioButton buttonWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithdrawals == null) {
        break missingId;
      }

      id = R.id.radioGroupType;
      RadioGroup radioGroupType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupType == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentSelectTypeBinding((ConstraintLayout) rootView, buttonAll, buttonIncome,
          buttonOutcome, buttonPayments, buttonSelect, buttonTransfers, buttonWithdrawals,
          radioGroupType, toolbarLayout);
    }
    // Example: the four buttons up to buttonPayments are found but buttonSelect is missing. Then
    // id holds R.id.buttonSelect, and the message names that resource while the four later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
