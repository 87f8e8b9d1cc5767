/*
 * Binds the best-bid onboarding layout to typed fields. inflate creates the view tree from the
 * layout resource and hands its root to bind. bind finds four required children by id, an overlay
 * view, a content text, and next and skip controls, and returns them with the FrameLayout root, or
 * throws for the first one missing.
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

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * a binding exists.
 */
public final class OnboardingBestBidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bestBidContent;

  @NonNull
  public final Button bestBidNext;

  /**
   * bestBidOverlay is an OverlayWithHoleImageView from the app's core.view package. A view with
   * this id of another type throws ClassCastException in bind.
   */
  @NonNull
  public final OverlayWithHoleImageView bestBidOverlay;

  @NonNull
  public final TextView bestBidSkip;

  private OnboardingBestBidBinding(@NonNull FrameLayout rootView, @NonNull TextView bestBidContent,
      @NonNull Button bestBidNext, @NonNull OverlayWithHoleImageView bestBidOverlay,
      @NonNull TextView bestBidSkip) {
    this.rootView = rootView;
    this.bestBidContent = bestBidContent;
    this.bestBidNext = bestBidNext;
    this.bestBidOverlay = bestBidOverlay;
    this.bestBidSkip = bestBidSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBestBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBestBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the FrameLayout itself and bind searches under it;
    // the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.onboarding_best_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBestBidBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, so when the block is left early it names the
    // first missing view in the order content, next, overlay, skip.
    missingId: {
      id = R.id.bestBidContent;
      TextView bestBidContent = ViewBindings.findChildViewById(rootView, id);
      if (bestBidContent == null) {
        break missingId;
      }

      id = R.id.bestBidNext;
      Button bestBidNext = ViewBindings.findChildViewById(rootView, id);
      if (bestBidNext == null) {
        break missingId;
      }

      id = R.id.bestBidOverlay;
      OverlayWithHoleImageView bestBidOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bestBidOverlay == null) {
        break missingId;
      }

      id = R.id.bestBidSkip;
      TextView bestBidSkip = ViewBindings.findChildViewById(rootView, id);
      if (bestBidSkip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children are found, so a wrong root
      // type surfaces only when every child exists.
      return new OnboardingBestBidBinding((FrameLayout) rootView, bestBidContent, bestBidNext,
          bestBidOverlay, bestBidSkip);
    }
    // getResourceName turns the missing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
