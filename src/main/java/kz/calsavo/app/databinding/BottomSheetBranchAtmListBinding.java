/*
 * Binds the bottom_sheet_branch_atm_list layout: a LinearLayout root holding a direction image, a
 * ViewPager of service points and a TabLayout. Inflation goes through bind, which finds the three
 * children by id and throws, naming the first one missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class BottomSheetBranchAtmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout again, not a separate child; bind assigns the bound view itself here.
   */
  @NonNull
  public final LinearLayout bottomSheetAtmBranches;

  @NonNull
  public final ImageView directionImageView;

  @NonNull
  public final ViewPager servicePointsPager;

  @NonNull
  public final TabLayout tabLayout;

  private BottomSheetBranchAtmListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetAtmBranches, @NonNull ImageView directionImageView,
      @NonNull ViewPager servicePointsPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomSheetAtmBranches = bottomSheetAtmBranches;
    this.directionImageView = directionImageView;
    this.servicePointsPager = servicePointsPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBranchAtmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBranchAtmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_branch_atm_list, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflate call above used parent only
    // for layout params and did not attach the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBranchAtmListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child is present.
      LinearLayout bottomSheetAtmBranches = (LinearLayout) rootView;

      id = R.id.directionImageView;
      ImageView directionImageView = ViewBindings.findChildViewById(rootView, id);
      if (directionImageView == null) {
        break missingId;
      }

      id = R.id.servicePointsPager;
      ViewPager servicePointsPager = ViewBindings.findChildViewById(rootView, id);
      if (servicePointsPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new BottomSheetBranchAtmListBinding((LinearLayout) rootView, bottomSheetAtmBranches,
          directionImageView, servicePointsPager, tabLayout);
    }
    // id holds the last id tried. For instance, if directionImageView was found and
    // servicePointsPager was not, the message names R.id.servicePointsPager, and tabLayout is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
