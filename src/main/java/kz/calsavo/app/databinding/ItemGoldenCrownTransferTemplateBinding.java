/*
 * Binds the saved transfer template row: a ConstraintLayout root with two ImageViews (template
 * icon and menu) and two TextViews (name and description). The inflate overloads produce the tree
 * and call bind. bind resolves the four children by id in field order and throws on the first one
 * missing, so a returned binding always has every field set.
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

public final class ItemGoldenCrownTransferTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemGoldenCrownTransferTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTemplate, @NonNull ImageView menuImageView,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
    this.menuImageView = menuImageView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldenCrownTransferTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldenCrownTransferTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching separately means bind receives the row
    // root itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_golden_crown_transfer_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldenCrownTransferTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the first child not found. The
    // order is ivTemplate, menuImageView, tvDescription, tvName, and it decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.ivTemplate;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.menuImageView;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // succeeded.
      return new ItemGoldenCrownTransferTemplateBinding((ConstraintLayout) rootView, ivTemplate,
          menuImageView, tvDescription, tvName);
    }
    // For example, if menuImageView and tvName are both missing, the break happens at
    // menuImageView, so only its package:id/menuImageView name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
