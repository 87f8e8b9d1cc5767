/*
 * Binds the item_account_root layout, a ConstraintLayout with one TextView and one ImageView
 * child. inflate builds the view tree and delegates to bind, which looks up accountRootText and
 * then expandCollapseButton. bind throws a NullPointerException naming the first ID it cannot
 * find.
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

public final class ItemAccountRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountRootText;

  @NonNull
  public final ImageView expandCollapseButton;

  private ItemAccountRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountRootText, @NonNull ImageView expandCollapseButton) {
    this.rootView = rootView;
    this.accountRootText = accountRootText;
    this.expandCollapseButton = expandCollapseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; whether the view is attached is decided by
    // attachToParent alone.
    View root = inflater.inflate(R.layout.item_account_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRootBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break skips the return, so control falls to the error lines
    // after the block.
    missingId: {
      id = R.id.accountRootText;
      TextView accountRootText = ViewBindings.findChildViewById(rootView, id);
      if (accountRootText == null) {
        break missingId;
      }

      id = R.id.expandCollapseButton;
      ImageView expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      // The cast is deferred until both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemAccountRootBinding((ConstraintLayout) rootView, accountRootText,
          expandCollapseButton);
    }
    // If both children are absent, only accountRootText is reported, since the lookup stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
