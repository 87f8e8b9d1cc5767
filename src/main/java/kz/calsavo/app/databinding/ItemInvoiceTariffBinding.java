/*
 * Binds the item_invoice_tariff layout, a LinearLayout holding two text views for a tariff
 * threshold label and its value. Inflation always ends in bind. bind resolves both ids in turn and
 * throws a NullPointerException naming the first one missing, so the binding is never built with a
 * null field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemInvoiceTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tariffThreshold;

  @NonNull
  public final TextView tariffThresholdValue;

  private ItemInvoiceTariffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tariffThreshold, @NonNull TextView tariffThresholdValue) {
    this.rootView = rootView;
    this.tariffThreshold = tariffThreshold;
    this.tariffThresholdValue = tariffThresholdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only sets layout parameters; attachToParent
    // true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTariffBinding bind(@NonNull View rootView) {
    int id;
    // If tariffThreshold is missing, the break happens while id still equals R.id.tariffThreshold,
    // and tariffThresholdValue is never searched.
    missingId: {
      id = R.id.tariffThreshold;
      TextView tariffThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tariffThreshold == null) {
        break missingId;
      }

      id = R.id.tariffThresholdValue;
      TextView tariffThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (tariffThresholdValue == null) {
        break missingId;
      }

      // Both arguments are TextViews, so swapping them compiles but would put the label and value
      // text in each other's views. The root cast is unchecked.
      return new ItemInvoiceTariffBinding((LinearLayout) rootView, tariffThreshold,
          tariffThresholdValue);
    }
    // The id left over from the failed lookup is converted to its resource name so the error
    // identifies which of the two texts is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
