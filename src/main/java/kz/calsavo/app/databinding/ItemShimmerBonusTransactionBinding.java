/*
 * Binds a placeholder row for a bonus transaction: a constraint root holding two guidelines and
 * five placeholder items. bind searches below the root for each child in a fixed order, guidelines
 * first, then icon, amount, cashback, description and title. It throws on the first missing id,
 * naming that id's resource. inflate creates the tree from the layout resource and hands it to
 * bind, so both entry points produce the same fully checked object, whose final fields are set
 * once.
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

public final class ItemShimmerBonusTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline8;

  /**
   * First of five required placeholder fields, ivIcon through shimmerTitle, all of type
   * ShimmerItem.
   */
  @NonNull
  public final ShimmerItem ivIcon;

  @NonNull
  public final ShimmerItem shimmerAmount;

  @NonNull
  public final ShimmerItem shimmerCashback;

  @NonNull
  public final ShimmerItem shimmerDescription;

  @NonNull
  public final ShimmerItem shimmerTitle;

  private ItemShimmerBonusTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull Guideline guideline8, @NonNull ShimmerItem ivIcon,
      @NonNull ShimmerItem shimmerAmount, @NonNull ShimmerItem shimmerCashback,
      @NonNull ShimmerItem shimmerDescription, @NonNull ShimmerItem shimmerTitle) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.ivIcon = ivIcon;
    this.shimmerAmount = shimmerAmount;
    this.shimmerCashback = shimmerCashback;
    this.shimmerDescription = shimmerDescription;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerBonusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent and so needs a non-null parent; with false the
   * parent only guides the layout params.
   */
  @NonNull
  public static ItemShimmerBonusTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_bonus_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerBonusTransactionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.guideline6;
      // The lookup returns null both when no child has this id and when the root is not a view
      // group, and either case is reported as a missing view.
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The id ivIcon also appears in the bonus category row, but the search covers only this
      // root's subtree, so the two layouts do not interfere.
      ShimmerItem ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.shimmerAmount;
      ShimmerItem shimmerAmount = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAmount == null) {
        break missingId;
      }

      id = R.id.shimmerCashback;
      ShimmerItem shimmerCashback = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCashback == null) {
        break missingId;
      }

      id = R.id.shimmerDescription;
      ShimmerItem shimmerDescription = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDescription == null) {
        break missingId;
      }

      id = R.id.shimmerTitle;
      ShimmerItem shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all seven children are found, and fails if the root is not
      // a constraint layout.
      return new ItemShimmerBonusTransactionBinding((ConstraintLayout) rootView, guideline6,
          guideline8, ivIcon, shimmerAmount, shimmerCashback, shimmerDescription, shimmerTitle);
    }
    // Only a break reaches this line; a missing shimmerCashback, for instance, leaves id at
    // R.id.shimmerCashback, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
