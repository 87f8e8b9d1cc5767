/*
 * Binds the offices bottom-sheet layout, whose LinearLayout root holds an ImageView and a
 * RecyclerView found by ID. inflate builds the tree from the layout resource, and bind fills the
 * binding's final fields. bind throws a NullPointerException that names the first missing child.
 * The root is stored twice, as rootView and as bottomSheetOffices.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetOfficesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout bottomSheetOffices;

  @NonNull
  public final ImageView directionImageView;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetOfficesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetOffices, @NonNull ImageView directionImageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheetOffices = bottomSheetOffices;
    this.directionImageView = directionImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOfficesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfficesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's LayoutParams. The addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_offices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfficesBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A missing directionImageView breaks out with id equal to R.id.directionImageView and skips
    // the recyclerView lookup.
    missingId: {
      // The root itself is used here because ViewBindings.findChildViewById looks only among
      // descendants. The cast throws ClassCastException for a root that is not a LinearLayout,
      // before any lookup runs.
      LinearLayout bottomSheetOffices = (LinearLayout) rootView;

      id = R.id.directionImageView;
      ImageView directionImageView = ViewBindings.findChildViewById(rootView, id);
      if (directionImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetOfficesBinding((LinearLayout) rootView, bottomSheetOffices,
          directionImageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
