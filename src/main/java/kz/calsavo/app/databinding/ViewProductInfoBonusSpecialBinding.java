/*
 * Holds a reference to the one BalanceView of a layout that is merged into a parent view, which
 * then serves as the binding root.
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

public final class ViewProductInfoBonusSpecialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  private ViewProductInfoBonusSpecialBinding(@NonNull View rootView, @NonNull BalanceView balance) {
    this.rootView = rootView;
    this.balance = balance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBonusSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are added straight to parent, so getRoot later returns the caller's parent
    // rather than a newly created view.
    inflater.inflate(R.layout.view_product_info_bonus_special, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoBonusSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the constructor and lands on the error path. The
    // only normal exit is a return of a binding whose balance field is non-null.
    missingId: {
      BalanceView balance = ViewBindings.findChildViewById(rootView, R.id.balance);
      if (balance == null) {
        id = R.id.balance;
        break missingId;
      }

      return new ViewProductInfoBonusSpecialBinding(rootView, balance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
