/*
 * Keeps typed references to the root and seven child views of an inflated item_bid_satisfied tree:
 * six text views and one image view. Both inflate overloads delegate to bind, which looks the
 * children up by id in a fixed order and calls the private constructor only when all seven are
 * found; otherwise it throws a NullPointerException naming the first missing id. The root must be
 * a ConstraintLayout, since bind casts it.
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

public final class ItemBidSatisfiedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView satisfiedBidText;

    @NonNull
    public final TextView satisfiedBidTypeText;

    /**
     * Looked up by R.id.satisfiedCloseDateText; ItemBidSatisfiedDetailsBinding has no close-date
     * field, so only this class requires such a view.
     */
    @NonNull
    public final TextView satisfiedCloseDateText;

    @NonNull
    public final TextView satisfiedCommissionText;

    @NonNull
    public final ImageView satisfiedCurrencyImage;

    @NonNull
    public final TextView satisfiedOpenDateText;

    /**
     * Uses the id name stateText, which it shares with ItemBidClosedPartialBinding; each lookup is
     * confined to the root passed to bind.
     */
    @NonNull
    public final TextView stateText;

    private ItemBidSatisfiedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView satisfiedBidText, @NonNull TextView satisfiedBidTypeText,
            @NonNull TextView satisfiedCloseDateText, @NonNull TextView satisfiedCommissionText,
            @NonNull ImageView satisfiedCurrencyImage, @NonNull TextView satisfiedOpenDateText,
            @NonNull TextView stateText) {
        this.rootView = rootView;
        this.satisfiedBidText = satisfiedBidText;
        this.satisfiedBidTypeText = satisfiedBidTypeText;
        this.satisfiedCloseDateText = satisfiedCloseDateText;
        this.satisfiedCommissionText = satisfiedCommissionText;
        this.satisfiedCurrencyImage = satisfiedCurrencyImage;
        this.satisfiedOpenDateText = satisfiedOpenDateText;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated detached and without parent-derived layout params; the
     * caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static ItemBidSatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBidSatisfiedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, the view bind expects;
        // the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.item_bid_satisfied, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidSatisfiedBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported by id.
        int id;
        // A failed lookup breaks out with id still set to the id just tried; as lookups run top to
        // bottom, if both the commission text and the open-date text are missing,
        // satisfiedCommissionText is reported.
        missingId: {
            id = R.id.satisfiedBidText;
            TextView satisfiedBidText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedBidText == null) {
                break missingId;
            }

            id = R.id.satisfiedBidTypeText;
            TextView satisfiedBidTypeText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedBidTypeText == null) {
                break missingId;
            }

            id = R.id.satisfiedCloseDateText;
            TextView satisfiedCloseDateText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedCloseDateText == null) {
                break missingId;
            }

            id = R.id.satisfiedCommissionText;
            TextView satisfiedCommissionText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedCommissionText == null) {
                break missingId;
            }

            id = R.id.satisfiedCurrencyImage;
            ImageView satisfiedCurrencyImage = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedCurrencyImage == null) {
                break missingId;
            }

            id = R.id.satisfiedOpenDateText;
            TextView satisfiedOpenDateText = ViewBindings.findChildViewById(rootView, id);
            if (satisfiedOpenDateText == null) {
                break missingId;
            }

            id = R.id.stateText;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null; a root that is not a
            // ConstraintLayout fails this cast with ClassCastException.
            return new ItemBidSatisfiedBinding((ConstraintLayout) rootView, satisfiedBidText,
                    satisfiedBidTypeText, satisfiedCloseDateText, satisfiedCommissionText,
                    satisfiedCurrencyImage, satisfiedOpenDateText, stateText);
        }
        // getResourceName gives the id's full package:id/name form, so the message ends with the
        // name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
