/*
 * Binds the item_confirm_line layout: two TextViews and a plain View divider under a
 * ConstraintLayout root. bind finds the three children by ID in order and returns a binding only
 * if all exist, otherwise throws naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemConfirmLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView describeTV;

  /**
   * Typed as plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueTV;

  private ItemConfirmLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView describeTV,
      @NonNull View divider, @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.describeTV = describeTV;
    this.divider = divider;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs; with true
    // the parent would come back instead.
    View root = inflater.inflate(R.layout.item_confirm_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.describeTV;
      TextView describeTV = ViewBindings.findChildViewById(rootView, id);
      if (describeTV == null) {
        break missingId;
      }

      id = R.id.divider;
      // Checked only after describeTV was found; if describeTV is missing, id still names
      // describeTV and this lookup is skipped.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ItemConfirmLineBinding((ConstraintLayout) rootView, describeTV, divider, valueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
