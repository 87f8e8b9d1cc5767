/*
 * Wraps the activity_children_requesting_money layout, whose root is a FragmentContainerView. That
 * one view is exposed both as navHostFragmentContainer and through getRoot, so bind performs no
 * child lookups and only validates and casts the root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ActivityChildrenRequestingMoneyBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  private ActivityChildrenRequestingMoneyBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenRequestingMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildrenRequestingMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the third argument, the inflater uses parent only for layout parameters and
    // returns the layout's own root. addView attaches that root when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_children_requesting_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildrenRequestingMoneyBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so this cast throws ClassCastException if the layout root is
    // another view type.
    FragmentContainerView navHostFragmentContainer = (FragmentContainerView) rootView;
    return new ActivityChildrenRequestingMoneyBinding((FragmentContainerView) rootView,
        navHostFragmentContainer);
  }
}
