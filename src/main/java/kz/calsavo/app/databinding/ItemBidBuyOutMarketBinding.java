/*
 * Binds the three child views of the out-of-market buy bid row to final fields under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child and throws a NullPointerException naming the first id it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout {@code item_bid_buy_out_market.xml}.
 */
public final class ItemBidBuyOutMarketBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buy bid out of market layout.
   */
  @NonNull
  public final LinearLayout buyBidOutOfMarketLayout;

  /**
   * The buy bid out of market sum text view.
   */
  @NonNull
  public final TextView buyBidOutOfMarketSum;

  /**
   * The buy bid out of market text view.
   */
  @NonNull
  public final TextView buyBidOutOfMarketText;

  /**
   * Private, so bind is its only caller and has already checked every argument.
   */
  private ItemBidBuyOutMarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyBidOutOfMarketLayout, @NonNull TextView buyBidOutOfMarketSum,
      @NonNull TextView buyBidOutOfMarketText) {
    this.rootView = rootView;
    this.buyBidOutOfMarketLayout = buyBidOutOfMarketLayout;
    this.buyBidOutOfMarketSum = buyBidOutOfMarketSum;
    this.buyBidOutOfMarketText = buyBidOutOfMarketText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidBuyOutMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidBuyOutMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is this layout's root, which bind
    // expects; attaching with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.item_bid_buy_out_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws a ClassCastException.
   */
  @NonNull
  public static ItemBidBuyOutMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the three lookups, so it names the missing one when the block
    // is exited early.
    missingId: {
      id = R.id.buyBidOutOfMarketLayout;
      // buyBidOutOfMarketLayout is a LinearLayout child distinct from the root, which is never
      // looked up by id.
      LinearLayout buyBidOutOfMarketLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyBidOutOfMarketLayout == null) {
        break missingId;
      }

      id = R.id.buyBidOutOfMarketSum;
      TextView buyBidOutOfMarketSum = ViewBindings.findChildViewById(rootView, id);
      if (buyBidOutOfMarketSum == null) {
        break missingId;
      }

      id = R.id.buyBidOutOfMarketText;
      TextView buyBidOutOfMarketText = ViewBindings.findChildViewById(rootView, id);
      if (buyBidOutOfMarketText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ItemBidBuyOutMarketBinding((LinearLayout) rootView, buyBidOutOfMarketLayout,
          buyBidOutOfMarketSum, buyBidOutOfMarketText);
    }
    // The exception text ends with the qualified name of the missing id, for example the
    // buyBidOutOfMarketSum entry if that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
