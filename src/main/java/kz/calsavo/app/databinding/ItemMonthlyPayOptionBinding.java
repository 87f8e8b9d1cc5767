/*
 * Binds the monthly pay option row under a ConstraintLayout root. The row holds a selection check
 * box, a divider wrapped in its own nested binding, two ConstraintLayout Group helpers, three
 * images and six text views. Both inflate methods finish in bind, which resolves the thirteen
 * child ids in a fixed order. It stops at the first missing one and throws a NullPointerException
 * with its resource name. The divider view is found like any other child but then passed to
 * ItemDividerBinding.bind, so callers reach it through that nested binding rather than as a plain
 * view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemMonthlyPayOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  /**
   * A nested binding, not a View; it is built from the child found under R.id.divider.
   */
  @NonNull
  public final ItemDividerBinding divider;

  /**
   * Both Group fields are ConstraintLayout helpers: changing a group's visibility applies to every
   * view it references, so a set of views can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupFinesInfo;

  @NonNull
  public final Group groupOverdueInfo;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAccruedInterest;

  @NonNull
  public final TextView tvAccruedInterestAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOverdueAmount;

  @NonNull
  public final TextView tvOverdueDate;

  @NonNull
  public final TextView tvTitle;

  private ItemMonthlyPayOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull ItemDividerBinding divider,
      @NonNull Group groupFinesInfo, @NonNull Group groupOverdueInfo, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivIcon, @NonNull TextView tvAccruedInterest,
      @NonNull TextView tvAccruedInterestAmount, @NonNull TextView tvAmount,
      @NonNull TextView tvOverdueAmount, @NonNull TextView tvOverdueDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.divider = divider;
    this.groupFinesInfo = groupFinesInfo;
    this.groupOverdueInfo = groupOverdueInfo;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivIcon = ivIcon;
    this.tvAccruedInterest = tvAccruedInterest;
    this.tvAccruedInterestAmount = tvAccruedInterestAmount;
    this.tvAmount = tvAmount;
    this.tvOverdueAmount = tvOverdueAmount;
    this.tvOverdueDate = tvOverdueDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyPayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind requires.
    View root = inflater.inflate(R.layout.item_monthly_pay_option, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyPayOptionBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress. For example, if tvAmount is missing, the nine earlier
    // checks pass, id equals R.id.tvAmount at the break, and the message names that id.
    int id;
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View because the divider is handed to its own binding below rather than
      // stored directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing divider is reported by this method as
      // R.id.divider. The later lookups wait until this nested bind returns.
      ItemDividerBinding binding_divider = ItemDividerBinding.bind(divider);

      id = R.id.groupFinesInfo;
      // A Group is looked up like any view; a missing group stops binding just as a missing text
      // view would.
      Group groupFinesInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupFinesInfo == null) {
        break missingId;
      }

      id = R.id.groupOverdueInfo;
      Group groupOverdueInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupOverdueInfo == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAccruedInterest;
      TextView tvAccruedInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvAccruedInterest == null) {
        break missingId;
      }

      id = R.id.tvAccruedInterestAmount;
      TextView tvAccruedInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccruedInterestAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvOverdueAmount;
      TextView tvOverdueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueAmount == null) {
        break missingId;
      }

      id = R.id.tvOverdueDate;
      TextView tvOverdueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes binding_divider, not the raw divider view, into the divider field; the root cast
      // requires a ConstraintLayout.
      return new ItemMonthlyPayOptionBinding((ConstraintLayout) rootView, cbSelected, binding_divider,
          groupFinesInfo, groupOverdueInfo, ivDot1, ivDot2, ivIcon, tvAccruedInterest,
          tvAccruedInterestAmount, tvAmount, tvOverdueAmount, tvOverdueDate, tvTitle);
    }
    // Reachable only through a break, so id names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
