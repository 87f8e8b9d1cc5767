/*
 * Binds the pager_front_new_current_account layout: a ConstraintLayout root holding one image and
 * five text views, all required. The inflate overloads inflate that layout and pass its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up the six ids in order. It
 * either returns a holder with every field set or throws a NullPointerException carrying the
 * resource name of the first id it could not find.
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

public final class PagerFrontNewCurrentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final TextView currentAccount;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView sumLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field receives a non-null
   * view.
   */
  private PagerFrontNewCurrentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFrontImage, @NonNull TextView currency,
      @NonNull TextView currencyLabel, @NonNull TextView currentAccount, @NonNull TextView sum,
      @NonNull TextView sumLabel) {
    this.rootView = rootView;
    this.cardFrontImage = cardFrontImage;
    this.currency = currency;
    this.currencyLabel = currencyLabel;
    this.currentAccount = currentAccount;
    this.sum = sum;
    this.sumLabel = sumLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFrontNewCurrentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontNewCurrentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; the view is attached by the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_front_new_current_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontNewCurrentAccountBinding bind(@NonNull View rootView) {
    // After an early break this still holds the failed id. For example, a layout lacking sum_label
    // gets through five lookups and reports R.id.sum_label.
    int id;
    missingId: {
      id = R.id.card_front_image;
      ImageView cardFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImage == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_label;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.current_account;
      TextView currentAccount = ViewBindings.findChildViewById(rootView, id);
      if (currentAccount == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sum_label;
      TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      return new PagerFrontNewCurrentAccountBinding((ConstraintLayout) rootView, cardFrontImage,
          currency, currencyLabel, currentAccount, sum, sumLabel);
    }
    // getResourceName supplies a readable package:type/name string instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
