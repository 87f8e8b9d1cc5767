/*
 * Binds the item_service_clickable layout, a LinearLayout root holding a description TextView, a
 * TextInputEditText and a label TextView. bind looks up those three children. The parent field is
 * not a separate child but the root view itself, so parent and getRoot return the same object. The
 * inflate overloads create the tree and delegate to bind.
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

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class ItemServiceClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView label;

  /**
   * This is the same object as rootView, and bind fills it from a cast of the root, not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout parent;

  private ItemServiceClickableBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextInputEditText input, @NonNull TextView label, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.description = description;
    this.input = input;
    this.label = label;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This parent is the method argument, the container to inflate into, and is unrelated to the
    // holder's parent field.
    View root = inflater.inflate(R.layout.item_service_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceClickableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.input;
      // Typed TextInputEditText, so a view with this ID but of another EditText class throws
      // ClassCastException at this assignment.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This step has no lookup and no null check because the root is reused. It cannot trigger
      // the missing-view error, only a ClassCastException if the root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      return new ItemServiceClickableBinding((LinearLayout) rootView, description, input, label,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
