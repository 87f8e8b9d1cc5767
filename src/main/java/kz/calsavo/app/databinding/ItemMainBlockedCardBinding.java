/*
 * Binds the item_main_blocked_card layout to typed public fields. The root is a ConstraintLayout
 * holding five TextViews, three ImageViews, an AppCompatImageView, a Barrier and a Guideline.
 * inflate builds the tree and passes it to bind. bind looks up eleven children by id in field
 * order, takes container from the root itself, and throws naming the first child it cannot find.
 * The result only holds the references. It shares several field names and ids with the other
 * main-item bindings, but each class uses its own layout.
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

public final class ItemMainBlockedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so when several views are missing the error names additional_card_label
   * before any other.
   */
  @NonNull
  public final TextView additionalCardLabel;

  @NonNull
  public final TextView balance;

  /**
   * blockedCardIcon, blockedCardName and blockedCardNumber use snake_case ids such as
   * blocked_card_icon, which bind maps to these camelCase fields.
   */
  @NonNull
  public final ImageView blockedCardIcon;

  @NonNull
  public final TextView blockedCardName;

  @NonNull
  public final TextView blockedCardNumber;

  @NonNull
  public final Barrier checkBarrier;

  /**
   * The root itself under a second name, so it adds no lookup and cannot cause the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView iconPointerArrow;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * Receives the root twice, as rootView and as container; both point to the same
   * ConstraintLayout.
   */
  private ItemMainBlockedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalCardLabel, @NonNull TextView balance,
      @NonNull ImageView blockedCardIcon, @NonNull TextView blockedCardName,
      @NonNull TextView blockedCardNumber, @NonNull Barrier checkBarrier,
      @NonNull ConstraintLayout container, @NonNull Guideline endGuideline,
      @NonNull ImageView iconChecked, @NonNull ImageView iconPointerArrow, @NonNull TextView name,
      @NonNull AppCompatImageView productImage) {
    this.rootView = rootView;
    this.additionalCardLabel = additionalCardLabel;
    this.balance = balance;
    this.blockedCardIcon = blockedCardIcon;
    this.blockedCardName = blockedCardName;
    this.blockedCardNumber = blockedCardNumber;
    this.checkBarrier = checkBarrier;
    this.container = container;
    this.endGuideline = endGuideline;
    this.iconChecked = iconChecked;
    this.iconPointerArrow = iconPointerArrow;
    this.name = name;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBlockedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBlockedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but attached only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_blocked_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBlockedCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order of the fields and id is set before each one, so after a break id
    // names the first missing view; with name and product_image both absent, name is reported.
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

      id = R.id.blocked_card_icon;
      ImageView blockedCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockedCardIcon == null) {
        break missingId;
      }

      id = R.id.blocked_card_name;
      TextView blockedCardName = ViewBindings.findChildViewById(rootView, id);
      if (blockedCardName == null) {
        break missingId;
      }

      id = R.id.blocked_card_number;
      TextView blockedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (blockedCardNumber == null) {
        break missingId;
      }

      id = R.id.check_barrier;
      Barrier checkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (checkBarrier == null) {
        break missingId;
      }

      // The root is used directly, with no id and no null check, so this step can never end the
      // block.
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

      id = R.id.icon_pointer_arrow;
      // The layout must contain an ImageView with this id even when nothing uses it; a missing
      // icon_pointer_arrow fails the whole bind.
      ImageView iconPointerArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconPointerArrow == null) {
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

      // Reached only when all eleven lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemMainBlockedCardBinding((ConstraintLayout) rootView, additionalCardLabel,
          balance, blockedCardIcon, blockedCardName, blockedCardNumber, checkBarrier, container,
          endGuideline, iconChecked, iconPointerArrow, name, productImage);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing check_barrier
    // yields a message ending in id/check_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
