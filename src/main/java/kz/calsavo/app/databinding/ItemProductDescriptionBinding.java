/*
 * Gives typed access to the two TextViews of the item_product_description layout, whose root is a
 * LinearLayout. Either inflate overload builds the tree from that resource and passes the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves every required
 * child once, so no instance exists with a null field; a missing child instead ends in a
 * NullPointerException naming the view.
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

public final class ItemProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTitleText;

  @NonNull
  public final TextView descriptionValueText;

  private ItemProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTitleText, @NonNull TextView descriptionValueText) {
    this.rootView = rootView;
    this.descriptionTitleText = descriptionTitleText;
    this.descriptionValueText = descriptionValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and the explicit addView
    // below does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view; with
    // descriptionTitleText found and descriptionValueText absent, the message names
    // descriptionValueText.
    missingId: {
      id = R.id.descriptionTitleText;
      TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.descriptionValueText;
      TextView descriptionValueText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValueText == null) {
        break missingId;
      }

      return new ItemProductDescriptionBinding((LinearLayout) rootView, descriptionTitleText,
          descriptionValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
