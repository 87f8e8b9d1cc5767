/*
 * Binds the item_payment_template_auto_payment_item layout: a ConstraintLayout with date, divider,
 * itemAmount and title. inflate creates the tree and passes its root to bind. bind finds each
 * child by ID in declaration order and builds the object only if none is missing. Otherwise it
 * throws an exception naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemPaymentTemplateAutoPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Kept as a plain View, so any view type carrying this ID satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemAmount;

  @NonNull
  public final TextView title;

  private ItemPaymentTemplateAutoPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull View divider, @NonNull TextView itemAmount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.divider = divider;
    this.itemAmount = itemAmount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTemplateAutoPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTemplateAutoPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The addView below is the only place where attachment happens.
    View root = inflater.inflate(R.layout.item_payment_template_auto_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTemplateAutoPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The divider lookup needs no specific widget class, but a null result still aborts binding
      // like any other view.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemAmount;
      TextView itemAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The four views are passed in the constructor's
      // parameter order.
      return new ItemPaymentTemplateAutoPaymentItemBinding((ConstraintLayout) rootView, date,
          divider, itemAmount, title);
    }
    // For example, if itemAmount is absent, the lookups for date and divider succeed first, and
    // the message then names the itemAmount entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
