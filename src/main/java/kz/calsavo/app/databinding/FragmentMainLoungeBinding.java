/*
 * Binds the fragment_main_lounge layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each of the twenty required views by id and calls the private constructor only when all of them
 * are present. A binding therefore never holds a null field, and a layout that lacks any of the
 * ids fails at bind time instead. Instances keep only these references, so a freshly inflated tree
 * needs a new binding.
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
import kz.calsavo.app.core.view.ShimmerItem;
import kz.calsavo.app.core.view.chart.donut.impl.DonutChartView;

public final class FragmentMainLoungeBinding implements ViewBinding {
  /**
   * Private because the root is reached only through getRoot, which returns it already typed as
   * CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clDonutChart;

  @NonNull
  public final ConstraintLayout clSelectedEntry;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final DonutChartView donutView;

  @NonNull
  public final ImageView ivPassesIcon;

  /**
   * This class sets no adapter on either RecyclerView; that setup is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView rvAiportList;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * The three shimmer containers are found like any other child; nothing here starts or stops
   * their animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerAirport;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerChartValue;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvEntryCount;

  @NonNull
  public final TextView tvPassesTitle;

  /**
   * tvTitle holds a ShimmerItem rather than a TextView, so what can be done with it depends on the
   * ShimmerItem class.
   */
  @NonNull
  public final ShimmerItem tvTitle;

  @NonNull
  public final TextView tvTitleAdded;

  @NonNull
  public final TextView tvTitleAvailable;

  @NonNull
  public final TextView tvTitleUsed;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument list in bind exactly, because several parameters share
   * a type (three Views, seven TextViews) and a swap would still compile.
   */
  private FragmentMainLoungeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clDonutChart, @NonNull ConstraintLayout clSelectedEntry,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull DonutChartView donutView, @NonNull ImageView ivPassesIcon,
      @NonNull RecyclerView rvAiportList, @NonNull RecyclerView rvCategories,
      @NonNull ShimmerFrameLayout shimmerAirport, @NonNull ShimmerFrameLayout shimmerCategory,
      @NonNull ShimmerFrameLayout shimmerChartValue, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvChatTitle, @NonNull TextView tvEntryCount,
      @NonNull TextView tvPassesTitle, @NonNull ShimmerItem tvTitle,
      @NonNull TextView tvTitleAdded, @NonNull TextView tvTitleAvailable,
      @NonNull TextView tvTitleUsed) {
    // These assignments only store references; nothing here configures the views.
    this.rootView = rootView;
    this.clDonutChart = clDonutChart;
    this.clSelectedEntry = clSelectedEntry;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.donutView = donutView;
    this.ivPassesIcon = ivPassesIcon;
    this.rvAiportList = rvAiportList;
    this.rvCategories = rvCategories;
    this.shimmerAirport = shimmerAirport;
    this.shimmerCategory = shimmerCategory;
    this.shimmerChartValue = shimmerChartValue;
    this.toolbarLayout = toolbarLayout;
    this.tvChatTitle = tvChatTitle;
    this.tvEntryCount = tvEntryCount;
    this.tvPassesTitle = tvPassesTitle;
    this.tvTitle = tvTitle;
    this.tvTitleAdded = tvTitleAdded;
    this.tvTitleAvailable = tvTitleAvailable;
    this.tvTitleUsed = tvTitleUsed;
  }

  /**
   * Required by ViewBinding; every call returns the same CoordinatorLayout that bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; the
   * three-argument form is for when a parent is at hand.
   */
  @NonNull
  public static FragmentMainLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets parent supply layout params during
    // inflation, and keeps a single path through bind whether or not the view is attached. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first absent id in the order below. For example, if
   * both clDonutChart and tvTitleUsed are missing, only clDonutChart is reported.
   */
  @NonNull
  public static FragmentMainLoungeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.clDonutChart;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // this id fails with a ClassCastException, not the missing-view message.
      ConstraintLayout clDonutChart = ViewBindings.findChildViewById(rootView, id);
      if (clDonutChart == null) {
        break missingId;
      }

      id = R.id.clSelectedEntry;
      ConstraintLayout clSelectedEntry = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedEntry == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.donutView;
      DonutChartView donutView = ViewBindings.findChildViewById(rootView, id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.ivPassesIcon;
      ImageView ivPassesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPassesIcon == null) {
        break missingId;
      }

      id = R.id.rvAiportList;
      RecyclerView rvAiportList = ViewBindings.findChildViewById(rootView, id);
      if (rvAiportList == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.shimmerAirport;
      ShimmerFrameLayout shimmerAirport = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAirport == null) {
        break missingId;
      }

      id = R.id.shimmerCategory;
      ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory == null) {
        break missingId;
      }

      id = R.id.shimmerChartValue;
      ShimmerFrameLayout shimmerChartValue = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChartValue == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvChatTitle;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tvEntryCount;
      TextView tvEntryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryCount == null) {
        break missingId;
      }

      id = R.id.tvPassesTitle;
      TextView tvPassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassesTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ShimmerItem tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAdded;
      TextView tvTitleAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdded == null) {
        break missingId;
      }

      id = R.id.tvTitleAvailable;
      TextView tvTitleAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAvailable == null) {
        break missingId;
      }

      id = R.id.tvTitleUsed;
      TextView tvTitleUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUsed == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a CoordinatorLayout
      // throws a ClassCastException here.
      return new FragmentMainLoungeBinding((CoordinatorLayout) rootView, clDonutChart,
          clSelectedEntry, divider1, divider2, divider3, donutView, ivPassesIcon, rvAiportList,
          rvCategories, shimmerAirport, shimmerCategory, shimmerChartValue, toolbarLayout,
          tvChatTitle, tvEntryCount, tvPassesTitle, tvTitle, tvTitleAdded, tvTitleAvailable,
          tvTitleUsed);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
