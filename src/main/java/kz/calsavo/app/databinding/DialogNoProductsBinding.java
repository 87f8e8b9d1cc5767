/*
 * Wraps the view tree of the dialog_no_products layout in an object holding its ConstraintLayout
 * root and four required children: an action button, a description, an icon and a title. The
 * inflate methods create the tree and pass it to bind, which looks up each child by id and builds
 * the object only when all four are found. A missing child stops the process with a
 * NullPointerException that carries that child's resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogNoProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final ImageView errorStateIcon;

  @NonNull
  public final TextView errorStateTitle;

  /**
   * Private, and called only from bind once every reference is known to be non-null.
   */
  private DialogNoProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView errorStateDescription,
      @NonNull ImageView errorStateIcon, @NonNull TextView errorStateTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.errorStateDescription = errorStateDescription;
    this.errorStateIcon = errorStateIcon;
    this.errorStateTitle = errorStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller receives a root that still has to be
   * placed in a view hierarchy.
   */
  @NonNull
  public static DialogNoProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent; the
    // manual addView below replaces the inflater's attach step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_no_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order action_button, error_state_description, error_state_icon,
   * error_state_title, then casts the root to ConstraintLayout, which throws a ClassCastException
   * for any other root type.
   */
  @NonNull
  public static DialogNoProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets a break leave it pointing at the failed view; if both
      // the icon and the title are missing, only error_state_icon is reported, because it is
      // checked first.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.error_state_description;
      TextView errorStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStateDescription == null) {
        break missingId;
      }

      id = R.id.error_state_icon;
      ImageView errorStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorStateIcon == null) {
        break missingId;
      }

      id = R.id.error_state_title;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      return new DialogNoProductsBinding((ConstraintLayout) rootView, actionButton,
          errorStateDescription, errorStateIcon, errorStateTitle);
    }
    // Converts the numeric id to its resource name so the exception message identifies the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
