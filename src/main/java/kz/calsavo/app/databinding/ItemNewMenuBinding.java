/*
 * Binds the item_new_menu layout: a menu image, a second icon and a title text under a
 * ConstraintLayout root. inflate creates the views and hands the root to bind. bind resolves the
 * three children by id and throws on the first one that is absent.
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

public final class ItemNewMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView menuNewIcon;

  @NonNull
  public final TextView menuTitleText;

  private ItemNewMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuImage,
      @NonNull ImageView menuNewIcon, @NonNull TextView menuTitleText) {
    this.rootView = rootView;
    this.menuImage = menuImage;
    this.menuNewIcon = menuNewIcon;
    this.menuTitleText = menuTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent is honoured by the explicit addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_new_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemNewMenuBinding.bind(root);
  }

  @NonNull
  public static ItemNewMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuNewIcon;
      ImageView menuNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuNewIcon == null) {
        break missingId;
      }

      id = R.id.menuTitleText;
      TextView menuTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleText == null) {
        break missingId;
      }

      // All three lookups above have succeeded when this line runs, so every field of the holder
      // is non-null.
      return new ItemNewMenuBinding((ConstraintLayout) rootView, menuImage, menuNewIcon,
          menuTitleText);
    }
    // For example, with menuImage found and menuNewIcon missing, id is R.id.menuNewIcon, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
