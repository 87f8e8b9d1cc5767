/*
 * Gives typed access to the LinearLayout root of the date_range_container layout and to its
 * RecyclerView, its date-range TextInputEditText and the TextInputLayout around it. Both inflate
 * overloads end in bind, which finds each of the three children by ID. bind stores them through
 * the private constructor, or it throws a NullPointerException naming the first ID it cannot find,
 * so every field of a returned instance is non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class DateRangeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds this list; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView datePeriodsRecyclerView;

  @NonNull
  public final TextInputEditText dateRangeEditText;

  @NonNull
  public final TextInputLayout dateRangeTextLayout;

  private DateRangeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView datePeriodsRecyclerView, @NonNull TextInputEditText dateRangeEditText,
      @NonNull TextInputLayout dateRangeTextLayout) {
    this.rootView = rootView;
    this.datePeriodsRecyclerView = datePeriodsRecyclerView;
    this.dateRangeEditText = dateRangeEditText;
    this.dateRangeTextLayout = dateRangeTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the LayoutParams match it; addView attaches the view
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DateRangeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_range_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.datePeriodsRecyclerView;
      RecyclerView datePeriodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (datePeriodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dateRangeEditText;
      TextInputEditText dateRangeEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeEditText == null) {
        break missingId;
      }

      id = R.id.dateRangeTextLayout;
      TextInputLayout dateRangeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTextLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new DateRangeContainerBinding((LinearLayout) rootView, datePeriodsRecyclerView,
          dateRangeEditText, dateRangeTextLayout);
    }
    // The message gives the full resource name of the missing view's ID, such as
    // kz.calsavo.app:id/dateRangeTextLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
