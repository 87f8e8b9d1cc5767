/*
 * Wraps a layout whose only required child is a BalanceView, found once by ID so callers can reach
 * it through a field. inflate merges the layout's children into a parent supplied by the caller
 * and then binds that parent, so the parent becomes the root that getRoot returns.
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

public final class ViewProductInfoBonusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  private ViewProductInfoBonusBinding(@NonNull View rootView, @NonNull BalanceView balance) {
    this.rootView = rootView;
    this.balance = balance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated children and serves as the root, so a null parent is
    // rejected here with the message parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_product_info_bonus, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      BalanceView balance = ViewBindings.findChildViewById(rootView, R.id.balance);
      if (balance == null) {
        id = R.id.balance;
        break missingId;
      }

      return new ViewProductInfoBonusBinding(rootView, balance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
