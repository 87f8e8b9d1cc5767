/*
 * Binds item_owner_contact, a ConstraintLayout root with seven required children: a Button, an
 * ImageView, a SwitchCompat and four TextViews. Either inflate overload builds the view tree from
 * the layout and passes it to bind. bind looks the children up in a fixed order and stops at the
 * first missing one, so a returned holder has every field set. The holder only exposes the views;
 * reading the switch, setting text and attaching click listeners are left to whoever owns the
 * instance.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemOwnerContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button amountChangeButton;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat includeOwnerSwitch;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView ownerPhone;

  private ItemOwnerContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button amountChangeButton, @NonNull TextView amountValue,
      @NonNull TextView avatarText, @NonNull ImageView icon,
      @NonNull SwitchCompat includeOwnerSwitch, @NonNull TextView ownerName,
      @NonNull TextView ownerPhone) {
    this.rootView = rootView;
    this.amountChangeButton = amountChangeButton;
    this.amountValue = amountValue;
    this.avatarText = avatarText;
    this.icon = icon;
    this.includeOwnerSwitch = includeOwnerSwitch;
    this.ownerName = ownerName;
    this.ownerPhone = ownerPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnerContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflated root gets layout params that match the parent's
    // type. attachToRoot false keeps the inflater from adding it.
    View root = inflater.inflate(R.layout.item_owner_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnerContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If, say, amountChangeButton and amountValue are found but
    // avatarText is not, the break skips the other four searches and the exception below names
    // avatarText.
    missingId: {
      id = R.id.amountChangeButton;
      Button amountChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (amountChangeButton == null) {
        break missingId;
      }

      id = R.id.amountValue;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.avatarText;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includeOwnerSwitch;
      // Declared as the appcompat SwitchCompat, so the layout must use that class or a subclass
      // for this id, or the assignment throws ClassCastException.
      SwitchCompat includeOwnerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeOwnerSwitch == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownerPhone;
      TextView ownerPhone = ViewBindings.findChildViewById(rootView, id);
      if (ownerPhone == null) {
        break missingId;
      }

      return new ItemOwnerContactBinding((ConstraintLayout) rootView, amountChangeButton,
          amountValue, avatarText, icon, includeOwnerSwitch, ownerName, ownerPhone);
    }
    // Converts the last assigned id, the first one not found, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
