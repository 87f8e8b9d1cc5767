/*
 * Binds the product info layout, inflated directly into a parent supplied by the caller, by
 * finding its single required BalanceView under that parent. inflate attaches the views and binds
 * the parent. bind throws a NullPointerException naming balance if that view is absent.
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

public final class ViewProductInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  private ViewProductInfoBinding(@NonNull View rootView, @NonNull BalanceView balance) {
    this.rootView = rootView;
    this.balance = balance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent; parent, not the returned view, becomes the root.
    inflater.inflate(R.layout.view_product_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance;
      // A view of another class under balance fails at this assignment with a ClassCastException.
      BalanceView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      return new ViewProductInfoBinding(rootView, balance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
