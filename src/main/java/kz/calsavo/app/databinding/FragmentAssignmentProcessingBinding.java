/*
 * Binds the assignment-processing layout to typed references for a progress view and a toolbar.
 * The root ConstraintLayout is also exposed a second time, as the public container field. The
 * inflate overloads build the layout and pass it to bind. bind checks the two children in order
 * and throws for the first one it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

public final class FragmentAssignmentProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and rootView refer to the same object, so callers can reach the root through this
   * public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HornProgressView progressBar;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentAssignmentProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull HornProgressView progressBar,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent may be passed only to derive layout params. Actual attachment happens in the
    // following step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assignment_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container and needs no lookup. Because the cast runs first, a
      // root that is not a ConstraintLayout throws a ClassCastException before either child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // HornProgressView is resolved by ID like the other child views. If it is absent, the search
      // stops here and toolbarLayout is never looked up.
      HornProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as container.
      return new FragmentAssignmentProcessingBinding((ConstraintLayout) rootView, container,
          progressBar, toolbarLayout);
    }
    // Only reached by a break, and id then holds the ID of whichever child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
