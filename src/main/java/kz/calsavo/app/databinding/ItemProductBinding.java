/*
 * Exposes the children of the R.layout.item_product row as typed final fields: a ConstraintLayout
 * root, three ImageViews (arrowImageView, productIconImageView, sourcePaymentSystem) and three
 * TextViews (productHintTextView, productNameTextView, productNumberTextView). Either inflate
 * overload creates the view and calls bind, which resolves every child by id in a fixed order.
 * bind returns a holder only when all six lookups succeed; otherwise it throws with the resource
 * name of the first id not found.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView productHintTextView;

  @NonNull
  public final ImageView productIconImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productNumberTextView;

  @NonNull
  public final ImageView sourcePaymentSystem;

  /**
   * Private, so bind is the only way to build an instance, and it passes views already checked
   * against null.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView productHintTextView,
      @NonNull ImageView productIconImageView, @NonNull TextView productNameTextView,
      @NonNull TextView productNumberTextView, @NonNull ImageView sourcePaymentSystem) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.productHintTextView = productHintTextView;
    this.productIconImageView = productIconImageView;
    this.productNameTextView = productNameTextView;
    this.productNumberTextView = productNumberTextView;
    this.sourcePaymentSystem = sourcePaymentSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the row root rather than parent; attaching
    // is done below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      // Lookups follow this sequence and stop at the first miss, so only the earliest absent id is
      // ever reported.
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.productHintTextView;
      TextView productHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (productHintTextView == null) {
        break missingId;
      }

      id = R.id.productIconImageView;
      ImageView productIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (productIconImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.productNumberTextView;
      TextView productNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNumberTextView == null) {
        break missingId;
      }

      id = R.id.sourcePaymentSystem;
      // sourcePaymentSystem is typed as ImageView; a view with this id but of another class throws
      // ClassCastException here instead of the missing-view exception.
      ImageView sourcePaymentSystem = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaymentSystem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemProductBinding((ConstraintLayout) rootView, arrowImageView,
          productHintTextView, productIconImageView, productNameTextView, productNumberTextView,
          sourcePaymentSystem);
    }
    // Example: if arrowImageView and productHintTextView resolve but productIconImageView does
    // not, id holds R.id.productIconImageView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
