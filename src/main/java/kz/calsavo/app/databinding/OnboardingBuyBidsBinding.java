/*
 * Binds the onboarding_buy_bids layout, whose binding exposes only its FrameLayout root and no
 * child views. The inflate overloads inflate the layout and pass the result to bind, which wraps
 * it after a null check.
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

public final class OnboardingBuyBidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnboardingBuyBidsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBuyBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBuyBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_buy_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBuyBidsBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, null is the only input bind rejects here; a root that is not a
    // FrameLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingBuyBidsBinding((FrameLayout) rootView);
  }
}
