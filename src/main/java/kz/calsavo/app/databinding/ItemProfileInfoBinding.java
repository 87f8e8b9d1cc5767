/*
 * Gives typed access to the five children of item_profile_info under a ConstraintLayout root: two
 * ImageViews, avatar and uploadAvatar, and three TextViews. inflate builds the layout and hands
 * the root to bind. bind checks avatar, avatarText, name, phone and uploadAvatar in that order and
 * returns an instance only when all are found.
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

public final class ItemProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView uploadAvatar;

  private ItemProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView avatarText, @NonNull TextView name, @NonNull TextView phone,
      @NonNull ImageView uploadAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.name = name;
    this.phone = phone;
    this.uploadAvatar = uploadAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams for that container while
    // deferring the add, so bind receives the item root itself.
    View root = inflater.inflate(R.layout.item_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarText;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // R.id.name is the same constant used by the product description header binding. The lookup
      // only searches under this rootView, so the view it finds depends only on this layout's
      // tree.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.uploadAvatar;
      ImageView uploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uploadAvatar == null) {
        break missingId;
      }

      return new ItemProfileInfoBinding((ConstraintLayout) rootView, avatar, avatarText, name, phone,
          uploadAvatar);
    }
    // When several views are missing, only the first in lookup order is reported; with phone and
    // uploadAvatar both absent, the message names phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
