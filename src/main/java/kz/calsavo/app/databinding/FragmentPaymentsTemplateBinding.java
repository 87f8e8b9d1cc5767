/*
 * Binds the fragment_payments_template layout: a CoordinatorLayout root holding two included
 * sub-layouts, a FrameLayout, a RecyclerView, a SwipeRefreshLayout and a TextView. inflate always
 * inflates the layout detached and then calls bind. bind finds each view by id and wraps the two
 * included roots in their own binding classes. It returns an instance only when all six views are
 * present. Callers reach the views inside an included layout through contentErrorState and
 * contentShimmer, not through this class's own fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentPaymentsTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of an included layout, built from the view that carries the contentErrorState id; the
   * included layout's own views are reached through it.
   */
  @NonNull
  public final LayoutErrorSomethingWentWrongBinding contentErrorState;

  @NonNull
  public final ContentShimmerPaymentsTemplatesInPaymentsBinding contentShimmer;

  @NonNull
  public final FrameLayout flTemplates;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyState;

  private FragmentPaymentsTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutErrorSomethingWentWrongBinding contentErrorState,
      @NonNull ContentShimmerPaymentsTemplatesInPaymentsBinding contentShimmer,
      @NonNull FrameLayout flTemplates, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.contentErrorState = contentErrorState;
    this.contentShimmer = contentShimmer;
    this.flTemplates = flTemplates;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root. parent, when
    // given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_payments_template, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup returns null, the block is left with id still set to that view's id, so the
    // exception below names it. For example, a missing refresh view yields "Missing required view
    // with ID: kz.calsavo.app:id/swipeRefresh".
    missingId: {
      id = R.id.contentErrorState;
      View contentErrorState = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorState == null) {
        break missingId;
      }
      // The included root is bound immediately, before the later lookups; anything thrown by that
      // bind leaves this method before those lookups run.
      LayoutErrorSomethingWentWrongBinding binding_contentErrorState = LayoutErrorSomethingWentWrongBinding.bind(contentErrorState);

      id = R.id.contentShimmer;
      View contentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contentShimmer == null) {
        break missingId;
      }
      ContentShimmerPaymentsTemplatesInPaymentsBinding binding_contentShimmer = ContentShimmerPaymentsTemplatesInPaymentsBinding.bind(contentShimmer);

      id = R.id.flTemplates;
      FrameLayout flTemplates = ViewBindings.findChildViewById(rootView, id);
      if (flTemplates == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentPaymentsTemplateBinding((CoordinatorLayout) rootView,
          binding_contentErrorState, binding_contentShimmer, flTemplates, recyclerView,
          swipeRefresh, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
