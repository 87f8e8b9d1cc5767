/*
 * Binds the item_settings_limit layout: a ConstraintLayout root with arrowIV, hintText and
 * titleText. inflate constructs the layout and passes its root to bind, which resolves the three
 * children in that order and throws on the first one it cannot find.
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

public final class ItemSettingsLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  private ItemSettingsLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIV,
      @NonNull TextView hintText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_limit, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the inflated root, not the parent, as the argument to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. If arrowIV is found but hintText is not, the break leaves id
    // at R.id.hintText, and titleText is never searched.
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three views are found, so no field of the new binding is null.
      return new ItemSettingsLimitBinding((ConstraintLayout) rootView, arrowIV, hintText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
