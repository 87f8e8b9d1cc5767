/*
 * Binds item_divider_base, a FrameLayout root holding a divider View. bind requires the divider
 * child and exposes the root twice, once through getRoot and once as dividerParent, so both refer
 * to the same FrameLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemDividerBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not a separate child: bind sets this to the root view itself.
   */
  @NonNull
  public final FrameLayout dividerParent;

  private ItemDividerBaseBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull FrameLayout dividerParent) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerParent = dividerParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // dividerParent is the root itself, taken by casting rather than by a lookup, so no
      // missing-id check applies to it.
      FrameLayout dividerParent = (FrameLayout) rootView;

      return new ItemDividerBaseBinding((FrameLayout) rootView, divider, dividerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
