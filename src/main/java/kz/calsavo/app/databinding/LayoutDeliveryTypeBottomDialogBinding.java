/*
 * Gives typed access to the delivery-type bottom-dialog layout: a ConstraintLayout root with a
 * BottomDialogHeader and two CustomCard views. Both inflate methods end in bind, which resolves
 * the header and the two cards by id and returns them with the root. If one is missing it throws,
 * naming the first missing id, so each field of a returned binding is non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class LayoutDeliveryTypeBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final CustomCard courierMethod;

  @NonNull
  public final CustomCard pickUpMethod;

  private LayoutDeliveryTypeBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull CustomCard courierMethod,
      @NonNull CustomCard pickUpMethod) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.courierMethod = courierMethod;
    this.pickUpMethod = pickUpMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryTypeBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryTypeBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only contributes layout params and bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.layout_delivery_type_bottom_dialog, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryTypeBottomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is bottom_header, courier_method, pick_up_method; with both cards absent, the message
    // names courier_method.
    missingId: {
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, R.id.bottom_header);
      if (bottomHeader == null) {
        id = R.id.bottom_header;
        break missingId;
      }

      CustomCard courierMethod = ViewBindings.findChildViewById(rootView, R.id.courier_method);
      if (courierMethod == null) {
        id = R.id.courier_method;
        break missingId;
      }

      CustomCard pickUpMethod = ViewBindings.findChildViewById(rootView, R.id.pick_up_method);
      if (pickUpMethod == null) {
        id = R.id.pick_up_method;
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, else ClassCastException.
      return new LayoutDeliveryTypeBottomDialogBinding((ConstraintLayout) rootView, bottomHeader,
          courierMethod, pickUpMethod);
    }
    // A name such as kz.calsavo.app:id/pick_up_method ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
