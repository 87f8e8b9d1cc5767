/*
 * Binds the layout for choosing how a transfer is confirmed. Under a ConstraintLayout root it
 * holds a BottomDialogHeader, two Buttons, btn_sms and btn_touch, an ImageView and two description
 * TextViews. inflate builds the tree from R.layout.layout_transfer_confirm_method_selection and
 * passes it to bind. bind resolves six ids in turn and builds the binding only when all six exist.
 * Callers then wire behaviour onto the buttons through the public fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class LayoutTransferConfirmMethodSelectionBinding implements ViewBinding {
  /**
   * The ConstraintLayout root is the object that gets attached to a parent or set as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomHeader is typed as the app's own BottomDialogHeader view, so the view with the
   * bottom_header id must be of that class.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final Button btnSms;

  @NonNull
  public final Button btnTouch;

  @NonNull
  public final ImageView imgTouch;

  @NonNull
  public final TextView textDescription;

  /**
   * textDescription1 comes from a separate text_description1 id, so it is a different view from
   * textDescription and each can be set on its own.
   */
  @NonNull
  public final TextView textDescription1;

  private LayoutTransferConfirmMethodSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull Button btnSms, @NonNull Button btnTouch,
      @NonNull ImageView imgTouch, @NonNull TextView textDescription,
      @NonNull TextView textDescription1) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.btnSms = btnSms;
    this.btnTouch = btnTouch;
    this.imgTouch = imgTouch;
    this.textDescription = textDescription;
    this.textDescription1 = textDescription1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferConfirmMethodSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent only when attachToParent is true. A null parent with a true
   * flag would fail inside addView.
   */
  @NonNull
  public static LayoutTransferConfirmMethodSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_confirm_method_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferConfirmMethodSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The ids use underscore spellings such as btn_sms, while the fields use camel case, for
    // example btnSms.
    missingId: {
      id = R.id.bottom_header;
      // The generic lookup casts to BottomDialogHeader. A view with this id of another class
      // throws ClassCastException before any later id is checked.
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      Button btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btn_touch;
      Button btnTouch = ViewBindings.findChildViewById(rootView, id);
      if (btnTouch == null) {
        break missingId;
      }

      id = R.id.img_touch;
      ImageView imgTouch = ViewBindings.findChildViewById(rootView, id);
      if (imgTouch == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_description1;
      TextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      // All six views have been found by this point, and they are passed in the same order as the
      // fields are declared.
      return new LayoutTransferConfirmMethodSelectionBinding((ConstraintLayout) rootView,
          bottomHeader, btnSms, btnTouch, imgTouch, textDescription, textDescription1);
    }
    // The message names the first missing id. For example, if img_touch is absent, the three
    // earlier lookups pass and the text ends in id/img_touch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
