/*
 * Binds the item_default_product layout: a ConstraintLayout row with an arrow image, a product
 * image and a name text. inflate builds the tree and passes its root to bind, which resolves the
 * three children by ID in that order. If one is absent, bind throws naming the first missing view.
 * On success the fields give callers direct access with no further findViewById calls.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDefaultProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView defaultProductArrowImageView;

  @NonNull
  public final ImageView defaultProductImageView;

  @NonNull
  public final TextView defaultProductNameTextView;

  private ItemDefaultProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView defaultProductArrowImageView,
      @NonNull ImageView defaultProductImageView,
      @NonNull TextView defaultProductNameTextView) {
    this.rootView = rootView;
    this.defaultProductArrowImageView = defaultProductArrowImageView;
    this.defaultProductImageView = defaultProductImageView;
    this.defaultProductNameTextView = defaultProductNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the new row itself, which bind needs. The manual addView
    // below is the only attach step, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_default_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultProductBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so after a break id names the view that failed. The
    // two images are checked before the text, so a layout missing both an image and the text
    // reports the image.
    int id;
    missingId: {
      id = R.id.defaultProductArrowImageView;
      ImageView defaultProductArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultProductArrowImageView == null) {
        break missingId;
      }

      id = R.id.defaultProductImageView;
      ImageView defaultProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultProductImageView == null) {
        break missingId;
      }

      id = R.id.defaultProductNameTextView;
      TextView defaultProductNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultProductNameTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new ItemDefaultProductBinding((ConstraintLayout) rootView,
          defaultProductArrowImageView, defaultProductImageView, defaultProductNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
