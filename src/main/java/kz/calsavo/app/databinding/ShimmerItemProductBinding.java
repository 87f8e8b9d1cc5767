/*
 * Binds the shimmer_item_product layout, whose root view is the only bound view. bind casts the
 * root to ShimmerItem and uses it as both the root and shimmerTitle, with no child lookups.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ShimmerItemProductBinding implements ViewBinding {
  @NonNull
  private final ShimmerItem rootView;

  @NonNull
  public final ShimmerItem shimmerTitle;

  private ShimmerItemProductBinding(@NonNull ShimmerItem rootView,
      @NonNull ShimmerItem shimmerTitle) {
    this.rootView = rootView;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ShimmerItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemProductBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-ID path, since there are no children to
    // search. Its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; the same instance then fills both
    // constructor arguments.
    ShimmerItem shimmerTitle = (ShimmerItem) rootView;
    return new ShimmerItemProductBinding(shimmerTitle, shimmerTitle);
  }
}
