/*
 * Gives typed access to the connection-error layout: a ConstraintLayout root with an
 * AppCompatImageView, a retry Button and two TextViews. Inflating and binding an existing tree
 * both go through bind, which looks the four children up by id. It returns them with the root or
 * throws naming the first one missing, so callers can rely on every field being non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleText;

  private LayoutConnectionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView errorImage, @NonNull Button retryButton,
      @NonNull TextView retryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.retryButton = retryButton;
    this.retryText = retryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params, while the
    // layout root itself is returned for bind.
    View root = inflater.inflate(R.layout.layout_connection_error, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is error_image, retry_button, retry_text, title_text; with retry_button and title_text
    // both missing, the message names retry_button.
    missingId: {
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.error_image);
      if (errorImage == null) {
        id = R.id.error_image;
        break missingId;
      }

      Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
      if (retryButton == null) {
        id = R.id.retry_button;
        break missingId;
      }

      TextView retryText = ViewBindings.findChildViewById(rootView, R.id.retry_text);
      if (retryText == null) {
        id = R.id.retry_text;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new LayoutConnectionErrorBinding((ConstraintLayout) rootView, errorImage, retryButton,
          retryText, titleText);
    }
    // getResourceName gives e.g. kz.calsavo.app:id/error_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
