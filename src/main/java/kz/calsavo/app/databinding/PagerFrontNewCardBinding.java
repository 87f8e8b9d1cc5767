/*
 * Binds the pager_front_new_card layout, whose ConstraintLayout root must contain one required
 * ImageView with id card_front_image. Both inflate overloads end in bind, which throws a
 * NullPointerException naming that id as soon as the image is found to be absent.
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

public final class PagerFrontNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  private PagerFrontNewCardBinding(@NonNull ConstraintLayout rootView,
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
  public static PagerFrontNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // container, while attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.pager_front_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontNewCardBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and leaves id set to card_front_image for the error message.
    missingId: {
      id = R.id.card_front_image;
      ImageView cardFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PagerFrontNewCardBinding((ConstraintLayout) rootView, cardFrontImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
