/*
 * Wraps the take-loan layout in a binding that exposes only its root view, because bind looks up
 * no child views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ActivityTakeLoanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityTakeLoanBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeLoanBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter. Without this check the binding would return null
    // from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTakeLoanBinding(rootView);
  }
}
