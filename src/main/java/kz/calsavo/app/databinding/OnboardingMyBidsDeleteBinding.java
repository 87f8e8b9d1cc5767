/*
 * Holds the views of the onboarding_my_bids_delete layout: the FrameLayout root, a button, an
 * OverlayWithHoleImageView and two text views. inflate builds the view tree and hands it to bind,
 * and bind can also be called on its own with an existing tree. In either case an instance exists
 * only after all four child views were found. A missing view ends in a NullPointerException that
 * names it.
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

public final class OnboardingMyBidsDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button myBidsDeleteNext;

  @NonNull
  public final OverlayWithHoleImageView myBidsDeleteOverlay;

  @NonNull
  public final TextView myBidsDeleteSkip;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private OnboardingMyBidsDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull Button myBidsDeleteNext, @NonNull OverlayWithHoleImageView myBidsDeleteOverlay,
      @NonNull TextView myBidsDeleteSkip, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.myBidsDeleteNext = myBidsDeleteNext;
    this.myBidsDeleteOverlay = myBidsDeleteOverlay;
    this.myBidsDeleteSkip = myBidsDeleteSkip;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMyBidsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the root comes back detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingMyBidsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to work out layout parameters. The view is added to the
    // parent in the next step, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.onboarding_my_bids_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMyBidsDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first null, which leaves id holding that
    // view's id.
    missingId: {
      id = R.id.myBidsDeleteNext;
      // findChildViewById searches the views below rootView, so a match on rootView itself does
      // not count.
      Button myBidsDeleteNext = ViewBindings.findChildViewById(rootView, id);
      if (myBidsDeleteNext == null) {
        break missingId;
      }

      id = R.id.myBidsDeleteOverlay;
      OverlayWithHoleImageView myBidsDeleteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (myBidsDeleteOverlay == null) {
        break missingId;
      }

      id = R.id.myBidsDeleteSkip;
      TextView myBidsDeleteSkip = ViewBindings.findChildViewById(rootView, id);
      if (myBidsDeleteSkip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new OnboardingMyBidsDeleteBinding((FrameLayout) rootView, myBidsDeleteNext,
          myBidsDeleteOverlay, myBidsDeleteSkip, tvContent);
    }
    // getResourceName turns the numeric id back into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
