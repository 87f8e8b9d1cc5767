/*
 * Binds a merged layout made of a BalanceView and two TwoLineView rows with IDs deadline and
 * payments_progress. The caller's parent receives the inflated children and then becomes the root
 * that bind searches. The binding is built only when all three children are present.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceView;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.TwoLineView;

public final class ViewProductInfoCreditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  @NonNull
  public final TwoLineView deadline;

  @NonNull
  public final TwoLineView paymentsProgress;

  private ViewProductInfoCreditBinding(@NonNull View rootView, @NonNull BalanceView balance,
      @NonNull TwoLineView deadline, @NonNull TwoLineView paymentsProgress) {
    this.rootView = rootView;
    this.balance = balance;
    this.deadline = deadline;
    this.paymentsProgress = paymentsProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoCreditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checking parent first keeps a null from reaching the inflater. This inflate has no detached
    // mode, so the children always go into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_product_info_credit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoCreditBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run balance, then deadline, then payments_progress. When several are absent, the
    // message names the first in that order; for example, if both deadline and payments_progress
    // are missing, it names deadline.
    missingId: {
      id = R.id.balance;
      BalanceView balance = ViewBindings.findChildViewById(rootView, R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.deadline;
      TwoLineView deadline = ViewBindings.findChildViewById(rootView, R.id.deadline);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.payments_progress;
      TwoLineView paymentsProgress = ViewBindings.findChildViewById(rootView, R.id.payments_progress);
      if (paymentsProgress == null) {
        break missingId;
      }

      return new ViewProductInfoCreditBinding(rootView, balance, deadline, paymentsProgress);
    }
    // getResourceName turns the stored int ID into its package:type/name form, so the exception
    // names the missing view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
