/*
 * Binds the description text, input layout and input field of one form row whose root is a
 * ConstraintLayout. The inflate overloads pass the inflated root to bind, which resolves the three
 * ids in the order description, inputLayout, inputText. It builds the holder only when each is
 * found; the first id that resolves to no view is named in a NullPointerException.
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

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.platform.PasteEditText;

public final class ItemSimpleAltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Typed as PasteEditText, so the view under inputText must be of that type or the assignment
   * from the lookup fails with a ClassCastException.
   */
  @NonNull
  public final PasteEditText inputText;

  private ItemSimpleAltyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextInputLayout inputLayout, @NonNull PasteEditText inputText) {
    this.rootView = rootView;
    this.description = description;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleAltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleAltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a true attachToParent adds the view with addView before bind, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_alty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleAltyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputText;
      // The search covers the views beneath rootView, so inputText is found even if it sits inside
      // inputLayout.
      PasteEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new ItemSimpleAltyBinding((ConstraintLayout) rootView, description, inputLayout,
          inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
