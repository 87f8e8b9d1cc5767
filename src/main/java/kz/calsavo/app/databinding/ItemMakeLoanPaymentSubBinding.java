/*
 * Holds typed references to the sub-item layout's arrow image, balance text and card-name text,
 * with a ConstraintLayout root. Both inflate overloads produce the root view and hand it to bind.
 * bind resolves the three children in order and throws a NullPointerException naming the first id
 * it cannot find. Otherwise it returns a binding whose getRoot() is that same root view.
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

public final class ItemMakeLoanPaymentSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView cardNameTextView;

  private ItemMakeLoanPaymentSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView balanceTextView,
      @NonNull TextView cardNameTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.balanceTextView = balanceTextView;
    this.cardNameTextView = cardNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeLoanPaymentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeLoanPaymentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater returning the item root, not the parent, which is
    // what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_make_loan_payment_sub, parent, false);
    // The root is attached only when asked; a null parent with attachToParent true fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeLoanPaymentSubBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the exception below reports the view
    // that was missing; lookups stop at the first failure.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.cardNameTextView;
      TextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException after all three children were found.
      return new ItemMakeLoanPaymentSubBinding((ConstraintLayout) rootView, arrowImageView,
          balanceTextView, cardNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
