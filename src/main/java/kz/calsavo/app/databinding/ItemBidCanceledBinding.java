/*
 * Binds the seven child views of the canceled-bid item layout to final fields beneath a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind, and
 * bind is the only code that constructs an instance. Lookups run in a fixed order; the first one
 * that finds nothing ends the search with a NullPointerException naming that id. Every binding
 * returned therefore holds all seven children, and its references never change afterwards.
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

/**
 * A view binding class for the layout {@code item_bid_canceled.xml}.
 */
public final class ItemBidCanceledBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot and obtained in bind by cast rather than
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The canceled bid cancel date text.
   */
  @NonNull
  public final TextView canceledBidCancelDate;

  /**
   * The canceled bid currency image.
   */
  @NonNull
  public final ImageView canceledBidCurrencyImage;

  /**
   * The canceled bid details text.
   */
  @NonNull
  public final TextView canceledBidDetailsText;

  /**
   * The canceled bid open date text.
   */
  @NonNull
  public final TextView canceledBidOpenDateText;

  /**
   * The canceled bid type text.
   */
  @NonNull
  public final TextView canceledBidTypeText;

  /**
   * The cancelled commission text.
   */
  @NonNull
  public final TextView cancelledCommissionText;

  /**
   * The state text.
   */
  @NonNull
  public final TextView stateText;

  /**
   * Private and unchecked, since bind calls it only after all seven lookups return views.
   */
  private ItemBidCanceledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canceledBidCancelDate, @NonNull ImageView canceledBidCurrencyImage,
      @NonNull TextView canceledBidDetailsText, @NonNull TextView canceledBidOpenDateText,
      @NonNull TextView canceledBidTypeText, @NonNull TextView cancelledCommissionText,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.canceledBidCancelDate = canceledBidCancelDate;
    this.canceledBidCurrencyImage = canceledBidCurrencyImage;
    this.canceledBidDetailsText = canceledBidDetailsText;
    this.canceledBidOpenDateText = canceledBidOpenDateText;
    this.canceledBidTypeText = canceledBidTypeText;
    this.cancelledCommissionText = cancelledCommissionText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and no attaching, so the caller places the root and its layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root instead of the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.item_bid_canceled, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidCanceledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one exit, and because id is assigned before
    // each lookup, it names the missing child on exit.
    missingId: {
      id = R.id.canceledBidCancelDate;
      TextView canceledBidCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (canceledBidCancelDate == null) {
        break missingId;
      }

      // Assigned as an ImageView; a view with this id but another type throws a ClassCastException
      // at assignment, not the missing-id exception.
      id = R.id.canceledBidCurrencyImage;
      ImageView canceledBidCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (canceledBidCurrencyImage == null) {
        break missingId;
      }

      id = R.id.canceledBidDetailsText;
      TextView canceledBidDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (canceledBidDetailsText == null) {
        break missingId;
      }

      id = R.id.canceledBidOpenDateText;
      TextView canceledBidOpenDateText = ViewBindings.findChildViewById(rootView, id);
      if (canceledBidOpenDateText == null) {
        break missingId;
      }

      id = R.id.canceledBidTypeText;
      TextView canceledBidTypeText = ViewBindings.findChildViewById(rootView, id);
      if (canceledBidTypeText == null) {
        break missingId;
      }

      id = R.id.cancelledCommissionText;
      TextView cancelledCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (cancelledCommissionText == null) {
        break missingId;
      }

      // R.id.stateText is the same constant that ItemBidActivePartialBinding looks up; each
      // binding searches for it only under its own root.
      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so the constructor receives no nulls.
      return new ItemBidCanceledBinding((ConstraintLayout) rootView, canceledBidCancelDate,
          canceledBidCurrencyImage, canceledBidDetailsText, canceledBidOpenDateText,
          canceledBidTypeText, cancelledCommissionText, stateText);
    }
    // The message uses the qualified name of the failing id, for example the canceledBidCancelDate
    // entry if that were the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
