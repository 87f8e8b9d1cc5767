/*
 * Binds the content_shimmer_templates_history layout: a ShimmerFrameLayout root plus one ImageView
 * child with the id search. The inflate overloads create the tree detached, optionally add it to a
 * parent, and call bind. bind looks up the image first and throws naming that id if it is missing.
 * Only then does it cast the root, which is exposed both through getRoot and as shimmerLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ContentShimmerTemplatesHistoryBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ContentShimmerTemplatesHistoryBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView search, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.search = search;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShimmerTemplatesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShimmerTemplatesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here because attachToRoot is false.
    View root = inflater.inflate(R.layout.content_shimmer_templates_history, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShimmerTemplatesHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      // Returns null if no descendant carries this id, which leads to the exception below.
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Cast only after the lookup succeeds, so a missing search view is reported before a wrong
      // root type would throw ClassCastException.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ContentShimmerTemplatesHistoryBinding((ShimmerFrameLayout) rootView, search,
          shimmerLayout);
    }
    // search is the only lookup, so this message always names R.id.search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
