/*
 * Binds the bonus transactions section: a transaction list with its shimmer placeholder, an
 * empty-state text and an error container with its message and retry control. inflate adds the
 * layout's views to a caller-supplied parent and passes that parent to bind, so getRoot returns
 * the parent. bind looks the six views up by id in a fixed order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing one.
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

public final class ContentBonusOverviewTransactionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRetryTransactions;

  @NonNull
  public final ConstraintLayout clTransactionsErrorState;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final ShimmerFrameLayout shimmerTransactions;

  @NonNull
  public final TextView tvErrorOccurred;

  @NonNull
  public final TextView tvTransactionsEmptyState;

  private ContentBonusOverviewTransactionsBinding(@NonNull View rootView,
      @NonNull TextView btnRetryTransactions,
      @NonNull ConstraintLayout clTransactionsErrorState, @NonNull RecyclerView rvTransactions,
      @NonNull ShimmerFrameLayout shimmerTransactions, @NonNull TextView tvErrorOccurred,
      @NonNull TextView tvTransactionsEmptyState) {
    this.rootView = rootView;
    this.btnRetryTransactions = btnRetryTransactions;
    this.clTransactionsErrorState = clTransactionsErrorState;
    this.rvTransactions = rvTransactions;
    this.shimmerTransactions = shimmerTransactions;
    this.tvErrorOccurred = tvErrorOccurred;
    this.tvTransactionsEmptyState = tvTransactionsEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusOverviewTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is caught here with an exception
    // naming the argument before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the views to parent and returns parent, so the result is unused and
    // the lookups run over the parent and everything already under it.
    inflater.inflate(R.layout.content_bonus_overview_transactions, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusOverviewTransactionsBinding bind(@NonNull View rootView) {
    // id always holds the most recent id tried, so after a break it is the one whose view was not
    // found.
    int id;
    missingId: {
      id = R.id.btnRetryTransactions;
      TextView btnRetryTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryTransactions == null) {
        break missingId;
      }

      id = R.id.clTransactionsErrorState;
      ConstraintLayout clTransactionsErrorState = ViewBindings.findChildViewById(rootView, id);
      if (clTransactionsErrorState == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.shimmerTransactions;
      ShimmerFrameLayout shimmerTransactions = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTransactions == null) {
        break missingId;
      }

      // The chart binding looks up the same id name; the search covers the whole subtree of
      // rootView, so the code relies on this id occurring once under that root.
      id = R.id.tvErrorOccurred;
      TextView tvErrorOccurred = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOccurred == null) {
        break missingId;
      }

      id = R.id.tvTransactionsEmptyState;
      TextView tvTransactionsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionsEmptyState == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every field of the new binding is non-null.
      return new ContentBonusOverviewTransactionsBinding(rootView, btnRetryTransactions,
          clTransactionsErrorState, rvTransactions, shimmerTransactions, tvErrorOccurred,
          tvTransactionsEmptyState);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
