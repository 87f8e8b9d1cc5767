/*
 * Binds the item_expand_collapse layout, a LinearLayout row holding an AppCompatImageView,
 * ivExpanded, and two text views, tvHiddenCardsNumber and tvShowOrHide. bind looks up these three
 * children by id and reuses the root as the llExpand field. It returns a holder only when every
 * lookup succeeds, and otherwise throws with the missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemExpandCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpanded;

  /**
   * Refers to the same LinearLayout as rootView, so getRoot() and llExpand can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final TextView tvHiddenCardsNumber;

  @NonNull
  public final TextView tvShowOrHide;

  private ItemExpandCollapseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpanded, @NonNull LinearLayout llExpand,
      @NonNull TextView tvHiddenCardsNumber, @NonNull TextView tvShowOrHide) {
    this.rootView = rootView;
    this.ivExpanded = ivExpanded;
    this.llExpand = llExpand;
    this.tvHiddenCardsNumber = tvHiddenCardsNumber;
    this.tvShowOrHide = tvShowOrHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandCollapseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource ids use snake_case, iv_expanded here, while the fields use camelCase. The
      // exception message shows the snake_case resource name.
      id = R.id.iv_expanded;
      AppCompatImageView ivExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivExpanded == null) {
        break missingId;
      }

      // The root is reused by cast instead of a child lookup, so this step cannot cause the
      // missing-view error. It leaves id at iv_expanded until the next assignment.
      LinearLayout llExpand = (LinearLayout) rootView;

      id = R.id.tv_hidden_cards_number;
      TextView tvHiddenCardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenCardsNumber == null) {
        break missingId;
      }

      id = R.id.tv_show_or_hide;
      TextView tvShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrHide == null) {
        break missingId;
      }

      return new ItemExpandCollapseBinding((LinearLayout) rootView, ivExpanded, llExpand,
          tvHiddenCardsNumber, tvShowOrHide);
    }
    // This line is reached only through a break, when id holds the failed lookup; for example, it
    // holds tv_show_or_hide when the first two children are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
