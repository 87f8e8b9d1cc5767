/*
 * Binds the dialog_block_user layout to a title, two text views used as buttons, and two divider
 * views. inflate creates the tree and hands its root to bind. bind finds all five children by id
 * in order before constructing the binding. A missing child makes bind throw, naming that child's
 * id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogBlockUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTelegram;

  @NonNull
  public final TextView buttonWhatsapp;

  /**
   * The dividers are typed as plain View, so any view class under these ids is accepted without a
   * cast failure.
   */
  @NonNull
  public final View telegramDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final View whatsappDivider;

  private DialogBlockUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTelegram, @NonNull TextView buttonWhatsapp,
      @NonNull View telegramDivider, @NonNull TextView title, @NonNull View whatsappDivider) {
    this.rootView = rootView;
    this.buttonTelegram = buttonTelegram;
    this.buttonWhatsapp = buttonWhatsapp;
    this.telegramDivider = telegramDivider;
    this.title = title;
    this.whatsappDivider = whatsappDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and attaching happens through addView. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockUserBinding bind(@NonNull View rootView) {
    int id;
    // The ids used here are the underscore resource names, while the fields use camelCase. Each id
    // is set before its lookup so a break keeps the failing one.
    missingId: {
      id = R.id.button_telegram;
      TextView buttonTelegram = ViewBindings.findChildViewById(rootView, id);
      if (buttonTelegram == null) {
        break missingId;
      }

      id = R.id.button_whatsapp;
      TextView buttonWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsapp == null) {
        break missingId;
      }

      id = R.id.telegram_divider;
      View telegramDivider = ViewBindings.findChildViewById(rootView, id);
      if (telegramDivider == null) {
        break missingId;
      }

      // title is the last text lookup. If it is absent, the whatsapp_divider lookup after it is
      // never reached.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsapp_divider;
      View whatsappDivider = ViewBindings.findChildViewById(rootView, id);
      if (whatsappDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new DialogBlockUserBinding((ConstraintLayout) rootView, buttonTelegram,
          buttonWhatsapp, telegramDivider, title, whatsappDivider);
    }
    // For example, a missing whatsapp_divider leaves id at R.id.whatsapp_divider, and the message
    // ends with package:id/whatsapp_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
