/*
 * Wraps an item_quick_action layout whose root is itself a Button, so there are no child lookups.
 * bind casts the root and stores it twice, once as the root and once as quickActionIcon.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemQuickActionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the same Button object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final Button quickActionIcon;

  private ItemQuickActionBinding(@NonNull Button rootView, @NonNull Button quickActionIcon) {
    this.rootView = rootView;
    this.quickActionIcon = quickActionIcon;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickActionBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed, and the binding would hold null in both
    // fields, because no lookup here would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with ClassCastException.
    Button quickActionIcon = (Button) rootView;

    return new ItemQuickActionBinding((Button) rootView, quickActionIcon);
  }
}
