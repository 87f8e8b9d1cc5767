/*
 * Gives typed access to an inflated item_bottom_sheet_child_account layout: two text views, a
 * check box, an image and the root ConstraintLayout. inflate builds the tree and calls bind, which
 * resolves the children by id. bind alone invokes the private constructor, so each binding holds
 * four found children plus the root, none null and none reassigned.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBottomSheetChildAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView pathImage;

  private ItemBottomSheetChildAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceText, @NonNull TextView cardNumberText, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView pathImage) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.cardNumberText = cardNumberText;
    this.checkbox = checkbox;
    this.container = container;
    this.pathImage = pathImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item's own root instead of the parent while keeping
    // the parent's layout parameters. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bottom_sheet_child_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetChildAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order balanceText, cardNumberText, checkbox, pathImage. id always matches
    // the current lookup, so if only pathImage is absent the error names pathImage.
    missingId: {
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up. The cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pathImage;
      AppCompatImageView pathImage = ViewBindings.findChildViewById(rootView, id);
      if (pathImage == null) {
        break missingId;
      }

      return new ItemBottomSheetChildAccountBinding((ConstraintLayout) rootView, balanceText,
          cardNumberText, checkbox, container, pathImage);
    }
    // Only a break reaches this point, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
