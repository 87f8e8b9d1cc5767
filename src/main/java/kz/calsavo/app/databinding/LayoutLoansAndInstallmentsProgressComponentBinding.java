/*
 * Holds typed references to the six views of the loan-and-installment progress layout. inflate
 * always adds the layout's views into a caller-supplied parent and then binds against that parent,
 * so the parent itself becomes the binding's root. bind resolves each required id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Only a fully resolved set
 * of views reaches the private constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

public final class LayoutLoansAndInstallmentsProgressComponentBinding implements ViewBinding {
  /**
   * The view the binding was created from; after inflate this is the parent that was passed in,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llRepaymentOffs;

  @NonNull
  public final ProgressIndicatorView progressBar;

  @NonNull
  public final TextView tvRepaidAmount;

  @NonNull
  public final TextView tvRepaymentPeriodProgress;

  @NonNull
  public final TextView tvRepaymentPeriodProgressHint;

  @NonNull
  public final TextView tvTotalAmount;

  private LayoutLoansAndInstallmentsProgressComponentBinding(@NonNull View rootView,
      @NonNull LinearLayout llRepaymentOffs, @NonNull ProgressIndicatorView progressBar,
      @NonNull TextView tvRepaidAmount, @NonNull TextView tvRepaymentPeriodProgress,
      @NonNull TextView tvRepaymentPeriodProgressHint, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.llRepaymentOffs = llRepaymentOffs;
    this.progressBar = progressBar;
    this.tvRepaidAmount = tvRepaidAmount;
    this.tvRepaymentPeriodProgress = tvRepaymentPeriodProgress;
    this.tvRepaymentPeriodProgressHint = tvRepaymentPeriodProgressHint;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the parent given to inflate, or the view given directly to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null root adds the inflated views to parent. The view the inflater
   * returns is ignored and the lookups run against parent, so every id must end up beneath it.
   */
  @NonNull
  public static LayoutLoansAndInstallmentsProgressComponentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than later, inside the inflater or
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_loans_and_installments_progress_component, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoansAndInstallmentsProgressComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a lookup returns null, the break
    // leaves id set to that missing view, and the later ids are never checked.
    missingId: {
      id = R.id.llRepaymentOffs;
      LinearLayout llRepaymentOffs = ViewBindings.findChildViewById(rootView, id);
      if (llRepaymentOffs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRepaidAmount;
      TextView tvRepaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaidAmount == null) {
        break missingId;
      }

      id = R.id.tvRepaymentPeriodProgress;
      TextView tvRepaymentPeriodProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentPeriodProgress == null) {
        break missingId;
      }

      id = R.id.tvRepaymentPeriodProgressHint;
      TextView tvRepaymentPeriodProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentPeriodProgressHint == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new LayoutLoansAndInstallmentsProgressComponentBinding(rootView, llRepaymentOffs,
          progressBar, tvRepaidAmount, tvRepaymentPeriodProgress, tvRepaymentPeriodProgressHint,
          tvTotalAmount);
    }
    // Turns the numeric id into its resource name, so a missing tvTotalAmount is reported by name
    // rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
