/*
 * Holds typed references to the views of the fragment_transfers_history layout: three included
 * layouts wrapped in their own binding classes, plus a RecyclerView, a SwipeRefreshLayout and a
 * toolbar. Both inflate methods end in bind, which resolves all six children by id and only then
 * calls the private constructor, so no field is ever null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTransfersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next two hold binding objects for included layouts, built in bind from the
   * views found under their ids.
   */
  @NonNull
  public final LayoutChooseTransferPeriodBinding choosePeriod;

  @NonNull
  public final ContentShimmerTemplatesHistoryBinding contentShimmer;

  @NonNull
  public final LayoutErrorSomethingWentWrongBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentTransfersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutChooseTransferPeriodBinding choosePeriod,
      @NonNull ContentShimmerTemplatesHistoryBinding contentShimmer,
      @NonNull LayoutErrorSomethingWentWrongBinding errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.choosePeriod = choosePeriod;
    this.contentShimmer = contentShimmer;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_transfers_history, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // If choosePeriod is missing, the block breaks before any nested binding is built; if a later
    // view is missing, the nested bindings already built are simply dropped with the exception.
    missingId: {
      id = R.id.choosePeriod;
      View choosePeriod = ViewBindings.findChildViewById(rootView, id);
      if (choosePeriod == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind never receives
      // null.
      LayoutChooseTransferPeriodBinding binding_choosePeriod = LayoutChooseTransferPeriodBinding.bind(choosePeriod);

      id = R.id.contentShimmer;
      View contentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contentShimmer == null) {
        break missingId;
      }
      ContentShimmerTemplatesHistoryBinding binding_contentShimmer = ContentShimmerTemplatesHistoryBinding.bind(contentShimmer);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorSomethingWentWrongBinding binding_errorLayout = LayoutErrorSomethingWentWrongBinding.bind(errorLayout);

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

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All six children were found; the cast requires the layout root to be a ConstraintLayout or
      // throws ClassCastException.
      return new FragmentTransfersHistoryBinding((ConstraintLayout) rootView, binding_choosePeriod,
          binding_contentShimmer, binding_errorLayout, recyclerView, swipeRefresh, toolbarLayout);
    }
    // Reports the first missing child by resource name, for example one ending in id/recyclerView,
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
