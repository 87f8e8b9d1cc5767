/*
 * Wraps the onboarding_start_bids layout in an object with a FrameLayout root and five child
 * views: a next button, an overlay, a skip text view, a title and content. Both inflate overloads
 * produce the view tree and pass it to bind. bind checks each required id in order and builds the
 * binding through the private constructor only when all five are present. If any view is absent,
 * bind throws a NullPointerException carrying that view's resource name.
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

public final class OnboardingStartBidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once set, because bind rejects a tree that lacks this button before construction.
   */
  @NonNull
  public final Button startBidsNext;

  @NonNull
  public final OverlayWithHoleImageView startBidsOverlay;

  @NonNull
  public final TextView startBidsSkip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them. Nothing else can call this constructor.
   */
  private OnboardingStartBidsBinding(@NonNull FrameLayout rootView, @NonNull Button startBidsNext,
      @NonNull OverlayWithHoleImageView startBidsOverlay, @NonNull TextView startBidsSkip,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.startBidsNext = startBidsNext;
    this.startBidsOverlay = startBidsOverlay;
    this.startBidsSkip = startBidsSkip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStartBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with parent null and attachToParent false, which returns a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStartBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It inflates with false so that the root is added
    // once, in the step below.
    View root = inflater.inflate(R.layout.onboarding_start_bids, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStartBidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, if startBidsOverlay and
    // tvContent are both missing, the error reports startBidsOverlay.
    missingId: {
      id = R.id.startBidsNext;
      // findChildViewById looks through the views under rootView, not at rootView itself.
      Button startBidsNext = ViewBindings.findChildViewById(rootView, id);
      if (startBidsNext == null) {
        break missingId;
      }

      id = R.id.startBidsOverlay;
      OverlayWithHoleImageView startBidsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (startBidsOverlay == null) {
        break missingId;
      }

      id = R.id.startBidsSkip;
      TextView startBidsSkip = ViewBindings.findChildViewById(rootView, id);
      if (startBidsSkip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The cast requires a FrameLayout at the
      // root of the layout.
      return new OnboardingStartBidsBinding((FrameLayout) rootView, startBidsNext, startBidsOverlay,
          startBidsSkip, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name, so a failure shows exactly which
    // view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
