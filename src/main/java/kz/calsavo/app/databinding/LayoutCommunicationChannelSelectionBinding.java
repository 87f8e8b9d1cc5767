/*
 * Gives typed access to the communication-channel selection layout: a ConstraintLayout root with a
 * BottomDialogHeader, three TextView buttons, three ImageView icons and two plain dividers. The
 * inflate methods create the view tree and hand it to bind, which is also the entry point for a
 * tree inflated elsewhere. bind resolves all nine children by id in a fixed order and builds the
 * binding only when every one is present. As a result, each public field of a binding it returns
 * is non-null.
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
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class LayoutCommunicationChannelSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final TextView buttonFacebook;

  @NonNull
  public final TextView buttonTelegram;

  @NonNull
  public final TextView buttonWhatsapp;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView icTelegram;

  @NonNull
  public final ImageView icWhatsapp;

  /**
   * The two dividers are typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View telegramDivider;

  @NonNull
  public final View whatsappDivider;

  private LayoutCommunicationChannelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull TextView buttonFacebook,
      @NonNull TextView buttonTelegram, @NonNull TextView buttonWhatsapp,
      @NonNull ImageView icFacebook, @NonNull ImageView icTelegram, @NonNull ImageView icWhatsapp,
      @NonNull View telegramDivider, @NonNull View whatsappDivider) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.buttonFacebook = buttonFacebook;
    this.buttonTelegram = buttonTelegram;
    this.buttonWhatsapp = buttonWhatsapp;
    this.icFacebook = icFacebook;
    this.icTelegram = icTelegram;
    this.icWhatsapp = icWhatsapp;
    this.telegramDivider = telegramDivider;
    this.whatsappDivider = whatsappDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunicationChannelSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root is not added anywhere and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunicationChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachToRoot is false, so the returned view
    // is the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_communication_channel_selection, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunicationChannelSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The nine lookups run header, buttons, icons, then dividers. For example, if ic_telegram and
    // whatsapp_divider are both absent, the exception names ic_telegram and the later lookups are
    // never made.
    missingId: {
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, R.id.bottom_header);
      if (bottomHeader == null) {
        id = R.id.bottom_header;
        break missingId;
      }

      TextView buttonFacebook = ViewBindings.findChildViewById(rootView, R.id.button_facebook);
      if (buttonFacebook == null) {
        id = R.id.button_facebook;
        break missingId;
      }

      TextView buttonTelegram = ViewBindings.findChildViewById(rootView, R.id.button_telegram);
      if (buttonTelegram == null) {
        id = R.id.button_telegram;
        break missingId;
      }

      TextView buttonWhatsapp = ViewBindings.findChildViewById(rootView, R.id.button_whatsapp);
      if (buttonWhatsapp == null) {
        id = R.id.button_whatsapp;
        break missingId;
      }

      ImageView icFacebook = ViewBindings.findChildViewById(rootView, R.id.ic_facebook);
      if (icFacebook == null) {
        id = R.id.ic_facebook;
        break missingId;
      }

      ImageView icTelegram = ViewBindings.findChildViewById(rootView, R.id.ic_telegram);
      if (icTelegram == null) {
        id = R.id.ic_telegram;
        break missingId;
      }

      ImageView icWhatsapp = ViewBindings.findChildViewById(rootView, R.id.ic_whatsapp);
      if (icWhatsapp == null) {
        id = R.id.ic_whatsapp;
        break missingId;
      }

      View telegramDivider = ViewBindings.findChildViewById(rootView, R.id.telegram_divider);
      if (telegramDivider == null) {
        id = R.id.telegram_divider;
        break missingId;
      }

      View whatsappDivider = ViewBindings.findChildViewById(rootView, R.id.whatsapp_divider);
      if (whatsappDivider == null) {
        id = R.id.whatsapp_divider;
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutCommunicationChannelSelectionBinding((ConstraintLayout) rootView,
          bottomHeader, buttonFacebook, buttonTelegram, buttonWhatsapp, icFacebook, icTelegram,
          icWhatsapp, telegramDivider, whatsappDivider);
    }
    // The message carries the full resource name, e.g. kz.calsavo.app:id/bottom_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
