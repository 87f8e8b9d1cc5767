/*
 * Wraps the item_bonus_category_chip layout, a LinearLayout root holding two ImageViews and two
 * TextViews, and keeps those views in final fields. The inflate overloads build the tree and call
 * bind, which resolves each child by ID. The llContent field is not a separate child; it is the
 * root view itself. A missing child makes bind throw NullPointerException with the missing ID's
 * resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBonusCategoryChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBonusSign;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvName;

  private ItemBonusCategoryChipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBonusSign, @NonNull ImageView ivMarker,
      @NonNull LinearLayout llContent, @NonNull TextView tvBonusValue, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBonusSign = ivBonusSign;
    this.ivMarker = ivMarker;
    this.llContent = llContent;
    this.tvBonusValue = tvBonusValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the chip root. parent is used only for layout
    // parameters, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_bonus_category_chip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusCategoryChipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id first, so breaking out leaves the missing ID ready for the
    // message after the block.
    missingId: {
      id = R.id.ivBonusSign;
      ImageView ivBonusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusSign == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      // llContent is the root cast directly, not found by ID, so llContent and getRoot return the
      // same object. A root that is not a LinearLayout throws ClassCastException here, after
      // ivBonusSign and ivMarker have already been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvBonusValue;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as llContent.
      return new ItemBonusCategoryChipBinding((LinearLayout) rootView, ivBonusSign, ivMarker,
          llContent, tvBonusValue, tvName);
    }
    // getResourceName converts the stored ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
