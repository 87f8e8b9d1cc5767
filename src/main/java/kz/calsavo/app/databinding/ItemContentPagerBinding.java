/*
 * Binds item_content_pager, whose root is a ViewPager2 exposed both by getRoot and as
 * homeContentPager. There are no child lookups, so bind fails only on a null root or one that is
 * not a ViewPager2.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import kz.calsavo.app.R;

public final class ItemContentPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 homeContentPager;

  private ItemContentPagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 homeContentPager) {
    this.rootView = rootView;
    this.homeContentPager = homeContentPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPagerBinding bind(@NonNull View rootView) {
    // An explicit check because @NonNull is not enforced at runtime; it names rootView in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference the same ViewPager2 instance.
    ViewPager2 homeContentPager = (ViewPager2) rootView;

    return new ItemContentPagerBinding((ViewPager2) rootView, homeContentPager);
  }
}
