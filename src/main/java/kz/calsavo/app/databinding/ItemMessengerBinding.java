/*
 * Binds a messenger item whose ConstraintLayout root also serves as btnCreateTransferByContact,
 * alongside an icon and a title. bind casts the root, then resolves the icon and title in order.
 * It throws a NullPointerException naming the first missing id. Because the button field and
 * getRoot() are the same object, a click listener set on either covers the whole item.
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

public final class ItemMessengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCreateTransferByContact;

  @NonNull
  public final ImageView ivMessengerIcon;

  @NonNull
  public final TextView tvMessengerTitle;

  private ItemMessengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCreateTransferByContact, @NonNull ImageView ivMessengerIcon,
      @NonNull TextView tvMessengerTitle) {
    this.rootView = rootView;
    this.btnCreateTransferByContact = btnCreateTransferByContact;
    this.ivMessengerIcon = ivMessengerIcon;
    this.tvMessengerTitle = tvMessengerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item itself; attachment happens through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessengerBinding bind(@NonNull View rootView) {
    // id stays unassigned until the first lookup. The cast below cannot break out of the block, so
    // by any break, id already names the view searched.
    int id;
    missingId: {
      // Taken from the root rather than looked up, since findChildViewById only searches beneath
      // the root. A root that is not a ConstraintLayout fails here with ClassCastException before
      // any lookup runs.
      ConstraintLayout btnCreateTransferByContact = (ConstraintLayout) rootView;

      id = R.id.ivMessengerIcon;
      ImageView ivMessengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessengerIcon == null) {
        break missingId;
      }

      id = R.id.tvMessengerTitle;
      TextView tvMessengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessengerTitle == null) {
        break missingId;
      }

      return new ItemMessengerBinding((ConstraintLayout) rootView, btnCreateTransferByContact,
          ivMessengerIcon, tvMessengerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
