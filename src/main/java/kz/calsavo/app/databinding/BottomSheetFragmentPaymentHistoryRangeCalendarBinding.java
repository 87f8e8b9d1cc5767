/*
 * Binds the payment-history range-calendar bottom-sheet layout to four typed views under a
 * ConstraintLayout root: btnContinue, a CalendarPickerView, imgClose and recyclerWeek. inflate
 * builds the tree from the layout resource and always ends in bind. bind finds the four children
 * by ID in a fixed order and throws a NullPointerException naming the first one missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

import kz.calsavo.app.R;

public final class BottomSheetFragmentPaymentHistoryRangeCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CalendarPickerView calendar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerWeek;

  private BottomSheetFragmentPaymentHistoryRangeCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CalendarPickerView calendar,
      @NonNull ImageView imgClose, @NonNull RecyclerView recyclerWeek) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.calendar = calendar;
    this.imgClose = imgClose;
    this.recyclerWeek = recyclerWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryRangeCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflation here is detached, and the root receives no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryRangeCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, since attachToRoot is false. When attachToParent is true,
    // the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_payment_history_range_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryRangeCalendarBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported. A layout missing both calendar and
    // recyclerWeek breaks at calendar, the earlier one, so the message names calendar.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarPickerView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerWeek;
      RecyclerView recyclerWeek = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWeek == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BottomSheetFragmentPaymentHistoryRangeCalendarBinding((ConstraintLayout) rootView,
          btnContinue, calendar, imgClose, recyclerWeek);
    }
    // getResourceName renders the int ID as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
