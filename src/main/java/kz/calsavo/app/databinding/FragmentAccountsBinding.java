/*
 * Binds layout fragment_accounts to typed fields, two of which are nested bindings for included
 * sub-layouts. inflate builds the tree and sends its root to bind. bind checks six ids in order,
 * stopping at the first absent one, and passes included containers to their own bind methods as
 * soon as they are found. Only a fully resolved layout reaches the private constructor and the
 * final cast of the root to ConstraintLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the container with id connection_error_layout; its own fields expose that
   * container's children.
   */
  @NonNull
  public final LayoutConnectionErrorBinding connectionErrorLayout;

  @NonNull
  public final LinearLayout llProducts;

  /**
   * Also a nested binding, bound right after ll_products is found and before sv_accounts is looked
   * up.
   */
  @NonNull
  public final ViewShimmerInAccountsBinding shimmerAccountView;

  @NonNull
  public final NestedScrollView svAccounts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutConnectionErrorBinding connectionErrorLayout,
      @NonNull LinearLayout llProducts, @NonNull ViewShimmerInAccountsBinding shimmerAccountView,
      @NonNull NestedScrollView svAccounts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.connectionErrorLayout = connectionErrorLayout;
    this.llProducts = llProducts;
    this.shimmerAccountView = shimmerAccountView;
    this.svAccounts = svAccounts;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the returned view the layout root, not parent. Callers passing
    // attachToParent true must supply a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connection_error_layout;
      View connectionErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorLayout == null) {
        break missingId;
      }
      // This is the first lookup, so an error in the included sub-layout surfaces before any other
      // id in this layout is checked. It is reported under the sub-layout's own id.
      LayoutConnectionErrorBinding binding_connectionErrorLayout = LayoutConnectionErrorBinding.bind(connectionErrorLayout);

      id = R.id.ll_products;
      LinearLayout llProducts = ViewBindings.findChildViewById(rootView, id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.shimmer_account_view;
      View shimmerAccountView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAccountView == null) {
        break missingId;
      }
      // ViewShimmerInAccountsBinding.bind receives the plain container View and does its own child
      // checks.
      ViewShimmerInAccountsBinding binding_shimmerAccountView = ViewShimmerInAccountsBinding.bind(shimmerAccountView);

      id = R.id.sv_accounts;
      NestedScrollView svAccounts = ViewBindings.findChildViewById(rootView, id);
      if (svAccounts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all six ids resolved. A root that is not a ConstraintLayout then fails
      // with ClassCastException.
      return new FragmentAccountsBinding((ConstraintLayout) rootView, binding_connectionErrorLayout,
          llProducts, binding_shimmerAccountView, svAccounts, swipeRefresh, toolbarLayout);
    }
    // If, say, sv_accounts is absent, id equals R.id.sv_accounts here and the message names it.
    // swipeRefresh and toolbarLayout stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
