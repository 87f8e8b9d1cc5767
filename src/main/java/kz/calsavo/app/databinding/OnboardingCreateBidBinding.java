/*
 * Holds the root of the onboarding_create_bid layout, a FrameLayout with no child views exposed.
 * Both inflate overloads end in bind, so a holder built from a fresh inflation and one built from
 * an existing view are made the same way.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class OnboardingCreateBidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnboardingCreateBidBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCreateBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCreateBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout params here;
    // the manual addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.onboarding_create_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCreateBidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingCreateBidBinding((FrameLayout) rootView);
  }
}
