/*
 * Binds the item_address layout, a ConstraintLayout with a CheckBox and a divider view. bind looks
 * up addressCheckbox and then divider by ID; if either is absent, it throws a NullPointerException
 * naming that ID. Otherwise it wraps the root and both children. inflate only creates the view and
 * feeds it to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox addressCheckbox;

  /**
   * Typed as plain View, so any view class with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox addressCheckbox, @NonNull View divider) {
    this.rootView = rootView;
    this.addressCheckbox = addressCheckbox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressCheckbox;
      CheckBox addressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressCheckbox == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast can fail on this lookup because the target type is View; only absence stops bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemAddressBinding((ConstraintLayout) rootView, addressCheckbox, divider);
    }
    // getResourceName turns the int ID back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
