/*
 * Binds the fragment_loan_monthly_repayment layout, with eleven public view fields over a
 * ConstraintLayout root. Two children are wrapped by the same ItemMonthlyPayOptionBinding type,
 * and a third include gives the products shimmer placeholder. inflate produces the view tree, and
 * bind walks the children in declaration order, building nested bindings as it goes. It returns
 * the holder only if every lookup succeeds; the first missing id ends the walk with an exception.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoanMonthlyRepaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * Each destination option gets its own binding instance; the two share a type but refer to
   * different subtrees, so changes made through one leave the other untouched.
   */
  @NonNull
  public final ItemMonthlyPayOptionBinding clCreditByCashDestination;

  @NonNull
  public final ItemMonthlyPayOptionBinding clCreditWithInstallmentsDestination;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerHorizontalProductsListBinding shimmerProducts;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAllProducts;

  @NonNull
  public final TextView tvCards;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvSufficientBalanceHint;

  /**
   * The twelve arguments follow field order, and bind must pass them in exactly this order. Two
   * bindings share a type and four TextViews share a type, so a swap would still compile.
   */
  private FragmentLoanMonthlyRepaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed,
      @NonNull ItemMonthlyPayOptionBinding clCreditByCashDestination,
      @NonNull ItemMonthlyPayOptionBinding clCreditWithInstallmentsDestination,
      @NonNull LinearLayout llButton, @NonNull RecyclerView rvProducts,
      @NonNull ShimmerHorizontalProductsListBinding shimmerProducts,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAllProducts,
      @NonNull TextView tvCards, @NonNull TextView tvDestination,
      @NonNull TextView tvSufficientBalanceHint) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.clCreditByCashDestination = clCreditByCashDestination;
    this.clCreditWithInstallmentsDestination = clCreditWithInstallmentsDestination;
    this.llButton = llButton;
    this.rvProducts = rvProducts;
    this.shimmerProducts = shimmerProducts;
    this.toolbar = toolbar;
    this.tvAllProducts = tvAllProducts;
    this.tvCards = tvCards;
    this.tvDestination = tvDestination;
    this.tvSufficientBalanceHint = tvSufficientBalanceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanMonthlyRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanMonthlyRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only provides layout params.
    // Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loan_monthly_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanMonthlyRepaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      // If this option's view exists but a required child inside it is missing,
      // ItemMonthlyPayOptionBinding.bind throws from inside, and the outer missing-id message is
      // never built.
      id = R.id.clCreditByCashDestination;
      View clCreditByCashDestination = ViewBindings.findChildViewById(rootView, id);
      if (clCreditByCashDestination == null) {
        break missingId;
      }
      ItemMonthlyPayOptionBinding binding_clCreditByCashDestination = ItemMonthlyPayOptionBinding.bind(clCreditByCashDestination);

      // The same item binding type as above, applied to a separate view with its own id, so both
      // options must be present for the screen to bind.
      id = R.id.clCreditWithInstallmentsDestination;
      View clCreditWithInstallmentsDestination = ViewBindings.findChildViewById(rootView, id);
      if (clCreditWithInstallmentsDestination == null) {
        break missingId;
      }
      ItemMonthlyPayOptionBinding binding_clCreditWithInstallmentsDestination = ItemMonthlyPayOptionBinding.bind(clCreditWithInstallmentsDestination);

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmerProducts;
      View shimmerProducts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProducts == null) {
        break missingId;
      }
      ShimmerHorizontalProductsListBinding binding_shimmerProducts = ShimmerHorizontalProductsListBinding.bind(shimmerProducts);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAllProducts;
      TextView tvAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProducts == null) {
        break missingId;
      }

      id = R.id.tvCards;
      TextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // This is the last lookup: even with every earlier view found, a missing
      // tvSufficientBalanceHint still aborts the whole bind and reports its own id.
      id = R.id.tvSufficientBalanceHint;
      TextView tvSufficientBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSufficientBalanceHint == null) {
        break missingId;
      }

      // The arguments mirror the constructor order; the two option bindings and the four TextViews
      // are easy to transpose because their types match.
      return new FragmentLoanMonthlyRepaymentBinding((ConstraintLayout) rootView, btnProceed,
          binding_clCreditByCashDestination, binding_clCreditWithInstallmentsDestination, llButton,
          rvProducts, binding_shimmerProducts, toolbar, tvAllProducts, tvCards, tvDestination,
          tvSufficientBalanceHint);
    }
    // id still holds the lookup that broke out, so the message names that view; for example it
    // ends in id/llButton when only the button container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
