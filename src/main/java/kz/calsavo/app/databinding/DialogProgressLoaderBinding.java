/*
 * Binds the dialog_progress_loader layout. inflate builds the view tree, and bind looks up the two
 * required children and stores them with the ConstraintLayout root in final fields. Callers can
 * either inflate the layout afresh or call bind on a view that already holds it. Both paths end in
 * bind, which throws a NullPointerException on the first child it cannot find.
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

public final class DialogProgressLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HornProgressView hornProgressView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private DialogProgressLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HornProgressView hornProgressView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.hornProgressView = hornProgressView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and the
    // returned view is the layout root rather than parent, which is what bind needs. The addView
    // below then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view for the
    // error message. Example: if horn_progress_view is absent, toolbarLayout is never searched.
    missingId: {
      id = R.id.horn_progress_view;
      HornProgressView hornProgressView = ViewBindings.findChildViewById(rootView, id);
      if (hornProgressView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new DialogProgressLoaderBinding((ConstraintLayout) rootView, hornProgressView,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
