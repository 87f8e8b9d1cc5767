/*
 * Binds the item_complex_service layout: a ConstraintLayout root holding a chevron ImageView, two
 * TextViews and a divider. bind resolves the four children by id in order, and either builds the
 * binding or throws with the name of the first one not found. Both inflate overloads route through
 * bind.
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

public final class ItemComplexServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so the divider element may be any view class without the assignment
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  private ItemComplexServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView name) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.description = description;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplexServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplexServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind requires; adding
    // to the parent is done separately below.
    View root = inflater.inflate(R.layout.item_complex_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplexServiceBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // A null from any lookup breaks here to the throw, skipping the return. For example, a missing
    // description leaves id at R.id.description, and divider and name are never looked up.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemComplexServiceBinding((ConstraintLayout) rootView, chevron, description,
          divider, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
