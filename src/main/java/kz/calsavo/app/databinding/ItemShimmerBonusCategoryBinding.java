/*
 * Binds a placeholder row for a bonus category: a constraint root with a check box and three
 * placeholder items. bind looks them up in the order check box, icon, bonus, title, and throws
 * with the resource name of the first id it cannot find. inflate builds the row from its layout
 * resource and hands it to bind, so both paths run the same checks.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemShimmerBonusCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field here that is not a ShimmerItem.
   */
  @NonNull
  public final CheckBox cbSelected;

  /**
   * Although the names start with iv and tv, ivIcon, tvBonus and tvTitle are all ShimmerItem
   * placeholders, not image or text views.
   */
  @NonNull
  public final ShimmerItem ivIcon;

  @NonNull
  public final ShimmerItem tvBonus;

  @NonNull
  public final ShimmerItem tvTitle;

  private ItemShimmerBonusCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull ShimmerItem ivIcon, @NonNull ShimmerItem tvBonus,
      @NonNull ShimmerItem tvTitle) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivIcon = ivIcon;
    this.tvBonus = tvBonus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerBonusCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it;
   * otherwise parent only shapes the layout params.
   */
  @NonNull
  public static ItemShimmerBonusCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_bonus_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerBonusCategoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.cbSelected;
      // The assignment casts to CheckBox, so a view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShimmerItem ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      ShimmerItem tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ShimmerItem tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found by now; the root cast is the last check and fails if the root
      // is not a constraint layout.
      return new ItemShimmerBonusCategoryBinding((ConstraintLayout) rootView, cbSelected, ivIcon,
          tvBonus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
