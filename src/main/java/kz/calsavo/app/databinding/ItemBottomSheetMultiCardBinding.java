/*
 * Holds typed references for an inflated item_bottom_sheet_multi_card layout: a currency image, an
 * IBAN text and a title text. inflate builds the tree and passes it to bind. bind alone calls the
 * private constructor, and only after all three lookups succeed, so the references are never null
 * and never change.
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

public final class ItemBottomSheetMultiCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currencyImage;

  @NonNull
  public final TextView ibanText;

  @NonNull
  public final TextView titleText;

  private ItemBottomSheetMultiCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currencyImage, @NonNull TextView ibanText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.currencyImage = currencyImage;
    this.ibanText = ibanText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMultiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the card item, not the parent, while the parent provides
    // layout parameters. Attaching is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_sheet_multi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMultiCardBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup just tried. With currencyImage and ibanText found but titleText
    // missing, the exception reports titleText.
    missingId: {
      id = R.id.currencyImage;
      ImageView currencyImage = ViewBindings.findChildViewById(rootView, id);
      if (currencyImage == null) {
        break missingId;
      }

      id = R.id.ibanText;
      TextView ibanText = ViewBindings.findChildViewById(rootView, id);
      if (ibanText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBottomSheetMultiCardBinding((ConstraintLayout) rootView, currencyImage,
          ibanText, titleText);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
