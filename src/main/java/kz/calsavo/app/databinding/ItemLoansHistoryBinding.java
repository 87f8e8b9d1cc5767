/*
 * Binds the item_loans_history layout, whose root is a ConstraintLayout, to one Barrier, one
 * ImageView and six TextViews. inflate builds the tree from the layout and hands it to bind, which
 * looks up all eight children in the same order as the fields. Each lookup sets id before its null
 * check, so the exception names the first absent view in that order. The root is cast to
 * ConstraintLayout only in the final constructor call, after every lookup has succeeded. The
 * returned object only holds the references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoansHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing by itself, yet it is still required: bind throws if the layout has no
   * view with this id, just as it does for the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemLoansHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivLogo, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvStatus, @NonNull TextView tvSum, @NonNull TextView tvSumTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvStatus = tvStatus;
    this.tvSum = tvSum;
    this.tvSumTitle = tvSumTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoansHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; callers that add it to a
    // list or group later should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoansHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the inflater build layout params for that
    // parent; addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loans_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoansHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // id is assigned before each lookup, not after it, so at a break it already names the view
    // that failed. With tvDate and tvSum both absent, the message names tvDate, because tvDate is
    // checked first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumTitle;
      TextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with a ClassCastException instead of the missing-view message.
      return new ItemLoansHistoryBinding((ConstraintLayout) rootView, barrier, ivLogo, tvDate,
          tvDateTitle, tvStatus, tvSum, tvSumTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
