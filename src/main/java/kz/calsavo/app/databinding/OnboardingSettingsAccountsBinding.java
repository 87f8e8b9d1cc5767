/*
 * Binds the onboarding_settings_accounts layout to an object with a FrameLayout root and five
 * child views: a next button, an overlay, a skip text view, a title and content. Creating the
 * object always goes through bind, either directly or by way of inflate, which inflates the layout
 * first. bind looks up the five ids in a fixed order. It returns the binding only if all five are
 * found, and otherwise throws a NullPointerException naming the first missing id.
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

public final class OnboardingSettingsAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guaranteed non-null once the object exists, because bind never calls the constructor with a
   * null view.
   */
  @NonNull
  public final Button settingsAccountsNext;

  @NonNull
  public final OverlayWithHoleImageView settingsAccountsOverlay;

  @NonNull
  public final TextView settingsAccountsSkip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in the order bind found them and stores each one unchanged.
   */
  private OnboardingSettingsAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull Button settingsAccountsNext,
      @NonNull OverlayWithHoleImageView settingsAccountsOverlay,
      @NonNull TextView settingsAccountsSkip, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.settingsAccountsNext = settingsAccountsNext;
    this.settingsAccountsOverlay = settingsAccountsOverlay;
    this.settingsAccountsSkip = settingsAccountsSkip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root stays the FrameLayout passed to bind for the whole life of the binding.
    return rootView;
  }

  @NonNull
  public static OnboardingSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller adds the root to a view group
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSettingsAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true. Attaching is done separately
    // below, so the view is never added twice.
    View root = inflater.inflate(R.layout.onboarding_settings_accounts, parent, false);
    if (attachToParent) {
      // Throws if parent is null here, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSettingsAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the search, so a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.settingsAccountsNext;
      Button settingsAccountsNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsNext == null) {
        break missingId;
      }

      id = R.id.settingsAccountsOverlay;
      // Searches only the views under rootView, so an OverlayWithHoleImageView elsewhere in the
      // window is never matched.
      OverlayWithHoleImageView settingsAccountsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsOverlay == null) {
        break missingId;
      }

      id = R.id.settingsAccountsSkip;
      TextView settingsAccountsSkip = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsSkip == null) {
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

      // Reached only when all five views are present. The cast needs a FrameLayout at the root of
      // the layout.
      return new OnboardingSettingsAccountsBinding((FrameLayout) rootView, settingsAccountsNext,
          settingsAccountsOverlay, settingsAccountsSkip, tvContent, tvTitle);
    }
    // For example, a layout without settingsAccountsSkip stops at the third check, and the message
    // ends with a name containing id/settingsAccountsSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
