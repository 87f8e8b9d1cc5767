/*
 * Wraps the activity_children_card_otp layout, whose root is a FragmentContainerView. That single
 * view is exposed both as fragmentContainerView and through getRoot, so bind needs no child
 * lookups and never reports a missing view.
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

public final class ActivityChildrenCardOtpBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityChildrenCardOtpBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenCardOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildrenCardOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout parameters but returns the layout's own root,
    // because attaching is left to addView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_children_card_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildrenCardOtpBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check stops a null root from being stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
    return new ActivityChildrenCardOtpBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
