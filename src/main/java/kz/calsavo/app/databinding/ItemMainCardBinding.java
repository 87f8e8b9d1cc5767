/*
 * Binds the item_main_card layout to typed public fields. The root is a ConstraintLayout holding
 * three TextViews, two ImageViews, an AppCompatImageView, a Barrier and a Guideline. inflate
 * builds the tree and passes it to bind. bind looks up nine children by id in field order, and
 * container is the root itself. The first child that is absent is named in a NullPointerException,
 * and nothing is kept beyond the references.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemMainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalCardLabel;

  @NonNull
  public final TextView balance;

  @NonNull
  public final Barrier checkBarrier;

  /**
   * The same object as rootView, obtained by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * The last child bind looks up, so it is reported only when every earlier view is present.
   */
  @NonNull
  public final ImageView temporaryBlockIcon;

  /**
   * rootView and container receive the same ConstraintLayout, passed twice from bind.
   */
  private ItemMainCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalCardLabel, @NonNull TextView balance,
      @NonNull Barrier checkBarrier, @NonNull ConstraintLayout container,
      @NonNull Guideline endGuideline, @NonNull ImageView iconChecked, @NonNull TextView name,
      @NonNull AppCompatImageView productImage, @NonNull ImageView temporaryBlockIcon) {
    this.rootView = rootView;
    this.additionalCardLabel = additionalCardLabel;
    this.balance = balance;
    this.checkBarrier = checkBarrier;
    this.container = container;
    this.endGuideline = endGuideline;
    this.iconChecked = iconChecked;
    this.name = name;
    this.productImage = productImage;
    this.temporaryBlockIcon = temporaryBlockIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies its layout params without attaching; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each id is set before its lookup, so at a break it names the first missing view; with
    // balance and name both absent, balance is reported.
    missingId: {
      id = R.id.additional_card_label;
      TextView additionalCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalCardLabel == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.check_barrier;
      Barrier checkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (checkBarrier == null) {
        break missingId;
      }

      // No id change and no null check, so this step cannot end the block; a later failure still
      // names the next id looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // A missing temporary_block_icon fails the whole bind, as any other required view does.
      id = R.id.temporary_block_icon;
      ImageView temporaryBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (temporaryBlockIcon == null) {
        break missingId;
      }

      // All nine lookups are non-null here; a root that is not a ConstraintLayout fails at this
      // cast instead.
      return new ItemMainCardBinding((ConstraintLayout) rootView, additionalCardLabel, balance,
          checkBarrier, container, endGuideline, iconChecked, name, productImage,
          temporaryBlockIcon);
    }
    // If only temporary_block_icon is absent, the message ends with id/temporary_block_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
