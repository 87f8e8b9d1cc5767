/*
 * Binds the month-and-year picker dialog layout. inflate creates the views and passes the root to
 * bind. bind finds two buttons, a divider, two NumberPickers and their container by id and stores
 * them with the root. Only lookup happens here: neither picker's range nor its value is set by
 * this class.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * bind casts the root to ConstraintLayout only after every child is found, so a missing child is
 * reported first.
 */
public final class MonthYearPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * divider is typed as plain View, so any widget with this id satisfies the check; only its
   * presence is required.
   */
  @NonNull
  public final View divider;

  /**
   * monthPicker and yearPicker are found but not configured here; their ranges and values must be
   * set by whoever uses the binding.
   */
  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final LinearLayout pickersLayout;

  @NonNull
  public final NumberPicker yearPicker;

  private MonthYearPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull View divider,
      @NonNull NumberPicker monthPicker, @NonNull LinearLayout pickersLayout,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.monthPicker = monthPicker;
    this.pickersLayout = pickersLayout;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form skips parent LayoutParams, so the root's layout_ attributes have no
    // effect until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the ConstraintLayout; the explicit addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.month_year_picker_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btnNegative, btnPositive, divider, monthPicker, pickersLayout,
    // yearPicker. For example, with both pickers missing, monthPicker is named because it is
    // checked before yearPicker.
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      // The found view is assigned as NumberPicker; a view with this id of another class throws
      // ClassCastException rather than breaking out.
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.pickersLayout;
      LinearLayout pickersLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickersLayout == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new MonthYearPickerDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          divider, monthPicker, pickersLayout, yearPicker);
    }
    // The message is built from the resource name of id, which still holds the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
