/*
 * Binds the content_shimmer_transfers_templates_in_transfers layout, exposing only its
 * ShimmerFrameLayout root. The inflate overloads create that root detached, add it to the given
 * parent when attachToParent is true, and then bind it. bind throws on a null root and casts it,
 * storing the same object as rootView and shimmerLayout. No child is looked up, so no missing-id
 * error can occur.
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

public final class ContentShimmerTransfersTemplatesInTransfersBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ContentShimmerTransfersTemplatesInTransfersBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ContentShimmerTransfersTemplatesInTransfersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShimmerTransfersTemplatesInTransfersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent affects only layout parameters until addView runs.
    View root = inflater.inflate(R.layout.content_shimmer_transfers_templates_in_transfers, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShimmerTransfersTemplatesInTransfersBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root would otherwise go unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ContentShimmerTransfersTemplatesInTransfersBinding((ShimmerFrameLayout) rootView,
        shimmerLayout);
  }
}
