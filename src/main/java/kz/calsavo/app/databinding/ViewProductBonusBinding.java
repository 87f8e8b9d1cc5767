/*
 * Binds the product bonus layout, which is inflated directly into a parent supplied by the caller;
 * that parent then serves as the root. inflate attaches the layout's views to parent and passes
 * parent to bind. bind looks up seven required views (image views, a barrier and two text views)
 * in a fixed order and builds the binding only if all of them are present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewProductBonusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView error;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ViewProductBonusBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView error, @NonNull Barrier iconBarrier, @NonNull ImageView image,
      @NonNull ImageView refresh, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.error = error;
    this.iconBarrier = iconBarrier;
    this.image = image;
    this.refresh = refresh;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so parent rather than the returned view is
    // bound, and repeated calls add the views again.
    inflater.inflate(R.layout.view_product_bonus, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductBonusBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message; if both error and title are
    // missing, error is reported because it comes first.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.icon_barrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewProductBonusBinding(rootView, arrow, error, iconBarrier, image, refresh, title,
          value);
    }
    // Reports the first missing view by its full resource name, such as "<package>:id/arrow" when
    // arrow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
