/*
 * Binds the white tabs screen, a LinearLayout root that holds a WhiteTabsLayoutView and a
 * ViewPager. The layout is inflated, then bind checks tabLayout before viewPager and stops at the
 * first one that is missing. An instance therefore always carries both children alongside the
 * root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.view.WhiteTabsLayoutView;

public final class ActivityWhiteTabsUiKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WhiteTabsLayoutView tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWhiteTabsUiKitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull WhiteTabsLayoutView tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The caller must then place getRoot
   * into a window or container itself.
   */
  @NonNull
  public static ActivityWhiteTabsUiKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteTabsUiKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_white_tabs_ui_kit, parent, false);
    if (attachToParent) {
      // parent must be non-null here. With attachToParent true and a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteTabsUiKitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tabLayout;
      // The id name tabLayout is the same one the tabs screen binding uses. Here, though, the
      // found view must be a WhiteTabsLayoutView, or the assignment throws ClassCastException.
      WhiteTabsLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWhiteTabsUiKitBinding((LinearLayout) rootView, container, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
