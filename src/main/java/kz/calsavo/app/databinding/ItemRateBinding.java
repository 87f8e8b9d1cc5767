/*
 * Wraps an item_rate layout and exposes its root ConstraintLayout plus four children, buy,
 * currency, image and sell, as typed fields. inflate creates the view tree and hands its root to
 * bind. bind checks the four IDs in that order and builds the binding when all are present;
 * otherwise it throws, naming the first missing ID.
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

public final class ItemRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sell;

  /**
   * Private, so bind is the only caller, and every argument has already been checked non-null.
   */
  private ItemRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull TextView currency, @NonNull ImageView image, @NonNull TextView sell) {
    this.rootView = rootView;
    this.buy = buy;
    this.currency = currency;
    this.image = image;
    this.sell = sell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater attaches nothing itself, so
    // bind receives the item root.
    View root = inflater.inflate(R.layout.item_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // Typed as ImageView, so a view of another class under R.id.image fails with
      // ClassCastException instead of being reported missing.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass.
      return new ItemRateBinding((ConstraintLayout) rootView, buy, currency, image, sell);
    }
    // Example: if sell is the only missing view, the first three lookups succeed, id ends as
    // R.id.sell, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
