/*
 * Wraps the item_complex_service_alty layout, whose root is a CardView, in a binding that exposes
 * one ImageView and five TextViews as fields. inflate creates the view tree and hands its root to
 * bind, which finds each child by id. bind returns a binding only if all six exist; a missing one
 * raises a NullPointerException carrying the resource name of the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemComplexServiceAltyBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot. bind casts to CardView, so binding a view of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final TextView textReportDate;

  @NonNull
  public final TextView textTaxName;

  @NonNull
  public final TextView textTaxPayerFullName;

  @NonNull
  public final TextView textTotalSum;

  @NonNull
  public final TextView textUgdCode;

  /**
   * Private, so instances come only from bind, directly or through inflate, which guarantees every
   * argument is non-null.
   */
  private ItemComplexServiceAltyBinding(@NonNull CardView rootView,
      @NonNull ImageView imgChevron, @NonNull TextView textReportDate,
      @NonNull TextView textTaxName, @NonNull TextView textTaxPayerFullName,
      @NonNull TextView textTotalSum, @NonNull TextView textUgdCode) {
    this.rootView = rootView;
    this.imgChevron = imgChevron;
    this.textReportDate = textReportDate;
    this.textTaxName = textTaxName;
    this.textTaxPayerFullName = textTaxPayerFullName;
    this.textTotalSum = textTotalSum;
    this.textUgdCode = textUgdCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplexServiceAltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplexServiceAltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the item root instead of the
    // parent; parent contributes layout params only.
    View root = inflater.inflate(R.layout.item_complex_service_alty, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; a true flag with a null parent throws at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplexServiceAltyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups go imgChevron, textReportDate, textTaxName, textTaxPayerFullName, textTotalSum,
    // textUgdCode. If textTaxName is the first null, the break leaves id at textTaxName and the
    // later views are never searched.
    missingId: {
      id = R.id.imgChevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.textReportDate;
      TextView textReportDate = ViewBindings.findChildViewById(rootView, id);
      if (textReportDate == null) {
        break missingId;
      }

      id = R.id.textTaxName;
      TextView textTaxName = ViewBindings.findChildViewById(rootView, id);
      if (textTaxName == null) {
        break missingId;
      }

      id = R.id.textTaxPayerFullName;
      TextView textTaxPayerFullName = ViewBindings.findChildViewById(rootView, id);
      if (textTaxPayerFullName == null) {
        break missingId;
      }

      id = R.id.textTotalSum;
      TextView textTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSum == null) {
        break missingId;
      }

      id = R.id.textUgdCode;
      TextView textUgdCode = ViewBindings.findChildViewById(rootView, id);
      if (textUgdCode == null) {
        break missingId;
      }

      return new ItemComplexServiceAltyBinding((CardView) rootView, imgChevron, textReportDate,
          textTaxName, textTaxPayerFullName, textTotalSum, textUgdCode);
    }
    // Turns the numeric id into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
