/*
 * Binds R.layout.fragment_exchange_onboarding, whose root is a ConstraintLayout, to four typed
 * fields. inflate inflates the layout, may attach it, then hands it to bind. bind checks
 * buttonsLayout, nextButton, onboardingImage and skipButton in that order and throws naming the
 * first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentExchangeOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView onboardingImage;

  /**
   * Declared as TextView even though its id names a button, matching the type bind uses for the
   * R.id.skipButton lookup.
   */
  @NonNull
  public final TextView skipButton;

  /**
   * Private, so only bind creates instances, and only after all four lookups returned non-null
   * views.
   */
  private FragmentExchangeOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull Button nextButton,
      @NonNull ImageView onboardingImage, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.nextButton = nextButton;
    this.onboardingImage = onboardingImage;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment, when requested, goes through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, leaving id set to the failing view's id for the
    // error message below.
    missingId: {
      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onboardingImage;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentExchangeOnboardingBinding((ConstraintLayout) rootView, buttonsLayout,
          nextButton, onboardingImage, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
