/*
 * Binds item_card_list, a ConstraintLayout that holds a LinearLayout, an ImageView, a RecyclerView
 * and a nested layout whose views are bound by ShimmerItemCardBinding. bind finds the four IDs in
 * order. It wraps the nested view in that child binding before building this one, so shimmerCard
 * is a binding rather than a raw View. inflate creates the tree and delegates to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allCardsLayout;

  @NonNull
  public final ImageView iconSourceArrow;

  @NonNull
  public final RecyclerView selectedCardRecycler;

  /**
   * A binding, not a view; the nested layout's views are reached through this object's fields.
   */
  @NonNull
  public final ShimmerItemCardBinding shimmerCard;

  private ItemCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allCardsLayout, @NonNull ImageView iconSourceArrow,
      @NonNull RecyclerView selectedCardRecycler, @NonNull ShimmerItemCardBinding shimmerCard) {
    this.rootView = rootView;
    this.allCardsLayout = allCardsLayout;
    this.iconSourceArrow = iconSourceArrow;
    this.selectedCardRecycler = selectedCardRecycler;
    this.shimmerCard = shimmerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allCardsLayout;
      LinearLayout allCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allCardsLayout == null) {
        break missingId;
      }

      id = R.id.iconSourceArrow;
      ImageView iconSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceArrow == null) {
        break missingId;
      }

      id = R.id.selectedCardRecycler;
      RecyclerView selectedCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardRecycler == null) {
        break missingId;
      }

      id = R.id.shimmerCard;
      // Looked up as a plain View because only its presence is checked here; its type and contents
      // are left to ShimmerItemCardBinding.bind.
      View shimmerCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCard == null) {
        break missingId;
      }
      // No exception from the nested bind is caught here, so one leaves this method directly
      // rather than through the missing-ID message below.
      ShimmerItemCardBinding binding_shimmerCard = ShimmerItemCardBinding.bind(shimmerCard);

      return new ItemCardListBinding((ConstraintLayout) rootView, allCardsLayout, iconSourceArrow,
          selectedCardRecycler, binding_shimmerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
