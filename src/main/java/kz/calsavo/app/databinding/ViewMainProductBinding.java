/*
 * Wraps the single required view of the product layout, its background image. inflate puts the
 * layout's content straight into the parent and binds that parent, so getRoot returns the caller's
 * own container. bind throws when the image is not found among the root's descendants.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewMainProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView productBackground;

  private ViewMainProductBinding(@NonNull View rootView, @NonNull ImageView productBackground) {
    this.rootView = rootView;
    this.productBackground = productBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_main_product, parent);
    return ViewMainProductBinding.bind(parent);
  }

  @NonNull
  public static ViewMainProductBinding bind(@NonNull View rootView) {
    // Only one view is required, so no labeled block or id variable is needed; the id is used
    // directly both here and in the error path.
    ImageView productBackground = ViewBindings.findChildViewById(rootView, R.id.product_background);
    if (productBackground == null) {
      // The error names the missing id, for example "kz.calsavo.app:id/product_background".
      String missingId = rootView.getResources().getResourceName(R.id.product_background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewMainProductBinding(rootView, productBackground);
  }
}
