/*
 * Binds the fragment_open_account_progress layout: a ConstraintLayout root holding a
 * HornProgressView and a MaterialToolbar. inflate hands the inflated root to bind. bind looks up
 * both children by id and builds the object, or throws a NullPointerException naming the first id
 * it could not find.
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

public final class FragmentOpenAccountProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as HornProgressView, so the view under this id must be that class for the assignment
   * from the lookup to succeed.
   */
  @NonNull
  public final HornProgressView progressBar;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentOpenAccountProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull HornProgressView progressBar, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenAccountProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenAccountProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view this layout's root. When attachToParent is true, the view is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_open_account_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenAccountProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar is checked before toolbarLayout, so when both are absent the message names
      // progressBar.
      id = R.id.progressBar;
      HornProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentOpenAccountProgressBinding((ConstraintLayout) rootView, progressBar,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
