/*
 * Holds typed references to the three card containers and nine placeholder items of an
 * account-card loading layout. The inflate overloads load the layout and pass its root to bind,
 * which resolves twelve child ids one after another and constructs the holder only when every one
 * is found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. The root itself is not looked up but cast to ConstraintLayout at
 * construction.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ItemShimmerInAccountItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of their ids: card1 comes from card_1, and likewise card2,
   * card3, shimmer1 and titleShimmer, so search by the id form when matching the layout.
   */
  @NonNull
  public final ConstraintLayout card1;

  @NonNull
  public final ConstraintLayout card2;

  @NonNull
  public final ConstraintLayout card3;

  @NonNull
  public final ShimmerItem shimmer1;

  @NonNull
  public final ShimmerItem shimmerAction1;

  /**
   * The numbered item fields follow their ids, not a sequence: 22, 23 and 24 are looked up before
   * 7, 8 and 9.
   */
  @NonNull
  public final ShimmerItem shimmerItem22;

  @NonNull
  public final ShimmerItem shimmerItem23;

  @NonNull
  public final ShimmerItem shimmerItem24;

  @NonNull
  public final ShimmerItem shimmerItem7;

  @NonNull
  public final ShimmerItem shimmerItem8;

  @NonNull
  public final ShimmerItem shimmerItem9;

  @NonNull
  public final ShimmerItem titleShimmer;

  private ItemShimmerInAccountItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card1, @NonNull ConstraintLayout card2,
      @NonNull ConstraintLayout card3, @NonNull ShimmerItem shimmer1,
      @NonNull ShimmerItem shimmerAction1, @NonNull ShimmerItem shimmerItem22,
      @NonNull ShimmerItem shimmerItem23, @NonNull ShimmerItem shimmerItem24,
      @NonNull ShimmerItem shimmerItem7, @NonNull ShimmerItem shimmerItem8,
      @NonNull ShimmerItem shimmerItem9, @NonNull ShimmerItem titleShimmer) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.shimmer1 = shimmer1;
    this.shimmerAction1 = shimmerAction1;
    this.shimmerItem22 = shimmerItem22;
    this.shimmerItem23 = shimmerItem23;
    this.shimmerItem24 = shimmerItem24;
    this.shimmerItem7 = shimmerItem7;
    this.shimmerItem8 = shimmerItem8;
    this.shimmerItem9 = shimmerItem9;
    this.titleShimmer = titleShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerInAccountItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerInAccountItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true the view is added through
    // addView before bind runs, so parent must then be non-null and a failing bind leaves the view
    // already added.
    View root = inflater.inflate(R.layout.item_shimmer_in_account_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerInAccountItemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_1;
      ConstraintLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      ConstraintLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      ConstraintLayout card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.shimmer_1;
      ShimmerItem shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = R.id.shimmerAction1;
      ShimmerItem shimmerAction1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction1 == null) {
        break missingId;
      }

      // Lookup order decides the report: if shimmerItem7 and shimmerItem24 are both absent, the
      // search stops at shimmerItem24 because it comes first.
      id = R.id.shimmerItem22;
      ShimmerItem shimmerItem22 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem22 == null) {
        break missingId;
      }

      id = R.id.shimmerItem23;
      ShimmerItem shimmerItem23 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem23 == null) {
        break missingId;
      }

      id = R.id.shimmerItem24;
      ShimmerItem shimmerItem24 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem24 == null) {
        break missingId;
      }

      id = R.id.shimmerItem7;
      ShimmerItem shimmerItem7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem7 == null) {
        break missingId;
      }

      id = R.id.shimmerItem8;
      ShimmerItem shimmerItem8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem8 == null) {
        break missingId;
      }

      id = R.id.shimmerItem9;
      ShimmerItem shimmerItem9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem9 == null) {
        break missingId;
      }

      id = R.id.title_shimmer;
      ShimmerItem titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the ConstraintLayout cast of the root
      // happens here, after them.
      return new ItemShimmerInAccountItemCardBinding((ConstraintLayout) rootView, card1, card2,
          card3, shimmer1, shimmerAction1, shimmerItem22, shimmerItem23, shimmerItem24, shimmerItem7,
          shimmerItem8, shimmerItem9, titleShimmer);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
