/*
 * Binds the item_exchange_home_deal layout, a ConstraintLayout row with one currency image and
 * three text views for time, type and value. Inflation and external binding both pass through
 * bind, which looks up each child by id and either returns a fully populated holder or throws.
 * There is no partially filled result, so once construction succeeds every public field can be
 * read without null checks.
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

public final class ItemExchangeHomeDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dealCurrency;

  @NonNull
  public final TextView dealTime;

  @NonNull
  public final TextView dealType;

  @NonNull
  public final TextView dealValue;

  private ItemExchangeHomeDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dealCurrency, @NonNull TextView dealTime, @NonNull TextView dealType,
      @NonNull TextView dealValue) {
    this.rootView = rootView;
    this.dealCurrency = dealCurrency;
    this.dealTime = dealTime;
    this.dealType = dealType;
    this.dealValue = dealValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeHomeDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeHomeDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The attach step below is separate,
    // so with attachToParent false the row is never added to the parent.
    View root = inflater.inflate(R.layout.item_exchange_home_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeHomeDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: dealCurrency, dealTime, dealType, dealValue. They stop at the
    // first null, and id is overwritten before each lookup, so a layout that lacks both dealType
    // and dealValue reports only dealType.
    missingId: {
      id = R.id.dealCurrency;
      ImageView dealCurrency = ViewBindings.findChildViewById(rootView, id);
      if (dealCurrency == null) {
        break missingId;
      }

      id = R.id.dealTime;
      TextView dealTime = ViewBindings.findChildViewById(rootView, id);
      if (dealTime == null) {
        break missingId;
      }

      id = R.id.dealType;
      TextView dealType = ViewBindings.findChildViewById(rootView, id);
      if (dealType == null) {
        break missingId;
      }

      id = R.id.dealValue;
      TextView dealValue = ViewBindings.findChildViewById(rootView, id);
      if (dealValue == null) {
        break missingId;
      }

      return new ItemExchangeHomeDealBinding((ConstraintLayout) rootView, dealCurrency, dealTime,
          dealType, dealValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
