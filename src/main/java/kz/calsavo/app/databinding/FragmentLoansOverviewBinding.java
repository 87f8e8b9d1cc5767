/*
 * Holds typed references to the views of the fragment_loans_overview layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated tree to bind. Both paths end in bind, which finds every required view
 * by id and passes them all to the private constructor. Four sub-sections are wrapped in their own
 * binding objects rather than kept as raw views. Once an instance exists, every reference it holds
 * is final and was checked to be non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class FragmentLoansOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnInstallmentAfter;

  @NonNull
  public final MaterialButton btnInstallmentBefore;

  /**
   * Typed as TextView, so callers get only TextView methods here, unlike the installment and
   * repayment fields, which are Button types.
   */
  @NonNull
  public final TextView btnOpenHistory;

  @NonNull
  public final Button btnRepayment;

  @NonNull
  public final ConstraintLayout clGracePeriod;

  /**
   * Nested binding for a sub-layout; that sub-layout's own views are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final ErrorStateLoansOverviewBottomBinding errorBottom;

  @NonNull
  public final ErrorStateLoansOverviewTopBinding errorTop;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final RecyclerView rvActiveOperations;

  @NonNull
  public final RecyclerView rvBanners;

  /**
   * Like the error bindings, the shimmer sections are held as nested bindings built from the
   * sub-layout roots found in bind.
   */
  @NonNull
  public final ShimmerLoansOverviewBottomBinding shimmerBottom;

  @NonNull
  public final ShimmerLoansOverviewTopBinding shimmerTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvLoanLimit;

  @NonNull
  public final TextView tvPreferentialPeriod;

  @NonNull
  public final TextView tvPreferentialPeriodValue;

  /**
   * Private so that instances come only from bind, where every argument has already been found;
   * the constructor itself only stores references and checks nothing.
   */
  private FragmentLoansOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnInstallmentAfter,
      @NonNull MaterialButton btnInstallmentBefore, @NonNull TextView btnOpenHistory,
      @NonNull Button btnRepayment, @NonNull ConstraintLayout clGracePeriod,
      @NonNull ErrorStateLoansOverviewBottomBinding errorBottom,
      @NonNull ErrorStateLoansOverviewTopBinding errorTop, @NonNull ImageView ivCalendar,
      @NonNull RecyclerView rvActiveOperations, @NonNull RecyclerView rvBanners,
      @NonNull ShimmerLoansOverviewBottomBinding shimmerBottom,
      @NonNull ShimmerLoansOverviewTopBinding shimmerTop,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAvailable, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvEmptyState, @NonNull TextView tvLoanLimit,
      @NonNull TextView tvPreferentialPeriod, @NonNull TextView tvPreferentialPeriodValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnInstallmentAfter = btnInstallmentAfter;
    this.btnInstallmentBefore = btnInstallmentBefore;
    this.btnOpenHistory = btnOpenHistory;
    this.btnRepayment = btnRepayment;
    this.clGracePeriod = clGracePeriod;
    this.errorBottom = errorBottom;
    this.errorTop = errorTop;
    this.ivCalendar = ivCalendar;
    this.rvActiveOperations = rvActiveOperations;
    this.rvBanners = rvBanners;
    this.shimmerBottom = shimmerBottom;
    this.shimmerTop = shimmerTop;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvAvailable = tvAvailable;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvEmptyState = tvEmptyState;
    this.tvLoanLimit = tvLoanLimit;
    this.tvPreferentialPeriod = tvPreferentialPeriod;
    this.tvPreferentialPeriodValue = tvPreferentialPeriodValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates without a parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentLoansOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoansOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the parent only
    // supplies layout params and the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loans_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as a view handed in from outside, so
    // a layout that lacks one of the ids fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentLoansOverviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Labeled block: each lookup writes id before searching, so on break the variable holds the id
    // of the first view not found, in the order below, and later views are never checked. Example:
    // if appBar is found but btnInstallmentAfter is not, id ends as R.id.btnInstallmentAfter and
    // the search stops there.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, so a match can sit at any depth,
      // but the root itself is never matched.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnInstallmentAfter;
      MaterialButton btnInstallmentAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentAfter == null) {
        break missingId;
      }

      id = R.id.btnInstallmentBefore;
      MaterialButton btnInstallmentBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentBefore == null) {
        break missingId;
      }

      id = R.id.btnOpenHistory;
      TextView btnOpenHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenHistory == null) {
        break missingId;
      }

      id = R.id.btnRepayment;
      Button btnRepayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRepayment == null) {
        break missingId;
      }

      id = R.id.clGracePeriod;
      ConstraintLayout clGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (clGracePeriod == null) {
        break missingId;
      }

      id = R.id.errorBottom;
      View errorBottom = ViewBindings.findChildViewById(rootView, id);
      if (errorBottom == null) {
        break missingId;
      }
      // The sub-layout is bound right away, before the later lookups; if its own bind throws, that
      // exception escapes and none of the views after errorBottom are looked up.
      ErrorStateLoansOverviewBottomBinding binding_errorBottom = ErrorStateLoansOverviewBottomBinding.bind(errorBottom);

      id = R.id.errorTop;
      View errorTop = ViewBindings.findChildViewById(rootView, id);
      if (errorTop == null) {
        break missingId;
      }
      ErrorStateLoansOverviewTopBinding binding_errorTop = ErrorStateLoansOverviewTopBinding.bind(errorTop);

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.rvActiveOperations;
      RecyclerView rvActiveOperations = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveOperations == null) {
        break missingId;
      }

      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.shimmerBottom;
      View shimmerBottom = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottom == null) {
        break missingId;
      }
      ShimmerLoansOverviewBottomBinding binding_shimmerBottom = ShimmerLoansOverviewBottomBinding.bind(shimmerBottom);

      id = R.id.shimmerTop;
      View shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }
      ShimmerLoansOverviewTopBinding binding_shimmerTop = ShimmerLoansOverviewTopBinding.bind(shimmerTop);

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

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvLoanLimit;
      TextView tvLoanLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanLimit == null) {
        break missingId;
      }

      id = R.id.tvPreferentialPeriod;
      TextView tvPreferentialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPeriod == null) {
        break missingId;
      }

      id = R.id.tvPreferentialPeriodValue;
      TextView tvPreferentialPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPeriodValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a view of another type passed
      // to bind gets through every lookup and then fails here with a ClassCastException.
      return new FragmentLoansOverviewBinding((CoordinatorLayout) rootView, appBar,
          btnInstallmentAfter, btnInstallmentBefore, btnOpenHistory, btnRepayment, clGracePeriod,
          binding_errorBottom, binding_errorTop, ivCalendar, rvActiveOperations, rvBanners,
          binding_shimmerBottom, binding_shimmerTop, swipeRefresh, toolbar, tvAvailable,
          tvAvailableBalance, tvEmptyState, tvLoanLimit, tvPreferentialPeriod,
          tvPreferentialPeriodValue);
    }
    // Reached only by a break, so id is always set. getResourceName turns the int into the
    // resource's full name, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
