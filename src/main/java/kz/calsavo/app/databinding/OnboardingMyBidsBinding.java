/*
 * Wraps one inflated onboarding_my_bids layout and holds typed references to its root FrameLayout
 * and to five views found under it. A caller either calls inflate, which inflates the layout and
 * passes the result to bind, or calls bind on a view tree it already has. Both paths end in the
 * private constructor. bind looks the views up in a fixed order and fails on the first one that is
 * absent, so every instance holds five non-null references.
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

public final class OnboardingMyBidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button myBidsNext;

  @NonNull
  public final OverlayWithHoleImageView myBidsOverlay;

  @NonNull
  public final TextView myBidsSkip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and bind has already checked every argument for null.
   */
  private OnboardingMyBidsBinding(@NonNull FrameLayout rootView, @NonNull Button myBidsNext,
      @NonNull OverlayWithHoleImageView myBidsOverlay, @NonNull TextView myBidsSkip,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.myBidsNext = myBidsNext;
    this.myBidsOverlay = myBidsOverlay;
    this.myBidsSkip = myBidsSkip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMyBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is the target of addView
   * below.
   */
  @NonNull
  public static OnboardingMyBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. Attaching happens in the next step, so it happens at most once.
    View root = inflater.inflate(R.layout.onboarding_my_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMyBidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id, so
    // the code after the block knows which view to report.
    missingId: {
      id = R.id.myBidsNext;
      Button myBidsNext = ViewBindings.findChildViewById(rootView, id);
      if (myBidsNext == null) {
        break missingId;
      }

      id = R.id.myBidsOverlay;
      OverlayWithHoleImageView myBidsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (myBidsOverlay == null) {
        break missingId;
      }

      id = R.id.myBidsSkip;
      TextView myBidsSkip = ViewBindings.findChildViewById(rootView, id);
      if (myBidsSkip == null) {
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

      // The cast throws a ClassCastException if the root of the layout is not a FrameLayout.
      return new OnboardingMyBidsBinding((FrameLayout) rootView, myBidsNext, myBidsOverlay,
          myBidsSkip, tvContent, tvTitle);
    }
    // For example, if the skip view is missing, id is left as R.id.myBidsSkip, and the message
    // ends with the full resource name, which contains id/myBidsSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
