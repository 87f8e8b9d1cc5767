/*
 * Binds the transfer-countries bottom-sheet layout to a BottomDialogHeader and a RecyclerView
 * under a ConstraintLayout root. inflate turns the layout resource into views and always finishes
 * through bind, which finds both children by ID. The binding only holds references and configures
 * none of the views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetFragmentMakeTransferCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final RecyclerView countriesRecycler;

  private BottomSheetFragmentMakeTransferCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull RecyclerView countriesRecycler) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.countriesRecycler = countriesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferCountriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferCountriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only builds LayoutParams from parent. The addView
    // below attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_make_transfer_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferCountriesBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks here with id naming it. A missing countriesRecycler leaves id
    // equal to R.id.countriesRecycler after bottom_header was found.
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.countriesRecycler;
      RecyclerView countriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (countriesRecycler == null) {
        break missingId;
      }

      return new BottomSheetFragmentMakeTransferCountriesBinding((ConstraintLayout) rootView,
          bottomHeader, countriesRecycler);
    }
    // This line runs only after a break. The resource name, in package:id/entry form, makes the
    // exception point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
