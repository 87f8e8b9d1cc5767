/*
 * Binds the views of the item_card_in_transfer layout to fields, and exposes the root a second
 * time as container. bind looks up six child IDs and throws, naming the first one that returns
 * null. The container reference needs no lookup because it is the root view itself, cast to
 * ConstraintLayout. The inflate overloads build the tree and delegate to bind, so every path
 * yields a binding whose fields all point into a single view tree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemCardInTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView balanceWithoutRateTv;

  @NonNull
  public final AppCompatImageView cardIv;

  /**
   * Same object as rootView: getRoot() == container holds for every instance built by bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconSourceArrow;

  @NonNull
  public final TextView panTv;

  @NonNull
  public final TextView rateTv;

  private ItemCardInTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceTv, @NonNull TextView balanceWithoutRateTv,
      @NonNull AppCompatImageView cardIv, @NonNull ConstraintLayout container,
      @NonNull ImageView iconSourceArrow, @NonNull TextView panTv, @NonNull TextView rateTv) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.balanceWithoutRateTv = balanceWithoutRateTv;
    this.cardIv = cardIv;
    this.container = container;
    this.iconSourceArrow = iconSourceArrow;
    this.panTv = panTv;
    this.rateTv = rateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardInTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardInTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_card_in_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardInTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run balanceTv, balanceWithoutRateTv, cardIv, iconSourceArrow, panTv, rateTv; if
      // cardIv and panTv are both absent, the message names cardIv.
      id = R.id.balanceTv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.balanceWithoutRateTv;
      TextView balanceWithoutRateTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceWithoutRateTv == null) {
        break missingId;
      }

      id = R.id.cardIv;
      AppCompatImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      // The root is used directly, so id is not reassigned and there is no null check. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException here, before iconSourceArrow
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconSourceArrow;
      ImageView iconSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceArrow == null) {
        break missingId;
      }

      id = R.id.panTv;
      TextView panTv = ViewBindings.findChildViewById(rootView, id);
      if (panTv == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      return new ItemCardInTransferBinding((ConstraintLayout) rootView, balanceTv,
          balanceWithoutRateTv, cardIv, container, iconSourceArrow, panTv, rateTv);
    }
    // id never refers to container here, since that step cannot break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
