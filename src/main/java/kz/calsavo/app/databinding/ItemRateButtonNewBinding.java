/*
 * Wraps an item_rate_button_new layout and exposes its root ConstraintLayout and ten children as
 * typed fields. inflate builds the tree and passes the root to bind. bind checks each ID in a
 * fixed order, from bestBuyValue through titleSell. It constructs the binding when all ten are
 * present and otherwise throws, naming the first absent one. The instance never changes once
 * built.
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

public final class ItemRateButtonNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestBuyValue;

  @NonNull
  public final TextView bestSellValue;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView instrumentNameText;

  /**
   * Both separators are plain View fields, so any view class under their IDs is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBuy;

  @NonNull
  public final TextView titleSell;

  /**
   * Private so that instances come only from bind, after all ten lookups have succeeded.
   */
  private ItemRateButtonNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestBuyValue, @NonNull TextView bestSellValue, @NonNull TextView body,
      @NonNull ImageView chevron, @NonNull TextView instrumentNameText, @NonNull View separator,
      @NonNull View separator2, @NonNull TextView title, @NonNull TextView titleBuy,
      @NonNull TextView titleSell) {
    this.rootView = rootView;
    this.bestBuyValue = bestBuyValue;
    this.bestSellValue = bestSellValue;
    this.body = body;
    this.chevron = chevron;
    this.instrumentNameText = instrumentNameText;
    this.separator = separator;
    this.separator2 = separator2;
    this.title = title;
    this.titleBuy = titleBuy;
    this.titleSell = titleSell;
  }

  /**
   * Returns the root that was given to bind, typed as ConstraintLayout to match the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateButtonNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root. Attaching waits for
    // addView, so bind gets the item root, not the parent. With attachToParent true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_rate_button_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateButtonNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, if body and title are both absent, body is checked third and is the one named.
      id = R.id.bestBuyValue;
      TextView bestBuyValue = ViewBindings.findChildViewById(rootView, id);
      if (bestBuyValue == null) {
        break missingId;
      }

      id = R.id.bestSellValue;
      TextView bestSellValue = ViewBindings.findChildViewById(rootView, id);
      if (bestSellValue == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.instrumentNameText;
      TextView instrumentNameText = ViewBindings.findChildViewById(rootView, id);
      if (instrumentNameText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // separator2 is checked right after separator, so if both are missing only separator appears
      // in the message.
      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBuy;
      TextView titleBuy = ViewBindings.findChildViewById(rootView, id);
      if (titleBuy == null) {
        break missingId;
      }

      id = R.id.titleSell;
      TextView titleSell = ViewBindings.findChildViewById(rootView, id);
      if (titleSell == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes, so a root of another
      // class throws ClassCastException here.
      return new ItemRateButtonNewBinding((ConstraintLayout) rootView, bestBuyValue, bestSellValue,
          body, chevron, instrumentNameText, separator, separator2, title, titleBuy,
          titleSell);
    }
    // getResourceName gives the failing id as package:type/entry, which the message then carries;
    // an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
