/*
 * Binds the fragment_bids layout: a ConstraintLayout root with a swipe-refresh container, a
 * RecyclerView, an empty-state TextView and an included title row. The title row is exposed as a
 * nested ItemBidTitleBinding rather than a raw view. Both inflate overloads end in bind, which
 * fails on the first required view it cannot find.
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

public final class FragmentBidsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included title row's root. Callers reach that row's
   * children through ItemBidTitleBinding's own fields.
   */
  @NonNull
  public final ItemBidTitleBinding bidsRecyclerTitle;

  @NonNull
  public final RecyclerView bidsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout bidsSwipeRefresh;

  @NonNull
  public final TextView emptyText;

  private FragmentBidsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBidTitleBinding bidsRecyclerTitle, @NonNull RecyclerView bidsRecyclerView,
      @NonNull SwipeRefreshLayout bidsSwipeRefresh, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.bidsRecyclerTitle = bidsRecyclerTitle;
    this.bidsRecyclerView = bidsRecyclerView;
    this.bidsSwipeRefresh = bidsSwipeRefresh;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view. The manual addView below then
    // attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The four ids are checked in this order. On the first null, the block is left with id naming
    // that view, and the exception names it.
    missingId: {
      id = R.id.bidsRecyclerTitle;
      View bidsRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidsRecyclerTitle == null) {
        break missingId;
      }
      // The included row is wrapped immediately after it is found and before bidsRecyclerView is
      // looked up. If ItemBidTitleBinding.bind throws, the later views are never checked.
      ItemBidTitleBinding binding_bidsRecyclerTitle = ItemBidTitleBinding.bind(bidsRecyclerTitle);

      id = R.id.bidsRecyclerView;
      RecyclerView bidsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bidsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bidsSwipeRefresh;
      SwipeRefreshLayout bidsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bidsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // All four views were found. The root is cast to ConstraintLayout only now.
      return new FragmentBidsBinding((ConstraintLayout) rootView, binding_bidsRecyclerTitle,
          bidsRecyclerView, bidsSwipeRefresh, emptyText);
    }
    // The resource name of the failed id is looked up through rootView's Resources and appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
