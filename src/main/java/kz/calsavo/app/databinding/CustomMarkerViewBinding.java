/*
 * Gives typed access to the ConstraintLayout root of the custom_marker_view layout and to its two
 * TextViews, entryDateText and entryRateText. Both inflate overloads end in bind, which finds the
 * children by ID. It stores them through the private constructor or throws a NullPointerException
 * naming the first one it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryDateText;

  @NonNull
  public final TextView entryRateText;

  private CustomMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryDateText, @NonNull TextView entryRateText) {
    this.rootView = rootView;
    this.entryDateText = entryDateText;
    this.entryRateText = entryRateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only to build matching LayoutParams; attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.entryDateText;
      TextView entryDateText = ViewBindings.findChildViewById(rootView, id);
      if (entryDateText == null) {
        break missingId;
      }

      id = R.id.entryRateText;
      TextView entryRateText = ViewBindings.findChildViewById(rootView, id);
      if (entryRateText == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new CustomMarkerViewBinding((ConstraintLayout) rootView, entryDateText, entryRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
