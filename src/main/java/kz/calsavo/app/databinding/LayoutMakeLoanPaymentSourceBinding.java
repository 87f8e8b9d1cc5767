/*
 * Binds the loan payment source layout, a LinearLayout root holding an arrow, a card image, a card
 * number and a balance text, to typed fields. inflate creates the layout detached, adds it to a
 * parent when asked, and hands the result to bind. bind looks up the four required children in
 * order and throws on the first one that is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutMakeLoanPaymentSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TextView cardNumberText;

  /**
   * The same object as the root; bind fills it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutMakeLoanPaymentSourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView balanceText,
      @NonNull AppCompatImageView cardImage, @NonNull TextView cardNumberText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.balanceText = balanceText;
    this.cardImage = cardImage;
    this.cardNumberText = cardNumberText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeLoanPaymentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters.
   * Attaching happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutMakeLoanPaymentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_make_loan_payment_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeLoanPaymentSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // The root doubles as container, so a root that is not a LinearLayout throws a
      // ClassCastException here, even after all four lookups have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutMakeLoanPaymentSourceBinding((LinearLayout) rootView, arrow, balanceText,
          cardImage, cardNumberText, container);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
