/*
 * Wraps item_product_settings_header, a ConstraintLayout root with one required TextView,
 * settingsTitle. inflate and bind follow the same path as the other item bindings: inflate the
 * resource, optionally add it to the parent, then resolve the child by id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemProductSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsTitle;

  private ItemProductSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent is not guarded and fails at addView, so callers
    // that attach must supply the container.
    View root = inflater.inflate(R.layout.item_product_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSettingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child, any failure here names settingsTitle. The id stays assigned for the
      // error path after the block.
      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      return new ItemProductSettingsHeaderBinding((ConstraintLayout) rootView, settingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
