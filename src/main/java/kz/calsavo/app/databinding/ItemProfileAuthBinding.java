/*
 * Binds item_profile_auth, a LinearLayout root with nine required children: three TextViews, one
 * ImageView, three ConstraintLayout rows and two SwitchCompat toggles. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind resolves each child by id in
 * declaration order and builds the instance only when all nine are present. The class only stores
 * references and sets no text, listener or checked state on any of these views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProfileAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authLabel;

  @NonNull
  public final TextView autoPaymentAndAutoTransfer;

  @NonNull
  public final ImageView autoPaymentAndAutoTransferChevron;

  @NonNull
  public final TextView autoPaymentAndAutoTransferText;

  @NonNull
  public final ConstraintLayout autoPaymentLayout;

  /**
   * paymentTouchIdLayout and touchIdLayout are separate fields from their switches, so the row
   * container and the toggle can be reached independently.
   */
  @NonNull
  public final ConstraintLayout paymentTouchIdLayout;

  @NonNull
  public final SwitchCompat paymentTouchIdSwitch;

  @NonNull
  public final ConstraintLayout touchIdLayout;

  @NonNull
  public final SwitchCompat touchIdSwitch;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found. The nine views are passed in the same order as they are looked up.
   */
  private ItemProfileAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView authLabel,
      @NonNull TextView autoPaymentAndAutoTransfer,
      @NonNull ImageView autoPaymentAndAutoTransferChevron,
      @NonNull TextView autoPaymentAndAutoTransferText,
      @NonNull ConstraintLayout autoPaymentLayout,
      @NonNull ConstraintLayout paymentTouchIdLayout,
      @NonNull SwitchCompat paymentTouchIdSwitch, @NonNull ConstraintLayout touchIdLayout,
      @NonNull SwitchCompat touchIdSwitch) {
    this.rootView = rootView;
    this.authLabel = authLabel;
    this.autoPaymentAndAutoTransfer = autoPaymentAndAutoTransfer;
    this.autoPaymentAndAutoTransferChevron = autoPaymentAndAutoTransferChevron;
    this.autoPaymentAndAutoTransferText = autoPaymentAndAutoTransferText;
    this.autoPaymentLayout = autoPaymentLayout;
    this.paymentTouchIdLayout = paymentTouchIdLayout;
    this.paymentTouchIdSwitch = paymentTouchIdSwitch;
    this.touchIdLayout = touchIdLayout;
    this.touchIdSwitch = touchIdSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the error path knows which view was absent. If
    // autoPaymentLayout is missing, the remaining four lookups are skipped and the message names
    // autoPaymentLayout, even when the switches are missing too.
    missingId: {
      id = R.id.auth_label;
      TextView authLabel = ViewBindings.findChildViewById(rootView, id);
      if (authLabel == null) {
        break missingId;
      }

      id = R.id.auto_payment_and_auto_transfer;
      TextView autoPaymentAndAutoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentAndAutoTransfer == null) {
        break missingId;
      }

      id = R.id.auto_payment_and_auto_transfer_chevron;
      ImageView autoPaymentAndAutoTransferChevron = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentAndAutoTransferChevron == null) {
        break missingId;
      }

      id = R.id.auto_payment_and_auto_transfer_text;
      TextView autoPaymentAndAutoTransferText = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentAndAutoTransferText == null) {
        break missingId;
      }

      id = R.id.autoPaymentLayout;
      ConstraintLayout autoPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentLayout == null) {
        break missingId;
      }

      // This id uses underscores while the switch after it is camelCase. An error message
      // therefore shows payment_touch_id_layout, not the field name paymentTouchIdLayout.
      id = R.id.payment_touch_id_layout;
      ConstraintLayout paymentTouchIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTouchIdLayout == null) {
        break missingId;
      }

      id = R.id.paymentTouchIdSwitch;
      SwitchCompat paymentTouchIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paymentTouchIdSwitch == null) {
        break missingId;
      }

      id = R.id.touch_id_layout;
      ConstraintLayout touchIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchIdLayout == null) {
        break missingId;
      }

      id = R.id.touchIdSwitch;
      SwitchCompat touchIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (touchIdSwitch == null) {
        break missingId;
      }

      // The unchecked cast requires bind to receive a LinearLayout root. A root of another type
      // passes every lookup and then fails here with ClassCastException.
      return new ItemProfileAuthBinding((LinearLayout) rootView, authLabel,
          autoPaymentAndAutoTransfer, autoPaymentAndAutoTransferChevron,
          autoPaymentAndAutoTransferText, autoPaymentLayout, paymentTouchIdLayout,
          paymentTouchIdSwitch, touchIdLayout, touchIdSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
