/*
 * Binds the fragment_repayment_parent layout, whose root is a LinearLayout with a TabLayout, a
 * ViewPager2 and a MaterialToolbar among its descendants. Inflation goes through the overloads to
 * bind, which resolves the three views by id in field order and throws on the first one missing.
 * The constructor only stores what bind found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class FragmentRepaymentParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout repaymentTabs;

  @NonNull
  public final ViewPager2 repaymentViewPager;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentRepaymentParentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout repaymentTabs, @NonNull ViewPager2 repaymentViewPager,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.repaymentTabs = repaymentTabs;
    this.repaymentViewPager = repaymentViewPager;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepaymentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepaymentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own LinearLayout root; the parent only supplies layout
    // params, and attaching is done by hand.
    View root = inflater.inflate(R.layout.fragment_repayment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepaymentParentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.repaymentTabs;
      TabLayout repaymentTabs = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTabs == null) {
        break missingId;
      }

      id = R.id.repaymentViewPager;
      ViewPager2 repaymentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (repaymentViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even when every child was found.
      return new FragmentRepaymentParentBinding((LinearLayout) rootView, repaymentTabs,
          repaymentViewPager, toolbarLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
