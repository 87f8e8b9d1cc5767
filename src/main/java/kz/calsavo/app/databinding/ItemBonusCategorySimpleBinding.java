/*
 * Wraps the item_bonus_category_simple layout, a ConstraintLayout root holding three ImageViews
 * and two TextViews, and holds each in a final field. The inflate overloads inflate the XML and
 * pass the result to bind. bind finds every child by ID and either builds the binding or throws on
 * the first absent view. Unlike the selectable category row, this layout has no CheckBox and
 * instead carries an ivArrowRight image.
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

public final class ItemBonusCategorySimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusToken;

  private ItemBonusCategorySimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivIcon, @NonNull ImageView ivToken,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusToken) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivIcon = ivIcon;
    this.ivToken = ivToken;
    this.tvBonus = tvBonus;
    this.tvBonusToken = tvBonusToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusCategorySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusCategorySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflated root is returned rather than parent.
    // Attaching, if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bonus_category_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusCategorySimpleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five lookups one exit for failure. id always holds the ID of the
    // lookup that just ran.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivToken;
      ImageView ivToken = ViewBindings.findChildViewById(rootView, id);
      if (ivToken == null) {
        break missingId;
      }

      // Example: if tvBonus is absent, the break happens here with id equal to R.id.tvBonus, and
      // tvBonusToken is never searched.
      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusToken;
      TextView tvBonusToken = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusToken == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemBonusCategorySimpleBinding((ConstraintLayout) rootView, ivArrowRight, ivIcon,
          ivToken, tvBonus, tvBonusToken);
    }
    // The reported name comes from id, the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
