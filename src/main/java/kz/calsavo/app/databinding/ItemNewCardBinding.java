/*
 * Wraps the item_new_card layout, whose single bound child is a ShapeableImageView inside a
 * ConstraintLayout root; inflate builds the views, and bind resolves that image by id or throws.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.calsavo.app.R;

public final class ItemNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageCard;

  private ItemNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageCard) {
    this.rootView = rootView;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemNewCardBinding.bind(root);
  }

  @NonNull
  public static ItemNewCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageCard;
      ShapeableImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The root is cast after the lookup; a root of another type throws ClassCastException.
      return new ItemNewCardBinding((ConstraintLayout) rootView, imageCard);
    }
    // There is only one lookup, so reaching here always means imageCard was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
