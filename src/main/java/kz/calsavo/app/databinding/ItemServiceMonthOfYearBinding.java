/*
 * Wraps the item_service_month_of_year layout, giving typed access to a text input field, the
 * TextInputLayout around it and a label, all under a LinearLayout root. The two inflate overloads
 * inflate the layout and hand the root to bind, which looks up each child by ID and builds the
 * holder only when all of them are found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemServiceMonthOfYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPeriod;

  @NonNull
  public final TextInputLayout periodInputLayout;

  @NonNull
  public final TextView tvLabel;

  private ItemServiceMonthOfYearBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPeriod, @NonNull TextInputLayout periodInputLayout,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etPeriod = etPeriod;
    this.periodInputLayout = periodInputLayout;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceMonthOfYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceMonthOfYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_month_of_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceMonthOfYearBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etPeriod, periodInputLayout, tvLabel, and each failure breaks out
    // of the labelled block with id still set to the ID that failed; for example, if only tvLabel
    // is absent, id holds R.id.tvLabel and the exception message names that resource.
    missingId: {
      id = R.id.etPeriod;
      TextInputEditText etPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etPeriod == null) {
        break missingId;
      }

      id = R.id.periodInputLayout;
      TextInputLayout periodInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodInputLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ItemServiceMonthOfYearBinding((LinearLayout) rootView, etPeriod, periodInputLayout,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
