/*
 * Binds the ten child views of the partially executed active-bid item, covering amount and rate
 * texts, a currency image and a progress bar, to final fields under a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass its root to bind, which is the only path that
 * constructs an instance. bind checks each child in a fixed order and stops at the first one
 * missing, throwing a NullPointerException with that id's resource name. A binding that is
 * returned therefore holds a non-null reference for every field, and those references stay fixed
 * for its whole life.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout {@code item_bid_active_partial.xml}.
 */
public final class ItemBidActivePartialBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it from the view it receives rather than looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The partial active bid base amount text.
   */
  @NonNull
  public final TextView partialActiveBidBaseAmountText;

  /**
   * The partial active bid commission text.
   */
  @NonNull
  public final TextView partialActiveBidCommissionText;

  /**
   * The partial active bid currency image.
   */
  @NonNull
  public final ImageView partialActiveBidCurrencyImage;

  /**
   * The partial active bid executed amount text.
   */
  @NonNull
  public final TextView partialActiveBidExecutedAmountText;

  /**
   * The partial active bid open date text.
   */
  @NonNull
  public final TextView partialActiveBidOpenDateText;

  /**
   * The partial active bid progress bar.
   */
  @NonNull
  public final ProgressBar partialActiveBidProgressBar;

  /**
   * The partial active bid rate text.
   */
  @NonNull
  public final TextView partialActiveBidRateText;

  /**
   * The partial active bid residue amount text.
   */
  @NonNull
  public final TextView partialActiveBidResidueAmountText;

  /**
   * The partial active bid type text.
   */
  @NonNull
  public final TextView partialActiveBidTypeText;

  /**
   * The state text.
   */
  @NonNull
  public final TextView stateText;

  /**
   * Takes the root plus ten children in the same order bind finds them; being private, it is
   * reachable only from bind and performs no checks of its own.
   */
  private ItemBidActivePartialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView partialActiveBidBaseAmountText,
      @NonNull TextView partialActiveBidCommissionText,
      @NonNull ImageView partialActiveBidCurrencyImage,
      @NonNull TextView partialActiveBidExecutedAmountText,
      @NonNull TextView partialActiveBidOpenDateText,
      @NonNull ProgressBar partialActiveBidProgressBar,
      @NonNull TextView partialActiveBidRateText,
      @NonNull TextView partialActiveBidResidueAmountText,
      @NonNull TextView partialActiveBidTypeText, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.partialActiveBidBaseAmountText = partialActiveBidBaseAmountText;
    this.partialActiveBidCommissionText = partialActiveBidCommissionText;
    this.partialActiveBidCurrencyImage = partialActiveBidCurrencyImage;
    this.partialActiveBidExecutedAmountText = partialActiveBidExecutedAmountText;
    this.partialActiveBidOpenDateText = partialActiveBidOpenDateText;
    this.partialActiveBidProgressBar = partialActiveBidProgressBar;
    this.partialActiveBidRateText = partialActiveBidRateText;
    this.partialActiveBidResidueAmountText = partialActiveBidResidueAmountText;
    this.partialActiveBidTypeText = partialActiveBidTypeText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidActivePartialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent, no attaching, so layout parameters from the
    // root element are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidActivePartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with true it would return the parent,
    // and bind needs this layout's own root.
    View root = inflater.inflate(R.layout.item_bid_active_partial, parent, false);
    // A true flag with a null parent throws a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidActivePartialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one exit for every failed lookup; id is set just before each
    // lookup, so at the exit it names the first missing child.
    missingId: {
      id = R.id.partialActiveBidBaseAmountText;
      TextView partialActiveBidBaseAmountText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidBaseAmountText == null) {
        break missingId;
      }

      id = R.id.partialActiveBidCommissionText;
      TextView partialActiveBidCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidCommissionText == null) {
        break missingId;
      }

      id = R.id.partialActiveBidCurrencyImage;
      ImageView partialActiveBidCurrencyImage = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidCurrencyImage == null) {
        break missingId;
      }

      id = R.id.partialActiveBidExecutedAmountText;
      TextView partialActiveBidExecutedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidExecutedAmountText == null) {
        break missingId;
      }

      id = R.id.partialActiveBidOpenDateText;
      TextView partialActiveBidOpenDateText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidOpenDateText == null) {
        break missingId;
      }

      // Assigned as a ProgressBar; a view with this id but another type throws a
      // ClassCastException at assignment rather than reaching the missing-id message.
      id = R.id.partialActiveBidProgressBar;
      ProgressBar partialActiveBidProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidProgressBar == null) {
        break missingId;
      }

      id = R.id.partialActiveBidRateText;
      TextView partialActiveBidRateText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidRateText == null) {
        break missingId;
      }

      id = R.id.partialActiveBidResidueAmountText;
      TextView partialActiveBidResidueAmountText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidResidueAmountText == null) {
        break missingId;
      }

      id = R.id.partialActiveBidTypeText;
      TextView partialActiveBidTypeText = ViewBindings.findChildViewById(rootView, id);
      if (partialActiveBidTypeText == null) {
        break missingId;
      }

      // R.id.stateText is the same constant that ItemBidCanceledBinding looks up, since an id name
      // has one value across the app; each binding searches only under its own root.
      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; this is the single place where the root
      // is cast.
      return new ItemBidActivePartialBinding((ConstraintLayout) rootView,
          partialActiveBidBaseAmountText, partialActiveBidCommissionText,
          partialActiveBidCurrencyImage, partialActiveBidExecutedAmountText,
          partialActiveBidOpenDateText, partialActiveBidProgressBar, partialActiveBidRateText,
          partialActiveBidResidueAmountText, partialActiveBidTypeText, stateText);
    }
    // The message carries the qualified name of the failing id, for example the
    // partialActiveBidRateText entry if that were the first view absent, so the failing layout
    // element can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
