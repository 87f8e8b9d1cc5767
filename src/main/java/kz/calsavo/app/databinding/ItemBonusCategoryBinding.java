/*
 * Wraps the item_bonus_category layout, a ConstraintLayout root holding a CheckBox, a FrameLayout,
 * two ImageViews and two TextViews, and keeps each child in a final field. The inflate overloads
 * create the tree and delegate to bind. bind looks the children up by ID in the order the fields
 * are declared. It returns the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID it could not find. getRoot returns the ConstraintLayout
 * passed to bind, so a caller can add it to a list row or container.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemBonusCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final FrameLayout flBarrier;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusToken;

  private ItemBonusCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull FrameLayout flBarrier, @NonNull ImageView ivIcon, @NonNull ImageView ivToken,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusToken) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.flBarrier = flBarrier;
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
  public static ItemBonusCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent. With a null parent the root's own layout parameters from the XML are not
    // applied.
    View root = inflater.inflate(R.layout.item_bonus_category, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view. For example, if both ivIcon and tvBonus are
    // missing, id is R.id.ivIcon at the break, so only ivIcon is reported and the later IDs are
    // never searched.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.flBarrier;
      // The lookup's result is cast to the declared variable type. A view with this ID that is not
      // a FrameLayout throws ClassCastException rather than producing the missing-view error.
      FrameLayout flBarrier = ViewBindings.findChildViewById(rootView, id);
      if (flBarrier == null) {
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

      // The root cast requires the layout to start with a ConstraintLayout.
      return new ItemBonusCategoryBinding((ConstraintLayout) rootView, cbSelected, flBarrier, ivIcon,
          ivToken, tvBonus, tvBonusToken);
    }
    // id still holds the ID whose lookup returned null, so the message names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
