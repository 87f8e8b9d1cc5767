/*
 * Binds the overdue loan banner layout: its root ConstraintLayout, two images (an arrow and a
 * status icon), and two texts, tvOverdueAmount and tvStatus. Callers either inflate the layout
 * through an inflate overload or pass an existing view to bind. Both paths share bind's ordered,
 * fail-fast lookup, so a returned binding always holds four non-null children.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoanPaymentBannerOverdueBinding implements ViewBinding {
  /**
   * Set once in the constructor; getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvOverdueAmount;

  @NonNull
  public final TextView tvStatus;

  private ItemLoanPaymentBannerOverdueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivStatus,
      @NonNull TextView tvOverdueAmount, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivStatus = ivStatus;
    this.tvOverdueAmount = tvOverdueAmount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanPaymentBannerOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the result is a
    // standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanPaymentBannerOverdueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step a given parent only supplies layout params. The addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loan_payment_banner_overdue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanPaymentBannerOverdueBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // Lookups run arrow, status icon, overdue amount, then status text. If the first two succeed
    // and tvOverdueAmount is absent, id holds R.id.tvOverdueAmount when control leaves the block,
    // and its resource name goes into the message.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvOverdueAmount;
      TextView tvOverdueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemLoanPaymentBannerOverdueBinding((ConstraintLayout) rootView, ivArrowRight,
          ivStatus, tvOverdueAmount, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
