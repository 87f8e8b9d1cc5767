/*
 * Binds the bonus chart section: a donut chart, a categories list, two shimmer placeholders, an
 * error state with a retry control and several text views, all looked up by id under one parent.
 * inflate merges the layout into the given parent and passes that parent to bind, so getRoot
 * returns the caller's view group rather than a root of the layout. bind checks the twelve ids in
 * turn and either returns a binding holding all of them or throws, naming the first one absent.
 * Every public field is therefore non-null once an instance exists.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.chart.donut.impl.DonutChartView;

public final class ContentBonusOverviewChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so the layout may use any TextView subclass for this retry control, but
   * callers reach only TextView methods through this field.
   */
  @NonNull
  public final TextView btnRetryChart;

  @NonNull
  public final ConstraintLayout clDonutChart;

  @NonNull
  public final ConstraintLayout clDonutErrorState;

  @NonNull
  public final DonutChartView donutView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final ShimmerFrameLayout shimmerCategories;

  @NonNull
  public final ShimmerFrameLayout shimmerChartValue;

  @NonNull
  public final TextView tvBonusInDonut;

  @NonNull
  public final TextView tvBonusPerMonthValue;

  @NonNull
  public final TextView tvDateFilter;

  @NonNull
  public final TextView tvErrorOccurred;

  @NonNull
  public final TextView tvFilter;

  private ContentBonusOverviewChartBinding(@NonNull View rootView,
      @NonNull TextView btnRetryChart, @NonNull ConstraintLayout clDonutChart,
      @NonNull ConstraintLayout clDonutErrorState, @NonNull DonutChartView donutView,
      @NonNull RecyclerView rvCategories, @NonNull ShimmerFrameLayout shimmerCategories,
      @NonNull ShimmerFrameLayout shimmerChartValue, @NonNull TextView tvBonusInDonut,
      @NonNull TextView tvBonusPerMonthValue, @NonNull TextView tvDateFilter,
      @NonNull TextView tvErrorOccurred, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.btnRetryChart = btnRetryChart;
    this.clDonutChart = clDonutChart;
    this.clDonutErrorState = clDonutErrorState;
    this.donutView = donutView;
    this.rvCategories = rvCategories;
    this.shimmerCategories = shimmerCategories;
    this.shimmerChartValue = shimmerChartValue;
    this.tvBonusInDonut = tvBonusInDonut;
    this.tvBonusPerMonthValue = tvBonusPerMonthValue;
    this.tvDateFilter = tvDateFilter;
    this.tvErrorOccurred = tvErrorOccurred;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusOverviewChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException naming the argument before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this overload attaches the views to parent and returns parent, so the
    // return value is dropped and bind is given the parent itself.
    inflater.inflate(R.layout.content_bonus_overview_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusOverviewChartBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the first id not found in the
    // order listed below.
    int id;
    missingId: {
      id = R.id.btnRetryChart;
      TextView btnRetryChart = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryChart == null) {
        break missingId;
      }

      id = R.id.clDonutChart;
      ConstraintLayout clDonutChart = ViewBindings.findChildViewById(rootView, id);
      if (clDonutChart == null) {
        break missingId;
      }

      id = R.id.clDonutErrorState;
      ConstraintLayout clDonutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (clDonutErrorState == null) {
        break missingId;
      }

      id = R.id.donutView;
      // findChildViewById is generic and takes its type from this assignment, so a view with this
      // id of another class fails with ClassCastException, not with the missing-view message.
      DonutChartView donutView = ViewBindings.findChildViewById(rootView, id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.shimmerCategories;
      ShimmerFrameLayout shimmerCategories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategories == null) {
        break missingId;
      }

      id = R.id.shimmerChartValue;
      ShimmerFrameLayout shimmerChartValue = ViewBindings.findChildViewById(rootView, id);
      if (shimmerChartValue == null) {
        break missingId;
      }

      id = R.id.tvBonusInDonut;
      TextView tvBonusInDonut = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusInDonut == null) {
        break missingId;
      }

      id = R.id.tvBonusPerMonthValue;
      TextView tvBonusPerMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPerMonthValue == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      TextView tvDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilter == null) {
        break missingId;
      }

      // The transactions binding looks up the same id name, and each lookup searches the whole
      // subtree of its root, so the code relies on this id occurring once under the root passed
      // in.
      id = R.id.tvErrorOccurred;
      TextView tvErrorOccurred = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOccurred == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      return new ContentBonusOverviewChartBinding(rootView, btnRetryChart, clDonutChart,
          clDonutErrorState, donutView, rvCategories, shimmerCategories, shimmerChartValue,
          tvBonusInDonut, tvBonusPerMonthValue, tvDateFilter, tvErrorOccurred, tvFilter);
    }
    // Reached only through a break; the resource name of the unfound id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
