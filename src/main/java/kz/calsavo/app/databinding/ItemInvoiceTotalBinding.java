/*
 * Gives typed access to the divider, total and totalLabel views of the item_invoice_total layout,
 * whose root must be a ConstraintLayout. Inflation goes through bind, which either returns an
 * instance with all three fields set or throws with the first missing id.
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

public final class ItemInvoiceTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalLabel;

  private ItemInvoiceTotalBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView total, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.total = total;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; it is only added below when attachToParent is set,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTotalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Views are checked in the order divider, total, totalLabel, so if total and totalLabel were
    // both missing only total would be named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Each field's TextView type is enforced by the assignment from the generic lookup, so a
      // view of another class under one of these ids throws ClassCastException rather than the
      // NullPointerException below.
      return new ItemInvoiceTotalBinding((ConstraintLayout) rootView, divider, total, totalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
