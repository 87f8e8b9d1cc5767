/*
 * Binds a layout holding one BalanceView and two TextViews, first_balance_details and
 * second_balance_details, that is merged into a parent which then acts as the root. inflate adds
 * the layout's children to the parent and hands the parent to bind. bind finds the three children
 * in a fixed order and throws on the first one that is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceView;

public final class ViewProductInfoBonusCreditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceView balance;

  @NonNull
  public final TextView firstBalanceDetails;

  @NonNull
  public final TextView secondBalanceDetails;

  private ViewProductInfoBonusCreditBinding(@NonNull View rootView, @NonNull BalanceView balance,
      @NonNull TextView firstBalanceDetails, @NonNull TextView secondBalanceDetails) {
    this.rootView = rootView;
    this.balance = balance;
    this.firstBalanceDetails = firstBalanceDetails;
    this.secondBalanceDetails = secondBalanceDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBonusCreditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, so the later search through parent
    // finds them. If parent already holds views with the same IDs, the lookup may return those
    // views instead.
    inflater.inflate(R.layout.view_product_info_bonus_credit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductInfoBonusCreditBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress and is set before each search, so a break out of the
    // labeled block reports the ID that came back null. For example, when balance is found but
    // first_balance_details is not, the message names first_balance_details.
    int id;
    missingId: {
      id = R.id.balance;
      BalanceView balance = ViewBindings.findChildViewById(rootView, R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.first_balance_details;
      TextView firstBalanceDetails = ViewBindings.findChildViewById(rootView, R.id.first_balance_details);
      if (firstBalanceDetails == null) {
        break missingId;
      }

      id = R.id.second_balance_details;
      TextView secondBalanceDetails = ViewBindings.findChildViewById(rootView, R.id.second_balance_details);
      if (secondBalanceDetails == null) {
        break missingId;
      }

      return new ViewProductInfoBonusCreditBinding(rootView, balance, firstBalanceDetails,
          secondBalanceDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
