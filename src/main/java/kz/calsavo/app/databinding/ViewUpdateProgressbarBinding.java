/*
 * Binds layout view_update_progressbar, whose LinearLayout root is the only view the binding
 * exposes; no children are looked up, so bind just null-checks and casts the root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ViewUpdateProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUpdateProgressbarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout itself rather than parent; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_update_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateProgressbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Besides a null root, the only failure is this cast, which throws ClassCastException if the
    // root is not a LinearLayout.
    return new ViewUpdateProgressbarBinding((LinearLayout) rootView);
  }
}
