/*
 * Binds fragment_added_passes, whose root is a CoordinatorLayout, to final fields for a filter bar
 * with two icons and a date text, a RecyclerView, a ShimmerFrameLayout, an empty-state text and a
 * toolbar. Both inflate overloads build the view tree from the layout and hand it to bind. bind
 * looks up all eight children by ID in field-name order and throws, naming the first one it cannot
 * find. Otherwise it passes the children to the private constructor, and the fields then never
 * change.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAddedPassesBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; bind fills it by casting the root to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvCardPasses;

  /**
   * Held next to rvCardPasses and tvCardPassesEmptyState; this class sets no visibility, so which
   * of them shows is left to callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerPasses;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvCardPassesEmptyState;

  @NonNull
  public final TextView tvDateFilter;

  /**
   * Stores nine references in field order; bind is the only caller and reaches it only after every
   * lookup succeeded.
   */
  private FragmentAddedPassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clFilter, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivFilter, @NonNull RecyclerView rvCardPasses,
      @NonNull ShimmerFrameLayout shimmerPasses, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvCardPassesEmptyState, @NonNull TextView tvDateFilter) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.rvCardPasses = rvCardPasses;
    this.shimmerPasses = shimmerPasses;
    this.toolbarLayout = toolbarLayout;
    this.tvCardPassesEmptyState = tvCardPassesEmptyState;
    this.tvDateFilter = tvDateFilter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddedPassesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddedPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view itself comes back, not parent; when
    // attachToParent is true it is added to parent on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_added_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddedPassesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the
    // constructor below is skipped.
    missingId: {
      id = R.id.clFilter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rvCardPasses;
      RecyclerView rvCardPasses = ViewBindings.findChildViewById(rootView, id);
      if (rvCardPasses == null) {
        break missingId;
      }

      id = R.id.shimmerPasses;
      ShimmerFrameLayout shimmerPasses = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPasses == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCardPassesEmptyState;
      TextView tvCardPassesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPassesEmptyState == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      TextView tvDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilter == null) {
        break missingId;
      }

      // The cast comes only after all eight lookups passed; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentAddedPassesBinding((CoordinatorLayout) rootView, clFilter, ivCalendar,
          ivFilter, rvCardPasses, shimmerPasses, toolbarLayout, tvCardPassesEmptyState,
          tvDateFilter);
    }
    // Example: if ivFilter is missing, the message ends with kz.calsavo.app:id/ivFilter, the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
