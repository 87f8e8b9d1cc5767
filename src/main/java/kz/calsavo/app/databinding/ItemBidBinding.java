/*
 * Binds the ten child views of the bid row layout to final fields beneath a LinearLayout root,
 * including two nested LinearLayouts and a plain divider view. Callers either inflate the layout
 * through the inflate overloads or pass an existing root to bind. bind looks up each child in a
 * fixed order, throws a NullPointerException naming the first missing id, and otherwise constructs
 * the binding. The resulting references are final, so each binding stays tied to one inflated row.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout {@code item_bid.xml}.
 */
public final class ItemBidBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot and obtained in bind by casting the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The best my offer image view.
   */
  @NonNull
  public final ImageView bestMyOffer;

  /**
   * The best offer image view.
   */
  @NonNull
  public final ImageView bestOffer;

  /**
   * The divider view.
   */
  @NonNull
  public final View divider;

  /**
   * The left value text view.
   */
  @NonNull
  public final TextView leftValue;

  /**
   * The my bids sum layout.
   */
  @NonNull
  public final LinearLayout myBidsSum;

  /**
   * The my offer image view.
   */
  @NonNull
  public final ImageView myOffer;

  /**
   * The my offers sum text view.
   */
  @NonNull
  public final TextView myOffersSum;

  /**
   * The rate value text view.
   */
  @NonNull
  public final TextView rateValue;

  /**
   * The right value text view.
   */
  @NonNull
  public final TextView rightValue;

  /**
   * The values layout.
   */
  @NonNull
  public final LinearLayout values;

  /**
   * Private, so only bind creates instances, and it does so after confirming every argument is
   * non-null.
   */
  private ItemBidBinding(@NonNull LinearLayout rootView, @NonNull ImageView bestMyOffer,
      @NonNull ImageView bestOffer, @NonNull View divider, @NonNull TextView leftValue,
      @NonNull LinearLayout myBidsSum, @NonNull ImageView myOffer, @NonNull TextView myOffersSum,
      @NonNull TextView rateValue, @NonNull TextView rightValue, @NonNull LinearLayout values) {
    this.rootView = rootView;
    this.bestMyOffer = bestMyOffer;
    this.bestOffer = bestOffer;
    this.divider = divider;
    this.leftValue = leftValue;
    this.myBidsSum = myBidsSum;
    this.myOffer = myOffer;
    this.myOffersSum = myOffersSum;
    this.rateValue = rateValue;
    this.rightValue = rightValue;
    this.values = values;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_bid, parent, false);
    // Attaching with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource in id first, so a null result that breaks out of this block
    // leaves id naming exactly the missing view.
    missingId: {
      id = R.id.bestMyOffer;
      ImageView bestMyOffer = ViewBindings.findChildViewById(rootView, id);
      if (bestMyOffer == null) {
        break missingId;
      }

      id = R.id.bestOffer;
      ImageView bestOffer = ViewBindings.findChildViewById(rootView, id);
      if (bestOffer == null) {
        break missingId;
      }

      // Taken as a plain View, so any view type carrying this id passes; only its presence is
      // checked.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      // Nested containers are checked the same way as leaf views, and each id is searched under
      // the root rather than through myBidsSum, so myOffersSum is found on its own lookup.
      id = R.id.myBidsSum;
      LinearLayout myBidsSum = ViewBindings.findChildViewById(rootView, id);
      if (myBidsSum == null) {
        break missingId;
      }

      id = R.id.myOffer;
      ImageView myOffer = ViewBindings.findChildViewById(rootView, id);
      if (myOffer == null) {
        break missingId;
      }

      id = R.id.myOffersSum;
      TextView myOffersSum = ViewBindings.findChildViewById(rootView, id);
      if (myOffersSum == null) {
        break missingId;
      }

      id = R.id.rateValue;
      TextView rateValue = ViewBindings.findChildViewById(rootView, id);
      if (rateValue == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.values;
      LinearLayout values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // Runs only when all ten lookups found a view; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ItemBidBinding((LinearLayout) rootView, bestMyOffer, bestOffer, divider, leftValue,
          myBidsSum, myOffer, myOffersSum, rateValue, rightValue, values);
    }
    // The qualified resource name of the failing id goes into the message, for example the
    // rateValue entry if that view were the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
