/*
 * Gives typed access to the used-passes screen's views under a CoordinatorLayout root. These are a
 * filter row with calendar and filter icons, two RecyclerViews each with a shimmer placeholder, a
 * toolbar, an empty-state label and two further labels. Both inflate overloads route through bind,
 * which checks all eleven children in declaration order and builds the binding only when every one
 * is found. Fields are final and set once, so a binding always refers to the views that existed
 * when bind ran.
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

public final class FragmentUsedPassesBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerFrameLayout shimmerPasses;

  @NonNull
  public final ShimmerFrameLayout shimmerProducts;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvCardPassesEmptyState;

  @NonNull
  public final TextView tvCards;

  @NonNull
  public final TextView tvDateFilter;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentUsedPassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clFilter, @NonNull ImageView ivCalendar, @NonNull ImageView ivFilter,
      @NonNull RecyclerView rvCardPasses, @NonNull RecyclerView rvProducts,
      @NonNull ShimmerFrameLayout shimmerPasses, @NonNull ShimmerFrameLayout shimmerProducts,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvCardPassesEmptyState,
      @NonNull TextView tvCards, @NonNull TextView tvDateFilter) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.rvCardPasses = rvCardPasses;
    this.rvProducts = rvProducts;
    this.shimmerPasses = shimmerPasses;
    this.shimmerProducts = shimmerProducts;
    this.toolbarLayout = toolbarLayout;
    this.tvCardPassesEmptyState = tvCardPassesEmptyState;
    this.tvCards = tvCards;
    this.tvDateFilter = tvDateFilter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsedPassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsedPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here because attach is false; the
    // explicit addView below is what adds the root. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_used_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsedPassesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Lookups run in the order of the fields, and the first null exits the block with id naming
    // the missing view. The remaining views are not searched for, so only one missing id is ever
    // reported.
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

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmerPasses;
      ShimmerFrameLayout shimmerPasses = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPasses == null) {
        break missingId;
      }

      id = R.id.shimmerProducts;
      ShimmerFrameLayout shimmerProducts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProducts == null) {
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

      id = R.id.tvCards;
      TextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      TextView tvDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilter == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the root view to be a
      // CoordinatorLayout, otherwise it throws ClassCastException.
      return new FragmentUsedPassesBinding((CoordinatorLayout) rootView, clFilter, ivCalendar,
          ivFilter, rvCardPasses, rvProducts, shimmerPasses, shimmerProducts, toolbarLayout,
          tvCardPassesEmptyState, tvCards, tvDateFilter);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name for the
    // error message. For example, a layout lacking rvProducts reports that id after clFilter
    // through rvCardPasses were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
