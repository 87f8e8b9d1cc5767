/*
 * Binds the pager_front_new_deposit layout to one image and three text views under a
 * ConstraintLayout root. Inflating through either overload and calling bind on an existing view
 * both lead to the same id lookups. These run in a fixed order and stop at the first absent view
 * by throwing a NullPointerException with its resource name.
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

public final class PagerFrontNewDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView depositType;

  @NonNull
  public final TextView interestRate;

  /**
   * Reached only from bind, after all four lookups have returned non-null.
   */
  private PagerFrontNewDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFrontImage, @NonNull TextView currency, @NonNull TextView depositType,
      @NonNull TextView interestRate) {
    this.rootView = rootView;
    this.cardFrontImage = cardFrontImage;
    this.currency = currency;
    this.depositType = depositType;
    this.interestRate = interestRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFrontNewDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontNewDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the layout params; actual attachment depends
    // solely on attachToParent and the addView call below.
    View root = inflater.inflate(R.layout.pager_front_new_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontNewDepositBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the failed lookup. If depositType is absent,
    // card_front_image and currency pass and the message names depositType.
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

      id = R.id.depositType;
      TextView depositType = ViewBindings.findChildViewById(rootView, id);
      if (depositType == null) {
        break missingId;
      }

      id = R.id.interestRate;
      TextView interestRate = ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, else it throws ClassCastException.
      return new PagerFrontNewDepositBinding((ConstraintLayout) rootView, cardFrontImage, currency,
          depositType, interestRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
