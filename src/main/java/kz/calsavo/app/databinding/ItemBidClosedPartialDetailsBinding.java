/*
 * Keeps typed references to the root and ten child views of an inflated
 * item_bid_closed_partial_details tree: eight text views, an image view and a progress bar. The
 * two inflate overloads inflate that layout and delegate to bind, which resolves every child by id
 * in a fixed order and is the only caller of the private constructor. Instances exist only when
 * all ten children were found; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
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
 * Its ids all differ from those ItemBidClosedPartialBinding looks up, so a root that lacks the
 * Details ids fails at the first lookup, partialClosedBidDetailsBaseAmountText.
 */
public final class ItemBidClosedPartialDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView partialClosedBidDetailsBaseAmountText;

    @NonNull
    public final TextView partialClosedBidDetailsCommissionText;

    @NonNull
    public final ImageView partialClosedBidDetailsCurrencyImage;

    @NonNull
    public final TextView partialClosedBidDetailsExecutedAmountText;

    @NonNull
    public final TextView partialClosedBidDetailsExecutedDateText;

    @NonNull
    public final TextView partialClosedBidDetailsOpenDateText;

    @NonNull
    public final ProgressBar partialClosedBidDetailsProgressBar;

    @NonNull
    public final TextView partialClosedBidDetailsRateText;

    @NonNull
    public final TextView partialClosedBidDetailsTypeText;

    /**
     * Bound to R.id.stateDetailsText, an id that ItemBidSatisfiedDetailsBinding also looks up in
     * its own layout; lookups search only beneath the given root, so the two do not interfere.
     */
    @NonNull
    public final TextView stateDetailsText;

    private ItemBidClosedPartialDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView partialClosedBidDetailsBaseAmountText,
            @NonNull TextView partialClosedBidDetailsCommissionText,
            @NonNull ImageView partialClosedBidDetailsCurrencyImage,
            @NonNull TextView partialClosedBidDetailsExecutedAmountText,
            @NonNull TextView partialClosedBidDetailsExecutedDateText,
            @NonNull TextView partialClosedBidDetailsOpenDateText,
            @NonNull ProgressBar partialClosedBidDetailsProgressBar,
            @NonNull TextView partialClosedBidDetailsRateText,
            @NonNull TextView partialClosedBidDetailsTypeText,
            @NonNull TextView stateDetailsText) {
        this.rootView = rootView;
        this.partialClosedBidDetailsBaseAmountText = partialClosedBidDetailsBaseAmountText;
        this.partialClosedBidDetailsCommissionText = partialClosedBidDetailsCommissionText;
        this.partialClosedBidDetailsCurrencyImage = partialClosedBidDetailsCurrencyImage;
        this.partialClosedBidDetailsExecutedAmountText = partialClosedBidDetailsExecutedAmountText;
        this.partialClosedBidDetailsExecutedDateText = partialClosedBidDetailsExecutedDateText;
        this.partialClosedBidDetailsOpenDateText = partialClosedBidDetailsOpenDateText;
        this.partialClosedBidDetailsProgressBar = partialClosedBidDetailsProgressBar;
        this.partialClosedBidDetailsRateText = partialClosedBidDetailsRateText;
        this.partialClosedBidDetailsTypeText = partialClosedBidDetailsTypeText;
        this.stateDetailsText = stateDetailsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the new root detached and without parent-derived layout params; the caller is
     * responsible for adding getRoot() to a hierarchy.
     */
    @NonNull
    public static ItemBidClosedPartialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidClosedPartialDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot false makes inflate return the layout's own root, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_bid_closed_partial_details, parent, false);
        // Attaching happens manually after inflation, so a true flag needs a non-null parent
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidClosedPartialDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        // A failed lookup breaks out with id still holding the id just tried, skipping the return;
        // since lookups run top to bottom, a layout missing both the open-date text and the
        // progress bar reports partialClosedBidDetailsOpenDateText.
        missingId: {
            id = R.id.partialClosedBidDetailsBaseAmountText;
            // The assignment fixes the generic return type, so a view under this id that is not a
            // TextView fails with ClassCastException here rather than returning null.
            TextView partialClosedBidDetailsBaseAmountText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsBaseAmountText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsCommissionText;
            TextView partialClosedBidDetailsCommissionText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsCommissionText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsCurrencyImage;
            ImageView partialClosedBidDetailsCurrencyImage = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsCurrencyImage == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsExecutedAmountText;
            TextView partialClosedBidDetailsExecutedAmountText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsExecutedAmountText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsExecutedDateText;
            TextView partialClosedBidDetailsExecutedDateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsExecutedDateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsOpenDateText;
            TextView partialClosedBidDetailsOpenDateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsOpenDateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsProgressBar;
            ProgressBar partialClosedBidDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsProgressBar == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsRateText;
            TextView partialClosedBidDetailsRateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsRateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidDetailsTypeText;
            TextView partialClosedBidDetailsTypeText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidDetailsTypeText == null) {
                break missingId;
            }

            id = R.id.stateDetailsText;
            TextView stateDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (stateDetailsText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemBidClosedPartialDetailsBinding((ConstraintLayout) rootView,
                    partialClosedBidDetailsBaseAmountText, partialClosedBidDetailsCommissionText,
                    partialClosedBidDetailsCurrencyImage, partialClosedBidDetailsExecutedAmountText,
                    partialClosedBidDetailsExecutedDateText, partialClosedBidDetailsOpenDateText,
                    partialClosedBidDetailsProgressBar, partialClosedBidDetailsRateText,
                    partialClosedBidDetailsTypeText, stateDetailsText);
        }
        // getResourceName turns the int id into its full package:id/name form for the message,
        // which ends in id/stateDetailsText when that view is the one absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
