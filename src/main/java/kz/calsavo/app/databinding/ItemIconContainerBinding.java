/*
 * The item_icon_container layout is a single ImageView with no children, and its binding exposes
 * that one view both through getRoot and as ivIcon. Because no child lookup happens, bind has no
 * missing-id path; it only rejects a null root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemIconContainerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemIconContainerBinding(@NonNull ImageView rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconContainerBinding bind(@NonNull View rootView) {
    // No lookup would fail here otherwise, so a null root is caught explicitly; the @NonNull
    // annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivIcon is the root itself, so changes made through either reference affect the same view; a
    // root that is not an ImageView throws ClassCastException.
    ImageView ivIcon = (ImageView) rootView;
    return new ItemIconContainerBinding((ImageView) rootView, ivIcon);
  }
}
