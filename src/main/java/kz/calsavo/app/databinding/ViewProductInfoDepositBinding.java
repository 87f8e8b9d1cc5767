/*
 * Binds a merged layout made of a BalanceView and two TwoLineView rows with IDs interestRateView
 * and termView. inflate attaches the layout's children to the given parent and returns the result
 * of bind on that parent, so the three fields point at children of the caller's view group. Every
 * field is final and set once in the private constructor, which only bind calls, and only after
 * all lookups succeed.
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

public final class ViewProductInfoDepositBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  @NonNull
  public final TwoLineView interestRateView;

  @NonNull
  public final TwoLineView termView;

  private ViewProductInfoDepositBinding(@NonNull View rootView, @NonNull BalanceView balance,
      @NonNull TwoLineView interestRateView, @NonNull TwoLineView termView) {
    this.rootView = rootView;
    this.balance = balance;
    this.interestRateView = interestRateView;
    this.termView = termView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoDepositBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into parent rather than returned as a root of its own, which is why
    // bind receives parent and not an inflated view.
    inflater.inflate(R.layout.view_product_info_deposit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoDepositBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView. The first null result jumps past the
    // constructor to the throw, carrying the ID assigned just before that lookup.
    missingId: {
      id = R.id.balance;
      BalanceView balance = ViewBindings.findChildViewById(rootView, R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.interestRateView;
      TwoLineView interestRateView = ViewBindings.findChildViewById(rootView, R.id.interestRateView);
      if (interestRateView == null) {
        break missingId;
      }

      id = R.id.termView;
      TwoLineView termView = ViewBindings.findChildViewById(rootView, R.id.termView);
      if (termView == null) {
        break missingId;
      }

      return new ViewProductInfoDepositBinding(rootView, balance, interestRateView, termView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
