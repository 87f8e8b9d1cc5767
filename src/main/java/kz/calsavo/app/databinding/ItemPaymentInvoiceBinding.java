/*
 * Binds the item_payment_invoice layout and exposes eight child views, namely account, badgeIcon,
 * date, icon, menuIcon, name, price and sum, under a ConstraintLayout root. inflate creates the
 * tree from the layout resource, optionally adds it to a parent, and hands it to bind. bind
 * resolves all eight IDs in a fixed order before anything is constructed, so an instance never
 * carries a null field. The first absent view stops the lookup and raises an exception naming its
 * resource ID.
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

public final class ItemPaymentInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sum;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemPaymentInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView badgeIcon, @NonNull TextView date, @NonNull ImageView icon,
      @NonNull ImageView menuIcon, @NonNull TextView name, @NonNull TextView price,
      @NonNull TextView sum) {
    this.rootView = rootView;
    this.account = account;
    this.badgeIcon = badgeIcon;
    this.date = date;
    this.icon = icon;
    this.menuIcon = menuIcon;
    this.name = name;
    this.price = price;
    this.sum = sum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ItemPaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentInvoiceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after any break, it holds exactly the ID whose
    // view was missing.
    int id;
    // The eight lookups form a chain. Each one runs only if every earlier one found its view.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // sum is the last view checked. For example, if only sum is absent, seven lookups succeed
      // before the break.
      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. All eight found views are passed in the same
      // order as the constructor's parameters.
      return new ItemPaymentInvoiceBinding((ConstraintLayout) rootView, account, badgeIcon, date,
          icon, menuIcon, name, price, sum);
    }
    // The numeric ID becomes a readable name. For example, a missing badgeIcon reports an entry
    // ending in id/badgeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
