/*
 * Binds the fragment_available_passes layout: a CoordinatorLayout root holding a data container, a
 * divider, a RecyclerView, two ShimmerFrameLayouts, a toolbar, four TextViews and a ShimmerItem.
 * Both inflate overloads pass the inflated root to bind. bind resolves all eleven children by id,
 * in a fixed order, before the private constructor stores them in final fields. Callers read the
 * fields directly, and getRoot hands the root to whatever hosts the screen.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentAvailablePassesBinding implements ViewBinding {
  /**
   * bind casts the passed view to CoordinatorLayout only in its final constructor call, after all
   * eleven lookups succeed. A root of another type therefore surfaces as ClassCastException only
   * when every child was found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clAvailablyData;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvAiportList;

  @NonNull
  public final ShimmerFrameLayout shimmerAirport;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvAvailableDateValue;

  @NonNull
  public final TextView tvAvailableQty;

  @NonNull
  public final TextView tvAvailableQtyTitle;

  @NonNull
  public final TextView tvAvailableTitle;

  /**
   * ShimmerItem is the app's own view class. It is looked up like the rest, so a view with this id
   * but any other class fails the typed assignment in bind.
   */
  @NonNull
  public final ShimmerItem tvTitle;

  private FragmentAvailablePassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clAvailablyData, @NonNull View divider,
      @NonNull RecyclerView rvAiportList, @NonNull ShimmerFrameLayout shimmerAirport,
      @NonNull ShimmerFrameLayout shimmerCategory, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvAvailableDateValue, @NonNull TextView tvAvailableQty,
      @NonNull TextView tvAvailableQtyTitle, @NonNull TextView tvAvailableTitle,
      @NonNull ShimmerItem tvTitle) {
    this.rootView = rootView;
    this.clAvailablyData = clAvailablyData;
    this.divider = divider;
    this.rvAiportList = rvAiportList;
    this.shimmerAirport = shimmerAirport;
    this.shimmerCategory = shimmerCategory;
    this.toolbarLayout = toolbarLayout;
    this.tvAvailableDateValue = tvAvailableDateValue;
    this.tvAvailableQty = tvAvailableQty;
    this.tvAvailableQtyTitle = tvAvailableQtyTitle;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailablePassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailablePassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. It is added by hand only when attachToParent
    // is true, and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_available_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailablePassesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Lookups run in this fixed order and leave the block at the first null. For example, if both
    // divider and tvTitle are absent, only divider is reported. The order decides which id the
    // exception names, not whether binding fails.
    missingId: {
      id = R.id.clAvailablyData;
      ConstraintLayout clAvailablyData = ViewBindings.findChildViewById(rootView, id);
      if (clAvailablyData == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvAiportList;
      RecyclerView rvAiportList = ViewBindings.findChildViewById(rootView, id);
      if (rvAiportList == null) {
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

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailableDateValue;
      TextView tvAvailableDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableDateValue == null) {
        break missingId;
      }

      id = R.id.tvAvailableQty;
      TextView tvAvailableQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQty == null) {
        break missingId;
      }

      id = R.id.tvAvailableQtyTitle;
      TextView tvAvailableQtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQtyTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailableTitle;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ShimmerItem tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null. The root is cast
      // here, so the constructor always receives fully resolved views.
      return new FragmentAvailablePassesBinding((CoordinatorLayout) rootView, clAvailablyData,
          divider, rvAiportList, shimmerAirport, shimmerCategory, toolbarLayout,
          tvAvailableDateValue, tvAvailableQty, tvAvailableQtyTitle, tvAvailableTitle, tvTitle);
    }
    // id still holds the last value assigned before the break. That is the failed lookup's id,
    // which getResourceName turns into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
