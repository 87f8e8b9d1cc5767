/*
 * Holds the dialog_forte_loader layout's FrameLayout root and its single required icon view.
 * inflate builds the tree and calls bind. bind returns the holder or throws a NullPointerException
 * when the icon ID is missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogForteLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child this holder exposes. It must be an AppCompatImageView or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView loaderIcon;

  private DialogForteLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView loaderIcon) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForteLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForteLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. Adding to it is a separate step taken when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forte_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForteLoaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only ID that can reach the error path is loaderIcon.
    missingId: {
      id = R.id.loaderIcon;
      AppCompatImageView loaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loaderIcon == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout with another root type fails here, after
      // the icon was found.
      return new DialogForteLoaderBinding((FrameLayout) rootView, loaderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
