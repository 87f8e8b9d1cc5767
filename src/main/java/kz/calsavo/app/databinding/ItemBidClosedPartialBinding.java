/*
 * Keeps typed references to the root and ten child views of an inflated item_bid_closed_partial
 * tree, so its texts, currency image and progress bar can be set without repeated id lookups. Both
 * inflate overloads build the tree and pass its root to bind, which resolves each child by id in a
 * fixed order and creates an instance only when all ten are found. The constructor is private, so
 * bind is the only way to get an instance, and an absent child ends in a NullPointerException
 * naming the first missing id.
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

public final class ItemBidClosedPartialBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete ConstraintLayout type, which bind guarantees by
     * casting the root it receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView partialClosedBidBaseAmountText;

    @NonNull
    public final TextView partialClosedBidCommissionText;

    @NonNull
    public final ImageView partialClosedBidCurrencyImage;

    @NonNull
    public final TextView partialClosedBidExecutedAmountText;

    @NonNull
    public final TextView partialClosedBidExecutedDateText;

    @NonNull
    public final TextView partialClosedBidOpenDateText;

    @NonNull
    public final ProgressBar partialClosedBidProgressBar;

    @NonNull
    public final TextView partialClosedBidRateText;

    @NonNull
    public final TextView partialClosedBidTypeText;

    /**
     * Bound to R.id.stateText, the same id name ItemBidSatisfiedBinding looks up; each binding
     * searches only beneath its own root, so the two layouts do not interfere.
     */
    @NonNull
    public final TextView stateText;

    private ItemBidClosedPartialBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView partialClosedBidBaseAmountText,
            @NonNull TextView partialClosedBidCommissionText,
            @NonNull ImageView partialClosedBidCurrencyImage,
            @NonNull TextView partialClosedBidExecutedAmountText,
            @NonNull TextView partialClosedBidExecutedDateText,
            @NonNull TextView partialClosedBidOpenDateText,
            @NonNull ProgressBar partialClosedBidProgressBar,
            @NonNull TextView partialClosedBidRateText,
            @NonNull TextView partialClosedBidTypeText, @NonNull TextView stateText) {
        this.rootView = rootView;
        this.partialClosedBidBaseAmountText = partialClosedBidBaseAmountText;
        this.partialClosedBidCommissionText = partialClosedBidCommissionText;
        this.partialClosedBidCurrencyImage = partialClosedBidCurrencyImage;
        this.partialClosedBidExecutedAmountText = partialClosedBidExecutedAmountText;
        this.partialClosedBidExecutedDateText = partialClosedBidExecutedDateText;
        this.partialClosedBidOpenDateText = partialClosedBidOpenDateText;
        this.partialClosedBidProgressBar = partialClosedBidProgressBar;
        this.partialClosedBidRateText = partialClosedBidRateText;
        this.partialClosedBidTypeText = partialClosedBidTypeText;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores layout_ attributes on the layout's root and leaves the
     * view detached, so the caller must place getRoot() into a hierarchy.
     */
    @NonNull
    public static ItemBidClosedPartialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidClosedPartialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params, while
        // the inflater returns the layout's own root instead of the parent; that root is the view
        // bind needs.
        View root = inflater.inflate(R.layout.item_bid_closed_partial, parent, false);
        // Attaching is done by hand after inflation, so a true flag requires a non-null parent
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidClosedPartialBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id just
        // tried, skipping the return; because lookups run top to bottom, if both the rate and
        // state texts are missing, the rate text id is the one reported.
        missingId: {
            id = R.id.partialClosedBidBaseAmountText;
            // The assignment fixes the generic result type, so a view with this id that is not a
            // TextView throws ClassCastException here instead of producing null.
            TextView partialClosedBidBaseAmountText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidBaseAmountText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidCommissionText;
            TextView partialClosedBidCommissionText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidCommissionText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidCurrencyImage;
            ImageView partialClosedBidCurrencyImage = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidCurrencyImage == null) {
                break missingId;
            }

            id = R.id.partialClosedBidExecutedAmountText;
            TextView partialClosedBidExecutedAmountText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidExecutedAmountText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidExecutedDateText;
            TextView partialClosedBidExecutedDateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidExecutedDateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidOpenDateText;
            TextView partialClosedBidOpenDateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidOpenDateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidProgressBar;
            ProgressBar partialClosedBidProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidProgressBar == null) {
                break missingId;
            }

            id = R.id.partialClosedBidRateText;
            TextView partialClosedBidRateText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidRateText == null) {
                break missingId;
            }

            id = R.id.partialClosedBidTypeText;
            TextView partialClosedBidTypeText = ViewBindings.findChildViewById(rootView, id);
            if (partialClosedBidTypeText == null) {
                break missingId;
            }

            id = R.id.stateText;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null; the cast throws
            // ClassCastException if the root passed in is not a ConstraintLayout.
            return new ItemBidClosedPartialBinding((ConstraintLayout) rootView,
                    partialClosedBidBaseAmountText, partialClosedBidCommissionText,
                    partialClosedBidCurrencyImage, partialClosedBidExecutedAmountText,
                    partialClosedBidExecutedDateText, partialClosedBidOpenDateText,
                    partialClosedBidProgressBar, partialClosedBidRateText,
                    partialClosedBidTypeText, stateText);
        }
        // getResourceName expands the int id into its full name, in the form package:id/stateText,
        // which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
