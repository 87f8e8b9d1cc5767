/*
 * Binds the item_main_account layout, a ConstraintLayout root holding balance and name text, a
 * product image, a check icon, a Barrier and a Guideline, to typed public fields. inflate builds
 * the tree and hands it to bind. bind looks up six children by id in field order, and container is
 * simply the root cast to ConstraintLayout. The first absent child stops the lookups and is named
 * in the thrown exception.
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

public final class ItemMainAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final Barrier checkBarrier;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for an id, so it
   * exposes the root under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Guideline only positions other views, but bind still requires it and throws if the layout
   * has no view with this id.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final TextView name;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view with this id must be of that
   * type, or the assignment fails with a cast error.
   */
  @NonNull
  public final AppCompatImageView productImage;

  private ItemMainAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull Barrier checkBarrier, @NonNull ConstraintLayout container,
      @NonNull Guideline endGuideline, @NonNull ImageView iconChecked, @NonNull TextView name,
      @NonNull AppCompatImageView productImage) {
    this.rootView = rootView;
    this.balance = balance;
    this.checkBarrier = checkBarrier;
    this.container = container;
    this.endGuideline = endGuideline;
    this.iconChecked = iconChecked;
    this.name = name;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; attaching is left to the
    // flag below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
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

      // Not a lookup, so id is not changed and this step never breaks; a failure after it reports
      // the next id looked up, such as end_guideline.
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

      return new ItemMainAccountBinding((ConstraintLayout) rootView, balance, checkBarrier,
          container, endGuideline, iconChecked, name, productImage);
    }
    // id names the failed lookup; if only end_guideline is absent, the message ends with
    // id/end_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
