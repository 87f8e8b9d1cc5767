/*
 * Binds the item_data_table layout, a ConstraintLayout row holding a guideline and three text
 * views. bind looks each one up by ID in a fixed order and stops at the first that is absent. A
 * layout edit that removes or renames any of the four therefore makes every bind of this row
 * throw.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDataTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView leading;

  @NonNull
  public final TextView leadingSingleLine;

  @NonNull
  public final TextView trailing;

  private ItemDataTableBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView leading, @NonNull TextView leadingSingleLine,
      @NonNull TextView trailing) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leading = leading;
    this.leadingSingleLine = leadingSingleLine;
    this.trailing = trailing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root only because attachToRoot is false; with true it would
    // return parent and the cast in bind would fail. Parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.item_data_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataTableBinding bind(@NonNull View rootView) {
    // id lives outside the block so the throw below can name whichever lookup failed last. For
    // example, if leading_single_line is absent, guideline and leading are found, id is left at
    // R.id.leading_single_line, and that name is reported.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leading;
      TextView leading = ViewBindings.findChildViewById(rootView, id);
      if (leading == null) {
        break missingId;
      }

      id = R.id.leading_single_line;
      TextView leadingSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (leadingSingleLine == null) {
        break missingId;
      }

      id = R.id.trailing;
      TextView trailing = ViewBindings.findChildViewById(rootView, id);
      if (trailing == null) {
        break missingId;
      }

      return new ItemDataTableBinding((ConstraintLayout) rootView, guideline, leading,
          leadingSingleLine, trailing);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
