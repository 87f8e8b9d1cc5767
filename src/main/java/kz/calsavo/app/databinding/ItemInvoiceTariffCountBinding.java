/*
 * Holds typed references to the eight views of the item_invoice_tariff_count layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind finds every required
 * child by id and returns a filled instance, or throws naming the first absent id. Callers can
 * also call bind on a root they inflated elsewhere, and getRoot returns that root for placing in a
 * container.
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

public final class ItemInvoiceTariffCountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, so any widget class under this id is accepted, unlike the TextView
   * fields that follow.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final TextView tariffCount;

  @NonNull
  public final TextView tariffEqualSign;

  @NonNull
  public final TextView tariffMultipleSign;

  @NonNull
  public final TextView tariffTotal;

  @NonNull
  public final TextView tariffValue;

  @NonNull
  public final TextView used;

  private ItemInvoiceTariffCountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tariff, @NonNull TextView tariffCount, @NonNull TextView tariffEqualSign,
      @NonNull TextView tariffMultipleSign, @NonNull TextView tariffTotal,
      @NonNull TextView tariffValue, @NonNull TextView used) {
    this.rootView = rootView;
    this.divider = divider;
    this.tariff = tariff;
    this.tariffCount = tariffCount;
    this.tariffEqualSign = tariffEqualSign;
    this.tariffMultipleSign = tariffMultipleSign;
    this.tariffTotal = tariffTotal;
    this.tariffValue = tariffValue;
    this.used = used;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTariffCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated with no parent to derive layout params
    // from, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTariffCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing false lets the inflater build layout params for that parent while
    // leaving the attach to the next step; attachToParent true with a null parent reaches addView
    // on null and throws.
    View root = inflater.inflate(R.layout.item_invoice_tariff_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTariffCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Leaving the block at the first absent view reports only that id, even if later ones are
    // missing too; with divider and tariff present but tariffCount absent, id still holds
    // R.id.tariffCount at the break, and the message ends with a name such as
    // kz.calsavo.app:id/tariffCount.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.tariffCount;
      TextView tariffCount = ViewBindings.findChildViewById(rootView, id);
      if (tariffCount == null) {
        break missingId;
      }

      id = R.id.tariffEqualSign;
      TextView tariffEqualSign = ViewBindings.findChildViewById(rootView, id);
      if (tariffEqualSign == null) {
        break missingId;
      }

      id = R.id.tariffMultipleSign;
      TextView tariffMultipleSign = ViewBindings.findChildViewById(rootView, id);
      if (tariffMultipleSign == null) {
        break missingId;
      }

      id = R.id.tariffTotal;
      TextView tariffTotal = ViewBindings.findChildViewById(rootView, id);
      if (tariffTotal == null) {
        break missingId;
      }

      id = R.id.tariffValue;
      TextView tariffValue = ViewBindings.findChildViewById(rootView, id);
      if (tariffValue == null) {
        break missingId;
      }

      id = R.id.used;
      TextView used = ViewBindings.findChildViewById(rootView, id);
      if (used == null) {
        break missingId;
      }

      return new ItemInvoiceTariffCountBinding((ConstraintLayout) rootView, divider, tariff,
          tariffCount, tariffEqualSign, tariffMultipleSign, tariffTotal, tariffValue, used);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
