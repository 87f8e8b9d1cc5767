/*
 * Binds the bottom_sheet_city_list layout, exposing a BottomDialogHeader, a RecyclerView and an
 * AppCompatEditText under a LinearLayout root. bind checks the header, the list and the search
 * field in that order and throws with the resource name of the first absent one. Both inflate
 * overloads finish by calling it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  /**
   * Same object as rootView; bind does not look it up but reuses the root.
   */
  @NonNull
  public final LinearLayout bottomSheetOffices;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  private BottomSheetCityListBinding(@NonNull LinearLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull LinearLayout bottomSheetOffices,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText search) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.bottomSheetOffices = bottomSheetOffices;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCityListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The header is looked up before the root cast. So a root that lacks the header reports a
      // missing view, even if it is also not a LinearLayout.
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a LinearLayout, but only after the
      // header has been found.
      LinearLayout bottomSheetOffices = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new BottomSheetCityListBinding((LinearLayout) rootView, bottomHeader,
          bottomSheetOffices, recyclerView, search);
    }
    // Builds the message from id, the last id assigned before the break. With no search field, for
    // example, it names R.id.search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
