/*
 * Binds the blocked-product layout: a NestedScrollView root containing a ConstraintLayout
 * container, a description text, an action text and a navigation button. inflate produces the view
 * tree, and bind resolves all four children in a fixed order. bind stops at the first missing
 * child with a NullPointerException that names it. Here container is a separate child found by id,
 * not the root cast to a type.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutProductBlockedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A TextView, while actionNavigationBtn is a Button; bind requires both.
   */
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final Button actionNavigationBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  private LayoutProductBlockedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView actionBtn, @NonNull Button actionNavigationBtn,
      @NonNull ConstraintLayout container, @NonNull TextView description) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionNavigationBtn = actionNavigationBtn;
    this.container = container;
    this.description = description;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order actionBtn, actionNavigationBtn, container, description. The
      // exception always names the earliest missing view in that order.
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_navigation_btn;
      Button actionNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionNavigationBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast. The container found above is a
      // descendant of the root, not the root itself.
      return new LayoutProductBlockedBinding((NestedScrollView) rootView, actionBtn,
          actionNavigationBtn, container, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
