/*
 * Binds the payments history layout, a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout, an empty-state TextView and two included sub-layouts. The included
 * sub-layouts are exposed as their own binding objects, not as views. inflate builds the tree and
 * calls bind, which looks up each id in order. For each include, bind hands the found view to that
 * layout's own bind before it goes on to the next id. Any id with no view ends the process with an
 * exception naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentPaymentsHistoryBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. The included layout's children are reached through this object's
   * own fields.
   */
  @NonNull
  public final ContentShimmerTemplatesHistoryBinding contentShimmer;

  /**
   * Also a nested binding, built from the view found under R.id.errorLayout.
   */
  @NonNull
  public final LayoutErrorSomethingWentWrongBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyState;

  private FragmentPaymentsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentShimmerTemplatesHistoryBinding contentShimmer,
      @NonNull LayoutErrorSomethingWentWrongBinding errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.contentShimmer = contentShimmer;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither given container params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below and not by the inflater. A true value
    // with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_payments_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. Views already bound, including nested bindings, are
    // discarded along with the block.
    missingId: {
      id = R.id.contentShimmer;
      // Looked up as a plain View, because only the nested binding's bind needs it, and it does
      // its own typing.
      View contentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contentShimmer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so anything it throws surfaces
      // before a missing errorLayout or recyclerView would be reported.
      ContentShimmerTemplatesHistoryBinding binding_contentShimmer = ContentShimmerTemplatesHistoryBinding.bind(contentShimmer);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Same pattern as contentShimmer. The found view is wrapped immediately, so errorLayout's
      // sub-views are bound before recyclerView is looked up.
      LayoutErrorSomethingWentWrongBinding binding_errorLayout = LayoutErrorSomethingWentWrongBinding.bind(errorLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Cast to SwipeRefreshLayout on assignment, so a view of another class at this id throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The two nested bindings go in where plain views would, and the root cast requires a
      // ConstraintLayout.
      return new FragmentPaymentsHistoryBinding((ConstraintLayout) rootView,
          binding_contentShimmer, binding_errorLayout, recyclerView, swipeRefresh, tvEmptyState);
    }
    // If contentShimmer and errorLayout are found but swipeRefresh is not, id holds
    // R.id.swipeRefresh, and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
