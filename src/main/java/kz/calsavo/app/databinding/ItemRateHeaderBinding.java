/*
 * Wraps an item_rate_header layout and exposes its root ConstraintLayout and two TextViews, buy
 * and sell. inflate builds the tree and hands the root to bind. bind checks buy, then sell, and
 * either builds the binding or throws naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemRateHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView sell;

  /**
   * Private so that only bind creates an instance, after both lookups succeed.
   */
  private ItemRateHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull TextView sell) {
    this.rootView = rootView;
    this.buy = buy;
    this.sell = sell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. addView is used instead of the inflater's
    // attach flag, so bind receives the item root.
    View root = inflater.inflate(R.layout.item_rate_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after both lookups, so a root of a different class
      // fails here with ClassCastException.
      return new ItemRateHeaderBinding((ConstraintLayout) rootView, buy, sell);
    }
    // Reached only through a break. If buy and sell are both missing, only buy is named, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
