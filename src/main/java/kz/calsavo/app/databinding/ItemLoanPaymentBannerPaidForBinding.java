/*
 * Binds the paid-off loan banner layout, exposing its root ConstraintLayout, a status image and
 * two texts, tvMonthlyPayment and tvRepaid. Every instance comes from bind, called directly or
 * after inflation. bind resolves the three children by id and refuses to build a binding if any is
 * missing.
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

public final class ItemLoanPaymentBannerPaidForBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvRepaid;

  /**
   * Private; bind calls it only after all three lookups return non-null views.
   */
  private ItemLoanPaymentBannerPaidForBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvMonthlyPayment, @NonNull TextView tvRepaid) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvRepaid = tvRepaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanPaymentBannerPaidForBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanPaymentBannerPaidForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. parent only
    // shapes its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.item_loan_payment_banner_paid_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanPaymentBannerPaidForBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the error.
    int id;
    // A break leaves this block with id pointing at the missing view, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPayment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tvRepaid;
      TextView tvRepaid = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaid == null) {
        break missingId;
      }

      return new ItemLoanPaymentBannerPaidForBinding((ConstraintLayout) rootView, ivStatus,
          tvMonthlyPayment, tvRepaid);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
