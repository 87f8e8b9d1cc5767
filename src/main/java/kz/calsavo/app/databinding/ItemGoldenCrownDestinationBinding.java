/*
 * Binds the destination list item: a LinearLayout root with one TextView for the destination name.
 * The inflate overloads create the tree and pass it to bind, which finds tvDestinationName among
 * the root's children. If that child is missing, bind throws a NullPointerException naming its id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemGoldenCrownDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDestinationName;

  private ItemGoldenCrownDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDestinationName) {
    this.rootView = rootView;
    this.tvDestinationName = tvDestinationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldenCrownDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldenCrownDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView is called separately so bind gets the item root
    // and not the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_golden_crown_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldenCrownDestinationBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, any break here leaves id at R.id.tvDestinationName, whose
    // resource name ends the exception message.
    missingId: {
      id = R.id.tvDestinationName;
      TextView tvDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemGoldenCrownDestinationBinding((LinearLayout) rootView, tvDestinationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
