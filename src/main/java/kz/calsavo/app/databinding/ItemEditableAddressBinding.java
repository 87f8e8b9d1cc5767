/*
 * Binds the item_editable_address layout, a ConstraintLayout root holding a checkbox and an edit
 * image, to typed fields so callers avoid manual view lookups. Callers either use an inflate
 * overload, which ends in bind, or pass an already inflated root straight to bind. Both routes
 * yield a holder whose final fields never change after construction.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemEditableAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox addressCheckbox;

  @NonNull
  public final ImageView editButton;

  private ItemEditableAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox addressCheckbox, @NonNull ImageView editButton) {
    this.rootView = rootView;
    this.addressCheckbox = addressCheckbox;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditableAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditableAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while the code decides attachment itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_editable_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditableAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found, so the
    // exception names the first absent child. For example, if the checkbox exists but the image
    // does not, the message names editButton.
    missingId: {
      id = R.id.addressCheckbox;
      CheckBox addressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressCheckbox == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new ItemEditableAddressBinding((ConstraintLayout) rootView, addressCheckbox,
          editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
