/*
 * Binds the item_space layout, whose root is the single android.widget.Space; bind casts the root
 * and keeps it as both rootView and space.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  /**
   * Same object as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final Space space;

  private ItemSpaceBinding(@NonNull Space rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // Throws NullPointerException for a null root, and the cast below throws ClassCastException
    // for a root that is not a Space.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Space space = (Space) rootView;

    return new ItemSpaceBinding((Space) rootView, space);
  }
}
