/*
 * Binds the item_exchange_settings_account layout, a FrameLayout holding two ConstraintLayouts,
 * accountLayout and defaultLayout. It also holds ava and defaultAva images, a chevron, a divider,
 * and text views for currency, defaultCurrency, iban and nameBalance. bind looks up every child by
 * id and builds the holder only when all ten are found, so all its fields are non-null. The
 * inflate overloads produce the root and, if asked, add it to the given parent before delegating.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemExchangeSettingsAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * accountLayout and defaultLayout are separate children, each found by its own id; nothing in
   * this class ties the visibility of one to the other.
   */
  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ImageView ava;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView defaultAva;

  @NonNull
  public final TextView defaultCurrency;

  @NonNull
  public final ConstraintLayout defaultLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView iban;

  @NonNull
  public final TextView nameBalance;

  private ItemExchangeSettingsAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull ImageView ava, @NonNull ImageView chevron,
      @NonNull TextView currency, @NonNull ImageView defaultAva,
      @NonNull TextView defaultCurrency, @NonNull ConstraintLayout defaultLayout,
      @NonNull View divider, @NonNull TextView iban, @NonNull TextView nameBalance) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ava = ava;
    this.chevron = chevron;
    this.currency = currency;
    this.defaultAva = defaultAva;
    this.defaultCurrency = defaultCurrency;
    this.defaultLayout = defaultLayout;
    this.divider = divider;
    this.iban = iban;
    this.nameBalance = nameBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call even when attachToParent is true, so the view is added
    // only once, by addView below. The parent, if non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.item_exchange_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeSettingsAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in field order, and a failure at any step skips the rest. The error
    // therefore reports only the first missing id; for instance, it names iban when accountLayout
    // through divider are all present.
    missingId: {
      id = R.id.accountLayout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.ava;
      ImageView ava = ViewBindings.findChildViewById(rootView, id);
      if (ava == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.defaultAva;
      ImageView defaultAva = ViewBindings.findChildViewById(rootView, id);
      if (defaultAva == null) {
        break missingId;
      }

      id = R.id.defaultCurrency;
      TextView defaultCurrency = ViewBindings.findChildViewById(rootView, id);
      if (defaultCurrency == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      ConstraintLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any widget the layout uses for it is accepted without a
      // cast failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iban;
      TextView iban = ViewBindings.findChildViewById(rootView, id);
      if (iban == null) {
        break missingId;
      }

      id = R.id.nameBalance;
      TextView nameBalance = ViewBindings.findChildViewById(rootView, id);
      if (nameBalance == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed. A layout whose root
      // has another type gets through every lookup and then throws ClassCastException.
      return new ItemExchangeSettingsAccountBinding((FrameLayout) rootView, accountLayout, ava,
          chevron, currency, defaultAva, defaultCurrency, defaultLayout, divider, iban, nameBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
