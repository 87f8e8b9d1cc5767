/*
 * Binds the item_service_date layout, a LinearLayout root containing a description TextView, a
 * TextInputLayout and a TextInputEditText. bind resolves the three in that order and returns a
 * holder only when all are present; otherwise it throws with the first missing ID. The inflate
 * overloads produce the tree for bind.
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
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class ItemServiceDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Exposed alongside inputText. Each is found by a separate lookup, so both IDs must exist in the
   * layout.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  private ItemServiceDateBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputText) {
    this.rootView = rootView;
    this.description = description;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceDateBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, so nothing is attached and no container
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // The lookup is generic, so a view with this ID that is not a TextInputLayout fails here
      // with ClassCastException rather than with the missing-view message.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new ItemServiceDateBinding((LinearLayout) rootView, description, inputLayout,
          inputText);
    }
    // Only the break statements reach this point, and each leaves id set to the lookup that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
