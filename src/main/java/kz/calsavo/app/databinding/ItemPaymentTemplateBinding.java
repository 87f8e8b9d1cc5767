/*
 * Binds the item_payment_template layout, exposing account, icon, menuIcon and name under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and then calls bind,
 * which can also bind a tree inflated elsewhere. bind resolves the four views by ID and returns an
 * instance only when all of them exist. The first missing one triggers a NullPointerException
 * naming its ID.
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

public final class ItemPaymentTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView icon;

  /**
   * menuIcon, like icon, must be an ImageView or a subclass in the layout, or the typed assignment
   * in bind fails.
   */
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView name;

  private ItemPaymentTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView icon, @NonNull ImageView menuIcon, @NonNull TextView name) {
    this.rootView = rootView;
    this.account = account;
    this.icon = icon;
    this.menuIcon = menuIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ItemPaymentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The order is account, icon, menuIcon, name. A missing view halts the sequence, and later IDs
    // are never looked up.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This line is reached only after all four views are found. A non-ConstraintLayout root
      // fails this cast.
      return new ItemPaymentTemplateBinding((ConstraintLayout) rootView, account, icon, menuIcon,
          name);
    }
    // For example, with menuIcon absent, id still equals R.id.menuIcon, so the message ends in
    // id/menuIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
