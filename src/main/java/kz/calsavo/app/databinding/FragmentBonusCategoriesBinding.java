/*
 * Holds typed references to the views of the bonus categories screen layout, so callers reach them
 * without their own lookups. Callers get an instance from one of the inflate methods, or from bind
 * on a view that is already inflated. Both inflate paths end in bind, which finds every required
 * child by ID and passes them all to the private constructor at once. A missing child stops
 * binding with a NullPointerException naming the missing ID, so a built instance always has every
 * field set. The object keeps no other state, and its fields never change after construction.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentBonusCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CardView cvBottom;

  /**
   * Not a view but a nested binding over the included error layout, built by its own bind from the
   * view found under R.id.errorState.
   */
  @NonNull
  public final LayoutErrorSomethingWentWrongBinding errorState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBonusMonth;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOpenWebsite;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentBonusCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull CardView cvBottom,
      @NonNull LayoutErrorSomethingWentWrongBinding errorState,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBonusMonth, @NonNull TextView tvDestination,
      @NonNull TextView tvOpenWebsite) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cvBottom = cvBottom;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvBonusMonth = tvBonusMonth;
    this.tvDestination = tvDestination;
    this.tvOpenWebsite = tvOpenWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. The parent only supplies
    // layout parameters and the attach is done by hand below, so the returned view is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bonus_categories, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is attached before
      // bind runs, so a bind failure leaves it already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // holds exactly the first missing view. The checks run in field order: with btnProceed present
    // and cvBottom absent, the error names cvBottom and the later views are never searched.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cvBottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.errorState;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if a view inside it is missing, and it does
      // so before the remaining lookups here run.
      LayoutErrorSomethingWentWrongBinding binding_errorState = LayoutErrorSomethingWentWrongBinding.bind(errorState);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBonusMonth;
      TextView tvBonusMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusMonth == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvOpenWebsite;
      TextView tvOpenWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWebsite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // instance when bind is handed a view from another layout.
      return new FragmentBonusCategoriesBinding((ConstraintLayout) rootView, btnProceed, cvBottom,
          binding_errorState, recyclerView, shimmerLayout, swipeRefresh, toolbar, tvBonusMonth,
          tvDestination, tvOpenWebsite);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry, e.g. one ending in id/tvOpenWebsite when that view is the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
