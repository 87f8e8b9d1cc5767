/*
 * Connects layout_golden_crown_destination, a ConstraintLayout holding a BottomDialogHeader, a
 * search EditText and a RecyclerView of destinations. countriesConstraintLayout is not looked up:
 * it is the root itself, so getRoot and that field return the same object. bind searches for the
 * other three ids in order. The first one missing is named in a NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class LayoutGoldenCrownDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  /**
   * This is the same object as rootView, set by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout countriesConstraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDestination;

  private LayoutGoldenCrownDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader,
      @NonNull ConstraintLayout countriesConstraintLayout, @NonNull EditText etSearch,
      @NonNull RecyclerView rvDestination) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.countriesConstraintLayout = countriesConstraintLayout;
    this.etSearch = etSearch;
    this.rvDestination = rvDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoldenCrownDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoldenCrownDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_golden_crown_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoldenCrownDestinationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is bottom_header while the field is bottomHeader, so a missing header is
      // reported as bottom_header.
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      // The root is cast while id still holds R.id.bottom_header. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout countriesConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvDestination;
      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, id);
      if (rvDestination == null) {
        break missingId;
      }

      return new LayoutGoldenCrownDestinationBinding((ConstraintLayout) rootView, bottomHeader,
          countriesConstraintLayout, etSearch, rvDestination);
    }
    // Only the three looked-up ids can reach this line. The root-based countriesConstraintLayout
    // never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
