/*
 * Binds the pager_front_new_credit layout to four required views under a ConstraintLayout root:
 * one image and three text views. Both inflate paths delegate to bind, which resolves the ids in a
 * fixed order and constructs the holder only when all four are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class PagerFrontNewCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFrontImage;

  @NonNull
  public final TextView creditType;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView interestRate;

  /**
   * Private, so callers get instances only from bind or inflate, which pass only views whose
   * lookups returned non-null.
   */
  private PagerFrontNewCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFrontImage, @NonNull TextView creditType, @NonNull TextView currency,
      @NonNull TextView interestRate) {
    this.rootView = rootView;
    this.cardFrontImage = cardFrontImage;
    this.creditType = creditType;
    this.currency = currency;
    this.interestRate = interestRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFrontNewCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFrontNewCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the view joins
    // the parent only through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_front_new_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFrontNewCreditBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. If currency is absent, for instance, the first two
    // lookups pass and id is left at R.id.currency when the block is exited.
    int id;
    missingId: {
      id = R.id.card_front_image;
      ImageView cardFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontImage == null) {
        break missingId;
      }

      id = R.id.credit_type;
      TextView creditType = ViewBindings.findChildViewById(rootView, id);
      if (creditType == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.interestRate;
      TextView interestRate = ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new PagerFrontNewCreditBinding((ConstraintLayout) rootView, cardFrontImage,
          creditType, currency, interestRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
