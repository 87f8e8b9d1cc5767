/*
 * Wraps the transfers layout, whose root must be a FrameLayout, and exposes that one root twice:
 * through getRoot and as rootLayoutTransfers.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ActivityTransfersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayoutTransfers;

  private ActivityTransfersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayoutTransfers) {
    this.rootView = rootView;
    this.rootLayoutTransfers = rootLayoutTransfers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the root take its layout parameters from
    // parent. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransfersBinding bind(@NonNull View rootView) {
    // Nullness is checked by hand because the annotation has no effect at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made here, because the field is the root itself. A root of another type
    // throws ClassCastException at this cast.
    FrameLayout rootLayoutTransfers = (FrameLayout) rootView;

    return new ActivityTransfersBinding((FrameLayout) rootView, rootLayoutTransfers);
  }
}
