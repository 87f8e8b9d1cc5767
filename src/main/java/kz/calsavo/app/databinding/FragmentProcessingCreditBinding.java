/*
 * Binds the fragment_processing_credit layout, a ConstraintLayout that holds a progress view and
 * an error state made of a title, a description, an icon, a retry button and a Group. The layout
 * ids are snake_case while the fields use camelCase, so button_retry becomes buttonRetry, and bind
 * is where that mapping is made. Both inflate overloads lead to bind, which throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

public final class FragmentProcessingCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views it references;
   * bind looks it up under id error_group like any other view.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final ImageView errorStateIcon;

  @NonNull
  public final TextView errorStateTitle;

  /**
   * Custom progress view type; bind only requires it to exist under id status_progress_bar and to
   * be of this type.
   */
  @NonNull
  public final HornProgressView statusProgressBar;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private FragmentProcessingCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull Group errorGroup,
      @NonNull TextView errorStateDescription, @NonNull ImageView errorStateIcon,
      @NonNull TextView errorStateTitle, @NonNull HornProgressView statusProgressBar) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorGroup = errorGroup;
    this.errorStateDescription = errorStateDescription;
    this.errorStateIcon = errorStateIcon;
    this.errorStateTitle = errorStateTitle;
    this.statusProgressBar = statusProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessingCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessingCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the explicit addView below
    // attaches the view when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_processing_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessingCreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order button_retry, error_group, error_state_description,
    // error_state_icon, error_state_title, status_progress_bar; with both error_group and
    // status_progress_bar absent, the break comes at error_group, so that is the id reported.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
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

      id = R.id.status_progress_bar;
      HornProgressView statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      return new FragmentProcessingCreditBinding((ConstraintLayout) rootView, buttonRetry,
          errorGroup, errorStateDescription, errorStateIcon, errorStateTitle, statusProgressBar);
    }
    // getResourceName gives the full name, for example kz.calsavo.app:id/button_retry, so the
    // message shows the snake_case layout id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
