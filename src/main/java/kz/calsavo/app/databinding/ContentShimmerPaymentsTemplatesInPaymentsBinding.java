/*
 * Binds the content_shimmer_payments_templates_in_payments layout, whose single exposed view is
 * its ShimmerFrameLayout root. The inflate overloads build the root detached, add it to the parent
 * only when asked, and then pass it to bind. bind rejects null, casts the root, and stores it
 * twice, as rootView and as shimmerLayout.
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

public final class ContentShimmerPaymentsTemplatesInPaymentsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ContentShimmerPaymentsTemplatesInPaymentsBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ContentShimmerPaymentsTemplatesInPaymentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShimmerPaymentsTemplatesInPaymentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while addView below
    // controls whether the root joins it.
    View root = inflater.inflate(R.layout.content_shimmer_payments_templates_in_payments, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShimmerPaymentsTemplatesInPaymentsBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check that catches a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ContentShimmerPaymentsTemplatesInPaymentsBinding((ShimmerFrameLayout) rootView,
        shimmerLayout);
  }
}
