/*
 * Keeps typed references to an inflated item_bid_sell_out_market tree: its LinearLayout root, a
 * nested LinearLayout and two text views. Both inflate overloads delegate to bind, which resolves
 * the three children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class ItemBidSellOutMarketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout found beneath the root; findChildViewById never matches the root itself, so
     * this field is a different view from getRoot().
     */
    @NonNull
    public final LinearLayout sellBidOutOfMarketLayout;

    @NonNull
    public final TextView sellBidOutOfMarketSum;

    @NonNull
    public final TextView sellBidOutOfMarketText;

    private ItemBidSellOutMarketBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout sellBidOutOfMarketLayout,
            @NonNull TextView sellBidOutOfMarketSum, @NonNull TextView sellBidOutOfMarketText) {
        this.rootView = rootView;
        this.sellBidOutOfMarketLayout = sellBidOutOfMarketLayout;
        this.sellBidOutOfMarketSum = sellBidOutOfMarketSum;
        this.sellBidOutOfMarketText = sellBidOutOfMarketText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBidSellOutMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidSellOutMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root for bind, with the parent
        // used only for layout params.
        View root = inflater.inflate(R.layout.item_bid_sell_out_market, parent, false);
        // Attaching is manual and requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidSellOutMarketBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        // A failed lookup breaks out with id set to the id just tried; with both text views
        // missing, sellBidOutOfMarketSum is reported because it is checked first.
        missingId: {
            id = R.id.sellBidOutOfMarketLayout;
            LinearLayout sellBidOutOfMarketLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellBidOutOfMarketLayout == null) {
                break missingId;
            }

            id = R.id.sellBidOutOfMarketSum;
            TextView sellBidOutOfMarketSum = ViewBindings.findChildViewById(rootView, id);
            if (sellBidOutOfMarketSum == null) {
                break missingId;
            }

            id = R.id.sellBidOutOfMarketText;
            TextView sellBidOutOfMarketText = ViewBindings.findChildViewById(rootView, id);
            if (sellBidOutOfMarketText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; all three lookups returned non-null to reach
            // this line.
            return new ItemBidSellOutMarketBinding((LinearLayout) rootView,
                    sellBidOutOfMarketLayout, sellBidOutOfMarketSum, sellBidOutOfMarketText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
