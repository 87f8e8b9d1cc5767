/*
 * Binds the product balance layout, which is inflated straight into a parent supplied by the
 * caller, so that parent becomes the root. inflate attaches the layout's views to parent and
 * passes parent to bind. bind then looks up eleven required views, including text views, image
 * views, a checkable image view and ConstraintLayout helpers such as barriers and a group, and
 * builds the binding only when every one is found. Lookup order decides which id is reported when
 * several are missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.platform.CheckableImageView;

public final class ViewProductBalanceBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view passed to bind; the layout's views are its
   * descendants, not a separately inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final Barrier balanceValueBarrier;

  @NonNull
  public final CheckableImageView buttonEye;

  @NonNull
  public final TextView currency;

  @NonNull
  public final Barrier currencyBarrier;

  @NonNull
  public final ImageView hiddenBalanceValue;

  @NonNull
  public final TextView multiCurrency;

  @NonNull
  public final ImageView multiCurrencyArrow;

  @NonNull
  public final View multiCurrencyBackground;

  /**
   * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references, yet bind still requires it like any other child.
   */
  @NonNull
  public final Group multiCurrencyGroup;

  private ViewProductBalanceBinding(@NonNull View rootView, @NonNull TextView balanceTitle,
      @NonNull TextView balanceValue, @NonNull Barrier balanceValueBarrier,
      @NonNull CheckableImageView buttonEye, @NonNull TextView currency,
      @NonNull Barrier currencyBarrier, @NonNull ImageView hiddenBalanceValue,
      @NonNull TextView multiCurrency, @NonNull ImageView multiCurrencyArrow,
      @NonNull View multiCurrencyBackground, @NonNull Group multiCurrencyGroup) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.balanceValue = balanceValue;
    this.balanceValueBarrier = balanceValueBarrier;
    this.buttonEye = buttonEye;
    this.currency = currency;
    this.currencyBarrier = currencyBarrier;
    this.hiddenBalanceValue = hiddenBalanceValue;
    this.multiCurrency = multiCurrency;
    this.multiCurrencyArrow = multiCurrencyArrow;
    this.multiCurrencyBackground = multiCurrencyBackground;
    this.multiCurrencyGroup = multiCurrencyGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
    // "parent" when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and ignores the returned view; each call adds another
    // copy of the layout's views to parent.
    inflater.inflate(R.layout.view_product_balance, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductBalanceBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. For example, if both currency and multi_currency are
    // missing, currency is reported, because it is looked up first.
    int id;
    missingId: {
      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_value_barrier;
      Barrier balanceValueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueBarrier == null) {
        break missingId;
      }

      id = R.id.button_eye;
      // findChildViewById is generic, so the cast happens at this assignment; a view of another
      // class under button_eye throws ClassCastException here.
      CheckableImageView buttonEye = ViewBindings.findChildViewById(rootView, id);
      if (buttonEye == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_barrier;
      Barrier currencyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (currencyBarrier == null) {
        break missingId;
      }

      id = R.id.hidden_balance_value;
      ImageView hiddenBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBalanceValue == null) {
        break missingId;
      }

      id = R.id.multi_currency;
      TextView multiCurrency = ViewBindings.findChildViewById(rootView, id);
      if (multiCurrency == null) {
        break missingId;
      }

      id = R.id.multi_currency_arrow;
      ImageView multiCurrencyArrow = ViewBindings.findChildViewById(rootView, id);
      if (multiCurrencyArrow == null) {
        break missingId;
      }

      id = R.id.multi_currency_background;
      View multiCurrencyBackground = ViewBindings.findChildViewById(rootView, id);
      if (multiCurrencyBackground == null) {
        break missingId;
      }

      id = R.id.multi_currency_group;
      Group multiCurrencyGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiCurrencyGroup == null) {
        break missingId;
      }

      return new ViewProductBalanceBinding(rootView, balanceTitle, balanceValue,
          balanceValueBarrier, buttonEye, currency, currencyBarrier, hiddenBalanceValue,
          multiCurrency, multiCurrencyArrow, multiCurrencyBackground, multiCurrencyGroup);
    }
    // getResourceName turns the failing id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
