/*
 * Binds the title row of the bonus transaction placeholder: a constraint root with two guidelines
 * and placeholder items for amount and title. bind finds each child by id below the root in the
 * order guideline7, guideline9, shimmerAmount, shimmerTitle, and throws with the resource name of
 * the first one missing. inflate builds the tree from the layout resource and defers to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemShimmerBonusTransactionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required even though it only guides the layout; a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline9;

  /**
   * Shares the ids shimmerAmount and shimmerTitle with the transaction row; each binding searches
   * only its own root, so the lookups stay separate.
   */
  @NonNull
  public final ShimmerItem shimmerAmount;

  @NonNull
  public final ShimmerItem shimmerTitle;

  private ItemShimmerBonusTransactionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull Guideline guideline9,
      @NonNull ShimmerItem shimmerAmount, @NonNull ShimmerItem shimmerTitle) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.shimmerAmount = shimmerAmount;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerBonusTransactionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent, which must then be non-null; with false,
   * parent only shapes the layout params.
   */
  @NonNull
  public static ItemShimmerBonusTransactionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_bonus_transaction_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerBonusTransactionTitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.guideline7;
      // The assignment casts to Guideline, so a view with this id but another type throws
      // ClassCastException.
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.shimmerAmount;
      ShimmerItem shimmerAmount = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAmount == null) {
        break missingId;
      }

      id = R.id.shimmerTitle;
      ShimmerItem shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // The root cast comes last and fails if the root is not a constraint layout, even when all
      // children were found.
      return new ItemShimmerBonusTransactionTitleBinding((ConstraintLayout) rootView, guideline7,
          guideline9, shimmerAmount, shimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
