/*
 * Binds a placeholder settings item whose ConstraintLayout root carries views with IDs
 * defaultChevron, sourceDefaultAva and sourceDefaultTitle. inflate creates the binding: it
 * inflates the layout detached, optionally adds the root to a parent, and calls bind. bind
 * verifies the three children and reuses the root itself as sourceDefaultAccount.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewSettingsPlaceholderItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView defaultChevron;

  /**
   * Refers to the same ConstraintLayout as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout sourceDefaultAccount;

  @NonNull
  public final ImageView sourceDefaultAva;

  @NonNull
  public final TextView sourceDefaultTitle;

  private ViewSettingsPlaceholderItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView defaultChevron, @NonNull ConstraintLayout sourceDefaultAccount,
      @NonNull ImageView sourceDefaultAva, @NonNull TextView sourceDefaultTitle) {
    this.rootView = rootView;
    this.defaultChevron = defaultChevron;
    this.sourceDefaultAccount = sourceDefaultAccount;
    this.sourceDefaultAva = sourceDefaultAva;
    this.sourceDefaultTitle = sourceDefaultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsPlaceholderItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsPlaceholderItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root, which is what bind expects
    // to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_settings_placeholder_item_account, parent, false);
    // If attachToParent is true, parent must be non-null, as addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsPlaceholderItemAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order: defaultChevron, then the root cast, then sourceDefaultAva and
      // sourceDefaultTitle. The first failure decides the exception; for example, a missing
      // defaultChevron is reported even when the root is a ViewGroup of some other type.
      ImageView defaultChevron = ViewBindings.findChildViewById(rootView, R.id.defaultChevron);
      if (defaultChevron == null) {
        id = R.id.defaultChevron;
        break missingId;
      }

      // The root layout itself is the default account container
      ConstraintLayout sourceDefaultAccount = (ConstraintLayout) rootView;

      ImageView sourceDefaultAva = ViewBindings.findChildViewById(rootView, R.id.sourceDefaultAva);
      if (sourceDefaultAva == null) {
        id = R.id.sourceDefaultAva;
        break missingId;
      }

      TextView sourceDefaultTitle = ViewBindings.findChildViewById(rootView, R.id.sourceDefaultTitle);
      if (sourceDefaultTitle == null) {
        id = R.id.sourceDefaultTitle;
        break missingId;
      }

      return new ViewSettingsPlaceholderItemAccountBinding((ConstraintLayout) rootView,
          defaultChevron, sourceDefaultAccount, sourceDefaultAva, sourceDefaultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
