/*
 * Same shape as the plain menu item binding, plus a notificationCountText view; the root is a
 * ConstraintLayout. Either inflate path ends in bind, which resolves menuImage, menuTitleText and
 * notificationCountText in that order. It throws a NullPointerException naming the first view that
 * cannot be found. Because each check breaks out at once, a layout missing several of them reports
 * only the earliest.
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

public final class ItemMenuNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextView menuTitleText;

  @NonNull
  public final TextView notificationCountText;

  private ItemMenuNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuImage, @NonNull TextView menuTitleText,
      @NonNull TextView notificationCountText) {
    this.rootView = rootView;
    this.menuImage = menuImage;
    this.menuTitleText = menuTitleText;
    this.notificationCountText = notificationCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here: with attachToRoot true, LayoutInflater would return the parent, and bind
    // would then search the parent instead of this item.
    View root = inflater.inflate(R.layout.item_menu_notification, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. For example, if menuTitleText and notificationCountText
    // are both absent, id still equals R.id.menuTitleText at the break, and that is the name
    // reported.
    int id;
    missingId: {
      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuTitleText;
      TextView menuTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleText == null) {
        break missingId;
      }

      id = R.id.notificationCountText;
      TextView notificationCountText = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountText == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException.
      return new ItemMenuNotificationBinding((ConstraintLayout) rootView, menuImage, menuTitleText,
          notificationCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
