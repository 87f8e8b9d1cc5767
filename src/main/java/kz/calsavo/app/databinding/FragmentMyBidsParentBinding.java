/*
 * Gives typed access to the views of the my-bids parent screen: a FrameLayout root holding a tab
 * layout, a toolbar, a view pager and an onboarding sub-layout with its own binding. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required view by id in a
 * fixed order and builds the binding only when all four are present. The first absent view aborts
 * bind with a NullPointerException naming its id, so every field of a built instance is non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.exchange.bids.my.view.LockableTabLayout;
import kz.calsavo.app.ui.exchange.bids.my.view.LockableViewPager;

public final class FragmentMyBidsParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OnboardingMyBidsDeleteBinding onboardingMyBidsDelete;

  @NonNull
  public final LockableTabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final LockableViewPager viewPager;

  private FragmentMyBidsParentBinding(@NonNull FrameLayout rootView,
      @NonNull OnboardingMyBidsDeleteBinding onboardingMyBidsDelete,
      @NonNull LockableTabLayout tabLayout, @NonNull MaterialToolbar toolbarLayout,
      @NonNull LockableViewPager viewPager) {
    this.rootView = rootView;
    this.onboardingMyBidsDelete = onboardingMyBidsDelete;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBidsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root. Attaching happens afterwards through addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentMyBidsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bids_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBidsParentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.onboarding_my_bids_delete;
      View onboardingMyBidsDelete = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMyBidsDelete == null) {
        break missingId;
      }
      // The onboarding view becomes the root of its own binding, and that binding is built before
      // tabLayout is checked, so an exception from it surfaces first.
      OnboardingMyBidsDeleteBinding binding_onboardingMyBidsDelete = OnboardingMyBidsDeleteBinding.bind(onboardingMyBidsDelete);

      id = R.id.tabLayout;
      LockableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      LockableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyBidsParentBinding((FrameLayout) rootView, binding_onboardingMyBidsDelete,
          tabLayout, toolbarLayout, viewPager);
    }
    // id still holds the id that failed; if tabLayout is absent, for example, the message ends
    // with its resource name, in the form package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
