/*
 * Wraps the view tree of the dialog_monthly_multi_repayment_confirmed layout in an object exposing
 * its back button, status image, RecyclerView, error message and title, with the ConstraintLayout
 * root returned by getRoot. inflate creates the tree unattached, optionally adds it to a parent
 * and passes it to bind, and bind can also be called on a view inflated elsewhere. All five
 * children are required and are checked in field order. The first one missing ends the call with a
 * NullPointerException naming its resource.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogMonthlyMultiRepaymentConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every reference has been found, so callers need no null
   * checks on the fields.
   */
  private DialogMonthlyMultiRepaymentConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ImageView ivStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivStatus = ivStatus;
    this.recyclerView = recyclerView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the result is detached, and its root's layout params
   * from the layout are not applied without a parent.
   */
  @NonNull
  public static DialogMonthlyMultiRepaymentConfirmedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthlyMultiRepaymentConfirmedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from adding root to parent, so this returns the layout's own root;
    // a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_monthly_multi_repayment_confirmed, parent, false);
    // Assumes parent is non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthlyMultiRepaymentConfirmedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so at a break it names the first child not found; the
      // checks run in the order btnBack, ivStatus, recyclerView, tvErrorMessage, tvTitle.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other type fails with a
      // ClassCastException even though every child was found.
      return new DialogMonthlyMultiRepaymentConfirmedBinding((ConstraintLayout) rootView, btnBack,
          ivStatus, recyclerView, tvErrorMessage, tvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
