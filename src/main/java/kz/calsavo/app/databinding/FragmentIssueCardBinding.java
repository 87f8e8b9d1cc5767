/*
 * Binds the fragment_issue_card layout to typed fields: a FrameLayout root holding a
 * HornProgressView, an error container, an icon, title and description text, and two buttons. The
 * inflate overloads create the view tree and pass it to bind. bind looks up all seven children by
 * id and constructs the binding only after every lookup succeeds, so every public field is
 * non-null once an instance exists. The first missing child stops the lookups and raises an
 * exception naming that id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

/** A view binding class for the {@code fragment_issue_card} layout
 * file. */
public final class FragmentIssueCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was inflated or passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned once in the private constructor, and bind has already
   * checked it for null.
   */
  @NonNull
  public final Button backToMainButton;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final ImageView errorStateIcon;

  @NonNull
  public final TextView errorStateTitle;

  /**
   * bind accepts this only if the view found under progress_bar is a HornProgressView. Otherwise
   * the assignment from the generic lookup throws ClassCastException instead of breaking to the
   * missing-id path.
   */
  @NonNull
  public final HornProgressView progressBar;

  @NonNull
  public final Button tryAgainButton;

  private FragmentIssueCardBinding(@NonNull FrameLayout rootView,
      @NonNull Button backToMainButton, @NonNull ConstraintLayout errorContainer,
      @NonNull TextView errorStateDescription, @NonNull ImageView errorStateIcon,
      @NonNull TextView errorStateTitle, @NonNull HornProgressView progressBar,
      @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.backToMainButton = backToMainButton;
    this.errorContainer = errorContainer;
    this.errorStateDescription = errorStateDescription;
    this.errorStateIcon = errorStateIcon;
    this.errorStateTitle = errorStateTitle;
    this.progressBar = progressBar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below and the first failure wins. If both error_state_icon and
    // try_again_button are absent, only error_state_icon is reported, because the break happens at
    // its check and try_again_button is never looked up.
    missingId: {
      id = R.id.back_to_main_button;
      Button backToMainButton = ViewBindings.findChildViewById(rootView, id);
      if (backToMainButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_state_description;
      TextView errorStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStateDescription == null) {
        break missingId;
      }

      id = R.id.error_state_icon;
      ImageView errorStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorStateIcon == null) {
        break missingId;
      }

      id = R.id.error_state_title;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HornProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The cast throws if the root is not a
      // FrameLayout.
      return new FragmentIssueCardBinding((FrameLayout) rootView, backToMainButton, errorContainer,
          errorStateDescription, errorStateIcon, errorStateTitle, progressBar, tryAgainButton);
    }
    // id still holds the lookup that failed, so the name comes from that check.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, carrying the resource name of the failed
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
