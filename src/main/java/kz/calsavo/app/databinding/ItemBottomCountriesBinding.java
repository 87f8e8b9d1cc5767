/*
 * Wraps the item_bottom_countries layout, whose root is a ConstraintLayout. It holds only that
 * root, since no child views are bound. inflate creates the tree and bind casts it, so the class
 * adds nothing beyond a typed getRoot.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemBottomCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemBottomCountriesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. Attaching is left to addView below, which
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_bottom_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomCountriesBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail on a null view, and casting null succeeds in Java.
    // Without this check, a null rootView would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemBottomCountriesBinding((ConstraintLayout) rootView);
  }
}
