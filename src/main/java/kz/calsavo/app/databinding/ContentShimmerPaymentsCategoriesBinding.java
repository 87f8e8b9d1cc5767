/*
 * Binds the content_shimmer_payments_categories layout, whose only exposed view is its
 * ShimmerFrameLayout root. The inflate overloads create that root detached, optionally add it to a
 * parent, and then bind it. bind only checks for null and casts the root, so there are no child
 * lookups and no missing-id path.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ContentShimmerPaymentsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ContentShimmerPaymentsCategoriesBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShimmerPaymentsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShimmerPaymentsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; adding to parent happens
    // below.
    View root = inflater.inflate(R.layout.content_shimmer_payments_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShimmerPaymentsCategoriesBinding bind(@NonNull View rootView) {
    // This explicit check matters because bind makes no child lookups that would otherwise fail on
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException; shimmerLayout and getRoot
    // return the same object.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ContentShimmerPaymentsCategoriesBinding((ShimmerFrameLayout) rootView, shimmerLayout
        );
  }
}
