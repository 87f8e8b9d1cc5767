/*
 * Binds the pager_item_exchange_currency layout, giving typed access to two currency icons and a
 * name text under a ConstraintLayout root. Every route to an instance runs through bind, which
 * resolves the three ids in order. It throws a NullPointerException naming the first absent one,
 * so a holder is returned only when all three exist.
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

public final class PagerItemExchangeCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseCurrencyIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView quoteCurrencyIcon;

  /**
   * Private, and bind is its only caller.
   */
  private PagerItemExchangeCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseCurrencyIcon, @NonNull TextView name,
      @NonNull ImageView quoteCurrencyIcon) {
    this.rootView = rootView;
    this.baseCurrencyIcon = baseCurrencyIcon;
    this.name = name;
    this.quoteCurrencyIcon = quoteCurrencyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemExchangeCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemExchangeCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attachToRoot stays false; the root is added to it
    // only by the addView below when requested.
    View root = inflater.inflate(R.layout.pager_item_exchange_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemExchangeCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so if quoteCurrencyIcon is absent the first two lookups
    // succeed and the message names quoteCurrencyIcon.
    missingId: {
      id = R.id.baseCurrencyIcon;
      ImageView baseCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quoteCurrencyIcon;
      ImageView quoteCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrencyIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PagerItemExchangeCurrencyBinding((ConstraintLayout) rootView, baseCurrencyIcon,
          name, quoteCurrencyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
