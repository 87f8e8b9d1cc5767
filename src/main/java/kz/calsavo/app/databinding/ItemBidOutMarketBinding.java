/*
 * Keeps typed references to an inflated item_bid_out_market tree: its LinearLayout root, a nested
 * LinearLayout and one TextView. The inflate overloads delegate to bind, which resolves both
 * children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemBidOutMarketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout found beneath the root; findChildViewById does not match the root
     * itself, so this is never the same object as rootView.
     */
    @NonNull
    public final LinearLayout bidOutOfMarketLayout;

    @NonNull
    public final TextView bidOutOfMarketSum;

    private ItemBidOutMarketBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bidOutOfMarketLayout, @NonNull TextView bidOutOfMarketSum) {
        this.rootView = rootView;
        this.bidOutOfMarketLayout = bidOutOfMarketLayout;
        this.bidOutOfMarketSum = bidOutOfMarketSum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBidOutMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidOutMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root for bind; the parent
        // only supplies layout params, and attaching happens below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bid_out_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidOutMarketBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.bidOutOfMarketLayout;
            LinearLayout bidOutOfMarketLayout = ViewBindings.findChildViewById(rootView, id);
            if (bidOutOfMarketLayout == null) {
                break missingId;
            }

            id = R.id.bidOutOfMarketSum;
            TextView bidOutOfMarketSum = ViewBindings.findChildViewById(rootView, id);
            if (bidOutOfMarketSum == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; both lookups must have
            // succeeded to reach this line.
            return new ItemBidOutMarketBinding((LinearLayout) rootView, bidOutOfMarketLayout,
                    bidOutOfMarketSum);
        }
        // The message carries the full resource name, for example ending in id/bidOutOfMarketSum
        // if only the sum text is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
