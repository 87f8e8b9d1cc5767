/*
 * Gives typed access to the views of the onboarding_sell_bids layout: a next button, an overlay, a
 * skip text view, a title and content. Control passes from either inflate overload to bind, and
 * from bind to the private constructor. After that, getRoot returns the FrameLayout root. Nothing
 * is checked after construction, because bind has already required every view to be present.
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

public final class OnboardingSellBidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and set once, so a binding always points at the views of the tree
   * it was built from.
   */
  @NonNull
  public final Button sellBidsNext;

  @NonNull
  public final OverlayWithHoleImageView sellBidsOverlay;

  @NonNull
  public final TextView sellBidsSkip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private OnboardingSellBidsBinding(@NonNull FrameLayout rootView, @NonNull Button sellBidsNext,
      @NonNull OverlayWithHoleImageView sellBidsOverlay, @NonNull TextView sellBidsSkip,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sellBidsNext = sellBidsNext;
    this.sellBidsOverlay = sellBidsOverlay;
    this.sellBidsSkip = sellBidsSkip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSellBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and no parent supplies
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSellBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_sell_bids, parent, false);
    // This is the only place the root joins the parent, which keeps attaching separate from
    // inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSellBidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which view is reported when several are absent. For example, if
    // both sellBidsSkip and tvTitle are missing, the error names sellBidsSkip.
    missingId: {
      id = R.id.sellBidsNext;
      Button sellBidsNext = ViewBindings.findChildViewById(rootView, id);
      if (sellBidsNext == null) {
        break missingId;
      }

      id = R.id.sellBidsOverlay;
      OverlayWithHoleImageView sellBidsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sellBidsOverlay == null) {
        break missingId;
      }

      id = R.id.sellBidsSkip;
      TextView sellBidsSkip = ViewBindings.findChildViewById(rootView, id);
      if (sellBidsSkip == null) {
        break missingId;
      }

      // The tvContent and tvTitle ids are shared with other onboarding layouts. The search is
      // limited to views under rootView, so only views from this layout match.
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

      // The cast requires the root of onboarding_sell_bids to be a FrameLayout. Any other root
      // type throws a ClassCastException here.
      return new OnboardingSellBidsBinding((FrameLayout) rootView, sellBidsNext, sellBidsOverlay,
          sellBidsSkip, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name, not the bare integer, so a failure shows
    // which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
