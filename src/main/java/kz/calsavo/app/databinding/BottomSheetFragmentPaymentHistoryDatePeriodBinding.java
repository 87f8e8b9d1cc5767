/*
 * Binds the payment-history date-period bottom-sheet layout, whose LinearLayoutCompat root must
 * contain one RecyclerView found by ID. inflate builds the tree and calls bind. bind returns a
 * binding holding the root and that list, or throws a NullPointerException naming the list's ID
 * when it is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentPaymentHistoryDatePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerDatePeriod;

  private BottomSheetFragmentPaymentHistoryDatePeriodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerDatePeriod) {
    this.rootView = rootView;
    this.recyclerDatePeriod = recyclerDatePeriod;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryDatePeriodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated detached, with no parent LayoutParams applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryDatePeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only LayoutParams come from parent. The addView below attaches the
    // root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_payment_history_date_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPaymentHistoryDatePeriodBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // With a single lookup, the break can only carry R.id.recyclerDatePeriod.
    missingId: {
      id = R.id.recyclerDatePeriod;
      RecyclerView recyclerDatePeriod = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDatePeriod == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new BottomSheetFragmentPaymentHistoryDatePeriodBinding((LinearLayoutCompat) rootView,
          recyclerDatePeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the ID through getResourceName in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
