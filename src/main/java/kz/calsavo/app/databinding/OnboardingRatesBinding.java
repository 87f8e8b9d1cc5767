/*
 * Binds the onboarding_rates layout. Unlike the other onboarding layouts here, it has two title
 * and content pairs (rates and time) as well as the next, skip and overlay views. inflate creates
 * the view tree and calls bind. bind checks the seven ids in turn and builds the object only if
 * all of them are present. A caller keeps the instance to reach these views without repeated
 * lookups and uses getRoot to get the FrameLayout it places on screen.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.OverlayWithHoleImageView;

public final class OnboardingRatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentRates;

  @NonNull
  public final TextView contentTime;

  @NonNull
  public final Button ratesNext;

  @NonNull
  public final OverlayWithHoleImageView ratesOverlay;

  @NonNull
  public final TextView ratesSkip;

  @NonNull
  public final TextView titleRates;

  @NonNull
  public final TextView titleTime;

  /**
   * Reached only from bind, after all seven views were found, so each final field is non-null for
   * the life of the object.
   */
  private OnboardingRatesBinding(@NonNull FrameLayout rootView, @NonNull TextView contentRates,
      @NonNull TextView contentTime, @NonNull Button ratesNext,
      @NonNull OverlayWithHoleImageView ratesOverlay, @NonNull TextView ratesSkip,
      @NonNull TextView titleRates, @NonNull TextView titleTime) {
    this.rootView = rootView;
    this.contentRates = contentRates;
    this.contentTime = contentTime;
    this.ratesNext = ratesNext;
    this.ratesOverlay = ratesOverlay;
    this.ratesSkip = ratesSkip;
    this.titleRates = titleRates;
    this.titleTime = titleTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed here. The next statement acts on it, so the inflater never
    // attaches the view itself.
    View root = inflater.inflate(R.layout.onboarding_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingRatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups in a row. For example, if contentRates and contentTime are present but
    // ratesNext is missing, the block exits at the third check with id equal to R.id.ratesNext.
    missingId: {
      id = R.id.contentRates;
      TextView contentRates = ViewBindings.findChildViewById(rootView, id);
      if (contentRates == null) {
        break missingId;
      }

      id = R.id.contentTime;
      TextView contentTime = ViewBindings.findChildViewById(rootView, id);
      if (contentTime == null) {
        break missingId;
      }

      id = R.id.ratesNext;
      Button ratesNext = ViewBindings.findChildViewById(rootView, id);
      if (ratesNext == null) {
        break missingId;
      }

      id = R.id.ratesOverlay;
      OverlayWithHoleImageView ratesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ratesOverlay == null) {
        break missingId;
      }

      id = R.id.ratesSkip;
      TextView ratesSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratesSkip == null) {
        break missingId;
      }

      id = R.id.titleRates;
      TextView titleRates = ViewBindings.findChildViewById(rootView, id);
      if (titleRates == null) {
        break missingId;
      }

      id = R.id.titleTime;
      TextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view. The cast requires the root of the
      // layout to be a FrameLayout.
      return new OnboardingRatesBinding((FrameLayout) rootView, contentRates, contentTime,
          ratesNext, ratesOverlay, ratesSkip, titleRates, titleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported with an unchecked NullPointerException, so the caller sees the
    // failure at bind time, not when it later uses a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
