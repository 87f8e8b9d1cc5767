/*
 * Gives typed access to the city-selection layout: a ConstraintLayout root holding a search
 * EditText, a RecyclerView and a title TextView. Both inflate methods end in bind, which resolves
 * the three children by id. It either returns them together with the root or throws, naming the
 * first one it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutCitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final TextView tvChooseTitle;

  private LayoutCitySelectionBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvDestination, @NonNull TextView tvChooseTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvDestination = rvDestination;
    this.tvChooseTitle = tvChooseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, is used only to derive layout params; attachToRoot stays false, so the
    // layout root itself comes back for bind.
    View root = inflater.inflate(R.layout.layout_city_selection, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCitySelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order etSearch, rvDestination, tvChooseTitle; if both etSearch and
    // tvChooseTitle are absent, only etSearch is reported.
    missingId: {
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch);
      if (etSearch == null) {
        id = R.id.etSearch;
        break missingId;
      }

      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, R.id.rvDestination);
      if (rvDestination == null) {
        id = R.id.rvDestination;
        break missingId;
      }

      TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, R.id.tvChooseTitle);
      if (tvChooseTitle == null) {
        id = R.id.tvChooseTitle;
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCitySelectionBinding((ConstraintLayout) rootView, etSearch, rvDestination,
          tvChooseTitle);
    }
    // getResourceName returns a name such as kz.calsavo.app:id/etSearch for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
