/*
 * Holds the views of the onboarding_settings layout: a FrameLayout root, a next button, an
 * overlay, a skip text view and two text views for title and content. inflate creates the tree and
 * calls bind, and bind can also wrap a tree inflated elsewhere. bind checks the five ids one after
 * another and builds the object only if all of them are found. getRoot then gives the root to
 * place on screen, and the public fields give direct access to the children.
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

public final class OnboardingSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and final, so callers read the button directly, and it never changes after
   * construction.
   */
  @NonNull
  public final Button settingsNext;

  @NonNull
  public final OverlayWithHoleImageView settingsOverlay;

  @NonNull
  public final TextView settingsSkip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has been through the null checks in bind.
   */
  private OnboardingSettingsBinding(@NonNull FrameLayout rootView, @NonNull Button settingsNext,
      @NonNull OverlayWithHoleImageView settingsOverlay, @NonNull TextView settingsSkip,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.settingsNext = settingsNext;
    this.settingsOverlay = settingsOverlay;
    this.settingsSkip = settingsSkip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned without being added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only for layout parameters. The
    // addView call below does the attaching.
    View root = inflater.inflate(R.layout.onboarding_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets any failed lookup jump straight to the error path while id still holds
    // the id that failed.
    missingId: {
      id = R.id.settingsNext;
      Button settingsNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsNext == null) {
        break missingId;
      }

      id = R.id.settingsOverlay;
      OverlayWithHoleImageView settingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (settingsOverlay == null) {
        break missingId;
      }

      id = R.id.settingsSkip;
      TextView settingsSkip = ViewBindings.findChildViewById(rootView, id);
      if (settingsSkip == null) {
        break missingId;
      }

      // R.id.tvContent is shared with other onboarding layouts. The search is limited to views
      // under this rootView, so only this layout's view is found.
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

      // All five lookups succeeded. The cast requires the root of the layout to be a FrameLayout.
      return new OnboardingSettingsBinding((FrameLayout) rootView, settingsNext, settingsOverlay,
          settingsSkip, tvContent, tvTitle);
    }
    // getResourceName turns the failing id into a readable name. For example, a missing tvTitle
    // gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
