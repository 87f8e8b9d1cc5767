/*
 * Binds the pager_front_new_multi_card layout, which must have a ConstraintLayout root containing
 * an ImageView with id card_front_image. Both inflate overloads pass the inflated root to bind,
 * which throws a NullPointerException naming that id if the image is not found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class PagerFrontNewMultiCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  private PagerFrontNewMultiCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFrontImage) {
    this.rootView = rootView;
    this.cardFrontImage = cardFrontImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFrontNewMultiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontNewMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent, while parent still
    // informs the layout params.
    View root = inflater.inflate(R.layout.pager_front_new_multi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontNewMultiCardBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean card_front_image was missing.
    missingId: {
      id = R.id.card_front_image;
      ImageView cardFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other layout type.
      return new PagerFrontNewMultiCardBinding((ConstraintLayout) rootView, cardFrontImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
