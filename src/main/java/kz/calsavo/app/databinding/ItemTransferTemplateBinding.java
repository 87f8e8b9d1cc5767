/*
 * Wraps the item_transfer_template layout, a ConstraintLayout with seven required children: three
 * TextViews and four ImageViews. bind resolves them by id in field order, from
 * autoTransfersCounter to textName, and gives up at the first one that is absent. A holder exists
 * only after all seven lookups succeed, so its public fields are never null; callers reach it
 * through either inflate overload or by calling bind directly.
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

public final class ItemTransferTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoTransfersCounter;

  @NonNull
  public final ImageView autoTransfersIcon;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final ImageView imageTemplate;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final TextView textCardDescription;

  @NonNull
  public final TextView textName;

  private ItemTransferTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoTransfersCounter, @NonNull ImageView autoTransfersIcon,
      @NonNull ImageView imageCardType, @NonNull ImageView imageTemplate,
      @NonNull ImageView menuImageView, @NonNull TextView textCardDescription,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.autoTransfersCounter = autoTransfersCounter;
    this.autoTransfersIcon = autoTransfersIcon;
    this.imageCardType = imageCardType;
    this.imageTemplate = imageTemplate;
    this.menuImageView = menuImageView;
    this.textCardDescription = textCardDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the template row itself, which bind needs as its
    // root; with true it would return the parent. The addView below then attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookups run in this fixed order; when several children are missing, only the first in
      // this sequence appears in the error.
      id = R.id.autoTransfersCounter;
      TextView autoTransfersCounter = ViewBindings.findChildViewById(rootView, id);
      if (autoTransfersCounter == null) {
        break missingId;
      }

      id = R.id.autoTransfersIcon;
      ImageView autoTransfersIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoTransfersIcon == null) {
        break missingId;
      }

      id = R.id.imageCardType;
      ImageView imageCardType = ViewBindings.findChildViewById(rootView, id);
      if (imageCardType == null) {
        break missingId;
      }

      id = R.id.imageTemplate;
      ImageView imageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageTemplate == null) {
        break missingId;
      }

      id = R.id.menuImageView;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.textCardDescription;
      TextView textCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCardDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast of rootView to ConstraintLayout is the
      // last step that can fail.
      return new ItemTransferTemplateBinding((ConstraintLayout) rootView, autoTransfersCounter,
          autoTransfersIcon, imageCardType, imageTemplate, menuImageView, textCardDescription,
          textName);
    }
    // Traced case: the first four lookups succeed and menuImageView is absent, so id is
    // R.id.menuImageView, and getResourceName turns it into the package:type/entry form appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
