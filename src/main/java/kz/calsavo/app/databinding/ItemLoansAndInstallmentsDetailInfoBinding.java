/*
 * Binds the loans-and-installments detail info layout, exposing its root ConstraintLayout,
 * ConstraintLayout helpers (one Barrier and two Groups), two dot images and six texts. bind walks
 * the children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root needs no lookup and is exposed twice: as rootView behind getRoot, and as the
 * public llRoot field. The inflate overloads only build the hierarchy and hand it to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoansAndInstallmentsDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * callers can show or hide them through this one field.
   */
  @NonNull
  public final Group groupFirstLine;

  @NonNull
  public final Group groupSecondLine;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  /**
   * Not a separate child: bind assigns the cast root here, so llRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvAccruedInterest;

  @NonNull
  public final TextView tvAccruedInterestAmount;

  @NonNull
  public final TextView tvLeftDetailValue;

  @NonNull
  public final TextView tvMainDebt;

  @NonNull
  public final TextView tvMainDebtAmount;

  @NonNull
  public final TextView tvRightDetailValue;

  private ItemLoansAndInstallmentsDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Group groupFirstLine, @NonNull Group groupSecondLine,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ConstraintLayout llRoot,
      @NonNull TextView tvAccruedInterest, @NonNull TextView tvAccruedInterestAmount,
      @NonNull TextView tvLeftDetailValue, @NonNull TextView tvMainDebt,
      @NonNull TextView tvMainDebtAmount, @NonNull TextView tvRightDetailValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupFirstLine = groupFirstLine;
    this.groupSecondLine = groupSecondLine;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.llRoot = llRoot;
    this.tvAccruedInterest = tvAccruedInterest;
    this.tvAccruedInterestAmount = tvAccruedInterestAmount;
    this.tvLeftDetailValue = tvLeftDetailValue;
    this.tvMainDebt = tvMainDebt;
    this.tvMainDebtAmount = tvMainDebtAmount;
    this.tvRightDetailValue = tvRightDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoansAndInstallmentsDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned binding's root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoansAndInstallmentsDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the detail root itself is returned for bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loans_and_installments_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoansAndInstallmentsDetailInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // Lookups follow field order: barrier, the two groups, the two dots, then six texts. If
    // tvMainDebt is absent, for instance, control leaves the block with id equal to
    // R.id.tvMainDebt, and the two later texts are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.groupFirstLine;
      Group groupFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstLine == null) {
        break missingId;
      }

      id = R.id.groupSecondLine;
      Group groupSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondLine == null) {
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

      // The root is cast rather than searched for, so llRoot can never trigger the missing-view
      // error. A root that is not a ConstraintLayout fails here with a ClassCastException, before
      // the text lookups run.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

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

      id = R.id.tvLeftDetailValue;
      TextView tvLeftDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDetailValue == null) {
        break missingId;
      }

      id = R.id.tvMainDebt;
      TextView tvMainDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDebt == null) {
        break missingId;
      }

      id = R.id.tvMainDebtAmount;
      TextView tvMainDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDebtAmount == null) {
        break missingId;
      }

      id = R.id.tvRightDetailValue;
      TextView tvRightDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDetailValue == null) {
        break missingId;
      }

      // The root is passed both as rootView and, already cast, as llRoot, so two fields hold the
      // same view.
      return new ItemLoansAndInstallmentsDetailInfoBinding((ConstraintLayout) rootView, barrier,
          groupFirstLine, groupSecondLine, ivDot1, ivDot2, llRoot, tvAccruedInterest,
          tvAccruedInterestAmount, tvLeftDetailValue, tvMainDebt, tvMainDebtAmount,
          tvRightDetailValue);
    }
    // Reached only when a break fired; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
