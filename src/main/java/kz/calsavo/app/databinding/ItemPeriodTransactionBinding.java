/*
 * Binds the R.layout.item_period_transaction row, a ConstraintLayout holding transactionImage, a
 * divider View and four TextViews (amountText, bonusText, transactionDate, transactionText). Both
 * inflate overloads finish in bind, which resolves each child by id in a fixed order. It returns a
 * holder only when all six are found; otherwise it throws with the resource name of the first
 * absent id.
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

public final class ItemPeriodTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ImageView transactionImage;

  @NonNull
  public final TextView transactionText;

  private ItemPeriodTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView bonusText, @NonNull View divider,
      @NonNull TextView transactionDate, @NonNull ImageView transactionImage,
      @NonNull TextView transactionText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bonusText = bonusText;
    this.divider = divider;
    this.transactionDate = transactionDate;
    this.transactionImage = transactionImage;
    this.transactionText = transactionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape layout params while the call returns the row root
    // for bind; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_period_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bonusText;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so a view of any class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.transactionDate;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transactionImage;
      // A view with this id that is not an ImageView causes a ClassCastException here, not the
      // missing-view exception.
      ImageView transactionImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionImage == null) {
        break missingId;
      }

      id = R.id.transactionText;
      TextView transactionText = ViewBindings.findChildViewById(rootView, id);
      if (transactionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemPeriodTransactionBinding((ConstraintLayout) rootView, amountText, bonusText,
          divider, transactionDate, transactionImage, transactionText);
    }
    // Example: if amountText and bonusText resolve but divider does not, id is R.id.divider at the
    // break, so the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
