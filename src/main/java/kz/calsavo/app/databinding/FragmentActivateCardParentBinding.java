/*
 * Binds layout fragment_activate_card_parent to typed fields. inflate produces the view tree and
 * gives its root to bind. bind finds the tab strip, the pager and the toolbar by id, treats the
 * root as the container field, and builds the binding only when every lookup found a view.
 * Otherwise it reports the first missing id.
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

public final class FragmentActivateCardParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout activationTabs;

  @NonNull
  public final ViewPager2 activationViewPager;

  /**
   * Refers to the same view as rootView; bind assigns it through a cast of the root rather than an
   * id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentActivateCardParentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout activationTabs, @NonNull ViewPager2 activationViewPager,
      @NonNull LinearLayout container, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activationTabs = activationTabs;
    this.activationViewPager = activationViewPager;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateCardParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value for bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activate_card_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateCardParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activationTabs;
      TabLayout activationTabs = ViewBindings.findChildViewById(rootView, id);
      if (activationTabs == null) {
        break missingId;
      }

      id = R.id.activationViewPager;
      ViewPager2 activationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activationViewPager == null) {
        break missingId;
      }

      // Executes only after both activationTabs and activationViewPager were found. A root of
      // another type throws ClassCastException here, before toolbar is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentActivateCardParentBinding((LinearLayout) rootView, activationTabs,
          activationViewPager, container, toolbar);
    }
    // Only a break leads here, with id set to the lookup that failed. A missing toolbar, for
    // example, yields a message naming the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
