/*
 * Keeps typed references to the root and six child views of an inflated item_bid_satisfied_details
 * tree: five text views and an image view. The inflate overloads delegate to bind, the only caller
 * of the private constructor, which looks each child up by id in a fixed order and builds an
 * instance only when all six are present. Otherwise bind throws a NullPointerException naming the
 * first missing id.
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
 * Compared with ItemBidSatisfiedBinding it binds no close-date view, and every id it looks up
 * differs from the ids that class uses.
 */
public final class ItemBidSatisfiedDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView satisfiedBidDetailsCommissionText;

    @NonNull
    public final TextView satisfiedBidDetailsText;

    @NonNull
    public final TextView satisfiedBidDetailsTypeText;

    @NonNull
    public final ImageView satisfiedDetailsCurrencyImage;

    @NonNull
    public final TextView satisfiedDetailsOpenDateText;

    @NonNull
    public final TextView stateDetailsText;

    /**
     * Stores views that bind has already null-checked; because it is private, every instance is
     * backed by a complete set.
     */
    private ItemBidSatisfiedDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView satisfiedBidDetailsCommissionText,
            @NonNull TextView satisfiedBidDetailsText,
            @NonNull TextView satisfiedBidDetailsTypeText,
            @NonNull ImageView satisfiedDetailsCurrencyImage,
            @NonNull TextView satisfiedDetailsOpenDateText, @NonNull TextView stateDetailsText) {
        this.rootView = rootView;
        this.satisfiedBidDetailsCommissionText = satisfiedBidDetailsCommissionText;
        this.satisfiedBidDetailsText = satisfiedBidDetailsText;
        this.satisfiedBidDetailsTypeText = satisfiedBidDetailsTypeText;
        this.satisfiedDetailsCurrencyImage = satisfiedDetailsCurrencyImage;
        this.satisfiedDetailsOpenDateText = satisfiedDetailsOpenDateText;
        this.stateDetailsText = stateDetailsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no parent-derived layout
     * params; placing getRoot() is up to the caller.
     */
    @NonNull
    public static ItemBidSatisfiedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidSatisfiedDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout's own root for bind, while
        // the parent still shapes its layout params.
        View root = inflater.inflate(R.layout.item_bid_satisfied_details, parent, false);
        // Attaching is manual here and needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidSatisfiedDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        // A failed lookup breaks out with id still holding the id just tried; the order is fixed,
        // so with both the type text and the state text missing, satisfiedBidDetailsTypeText is
        // the one reported.
        missingId: {
            id = R.id.satisfiedBidDetailsCommissionText;
            TextView satisfiedBidDetailsCommissionText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedBidDetailsCommissionText == null) {
                break missingId;
            }

            id = R.id.satisfiedBidDetailsText;
            TextView satisfiedBidDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedBidDetailsText == null) {
                break missingId;
            }

            id = R.id.satisfiedBidDetailsTypeText;
            TextView satisfiedBidDetailsTypeText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedBidDetailsTypeText == null) {
                break missingId;
            }

            id = R.id.satisfiedDetailsCurrencyImage;
            ImageView satisfiedDetailsCurrencyImage = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedDetailsCurrencyImage == null) {
                break missingId;
            }

            id = R.id.satisfiedDetailsOpenDateText;
            TextView satisfiedDetailsOpenDateText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedDetailsOpenDateText == null) {
                break missingId;
            }

            id = R.id.stateDetailsText;
            TextView stateDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (stateDetailsText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new ItemBidSatisfiedDetailsBinding((ConstraintLayout) rootView,
                    satisfiedBidDetailsCommissionText, satisfiedBidDetailsText,
                    satisfiedBidDetailsTypeText, satisfiedDetailsCurrencyImage,
                    satisfiedDetailsOpenDateText, stateDetailsText);
        }
        // The full resource name from getResourceName, in package:id/name form, is appended so the
        // message points at the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
