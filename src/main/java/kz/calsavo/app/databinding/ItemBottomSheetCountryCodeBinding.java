/*
 * Exposes an inflated item_bottom_sheet_country_code layout as its image view, text view and root
 * ConstraintLayout. inflate produces the tree and hands it to bind. bind is the only caller of the
 * private constructor, so a binding exists only once both children were found.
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

public final class ItemBottomSheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCountryImage;

  @NonNull
  public final TextView itemCountryText;

  /**
   * Refers to the root itself, the same object as getRoot. It has no connection to the parent
   * argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  private ItemBottomSheetCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCountryImage, @NonNull TextView itemCountryText,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.itemCountryImage = itemCountryImage;
    this.itemCountryText = itemCountryText;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this item's view rather than the parent, with the
    // parent's layout parameters applied. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bottom_sheet_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first missing view. For example, if
    // the image is found but itemCountryText is not, the message names itemCountryText.
    missingId: {
      id = R.id.itemCountryImage;
      ImageView itemCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryImage == null) {
        break missingId;
      }

      id = R.id.itemCountryText;
      TextView itemCountryText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryText == null) {
        break missingId;
      }

      // There is no lookup here: parent is rootView cast, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new ItemBottomSheetCountryCodeBinding((ConstraintLayout) rootView, itemCountryImage,
          itemCountryText, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
