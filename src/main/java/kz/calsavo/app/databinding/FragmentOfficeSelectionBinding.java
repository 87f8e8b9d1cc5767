/*
 * Binds the fragment_office_selection layout: a CoordinatorLayout root, three plain views and two
 * included layouts that get their own nested binding objects. inflate delegates to bind, which
 * checks ids in order. It either builds the complete object or throws a NullPointerException
 * naming the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentOfficeSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for an included layout rather than a single view; the views inside that
   * layout are reached through this object.
   */
  @NonNull
  public final BottomSheetBranchAtmInfoBinding atmInfo;

  @NonNull
  public final BottomSheetOfficesBinding bottomSheetOffices;

  @NonNull
  public final ImageView defaultArrowImage;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentOfficeSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetBranchAtmInfoBinding atmInfo,
      @NonNull BottomSheetOfficesBinding bottomSheetOffices, @NonNull ImageView defaultArrowImage,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.atmInfo = atmInfo;
    this.bottomSheetOffices = bottomSheetOffices;
    this.defaultArrowImage = defaultArrowImage;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the returned view is the layout root. Attachment, if asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_office_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.atm_info;
      View atmInfo = ViewBindings.findChildViewById(rootView, id);
      if (atmInfo == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found. This nested bind therefore runs
      // before the remaining ids here are checked, and any exception it raises surfaces first.
      BottomSheetBranchAtmInfoBinding binding_atmInfo = BottomSheetBranchAtmInfoBinding.bind(atmInfo);

      id = R.id.bottomSheetOffices;
      View bottomSheetOffices = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOffices == null) {
        break missingId;
      }
      // The second include is handled the same way, with the view found here handed to that
      // layout's own bind.
      BottomSheetOfficesBinding binding_bottomSheetOffices = BottomSheetOfficesBinding.bind(bottomSheetOffices);

      id = R.id.defaultArrowImage;
      ImageView defaultArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultArrowImage == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout to match the field type; a layout with another
      // top-level element would fail here.
      return new FragmentOfficeSelectionBinding((CoordinatorLayout) rootView, binding_atmInfo,
          binding_bottomSheetOffices, defaultArrowImage, searchView, toolbarLayout);
    }
    // id still holds the last id assigned before the break, for example R.id.searchView when only
    // the search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
