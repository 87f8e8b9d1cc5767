/*
 * Binds the item_complex_agreement layout: a ConstraintLayout root holding text views for
 * agreement, amount, amount label and description, a nested ConstraintLayout amountLayer, a
 * chevron image and a divider view. Inflation always ends in bind. bind looks up all seven views
 * in declaration order, and the first missing one aborts the build with its resource name. Every
 * field of the returned holder is therefore set, and because the fields are final they never
 * change afterwards.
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

public final class ItemComplexAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreement;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView amountLabel;

    /**
     * A nested ConstraintLayout found by id. Callers can handle it as one block, for example to
     * hide the amount and its label together.
     */
    @NonNull
    public final ConstraintLayout amountLayer;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView description;

    /**
     * A plain View, so only its presence under this id is checked, not its class.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from bind, and only once all seven views have been found.
     */
    private ItemComplexAgreementBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView agreement,
        @NonNull TextView amount,
        @NonNull TextView amountLabel,
        @NonNull ConstraintLayout amountLayer,
        @NonNull ImageView chevron,
        @NonNull TextView description,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.amountLayer = amountLayer;
        this.chevron = chevron;
        this.description = description;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComplexAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplexAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params. The root is attached by
        // addView below when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_complex_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComplexAgreementBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. With amountLabel and chevron both
        // missing, for example, the break happens at amountLabel, because it is checked earlier in
        // the order agreement, amount, amountLabel, amountLayer, chevron, description, divider.
        missingId:
        {
            id = R.id.agreement;
            TextView agreement = ViewBindings.findChildViewById(rootView, R.id.agreement);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, R.id.amount);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amountLabel;
            TextView amountLabel = ViewBindings.findChildViewById(rootView, R.id.amountLabel);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.amountLayer;
            // If the view with this id is not a ConstraintLayout, the generic lookup's assignment
            // throws ClassCastException instead of breaking out.
            ConstraintLayout amountLayer = ViewBindings.findChildViewById(rootView, R.id.amountLayer);
            if (amountLayer == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, R.id.chevron);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's root view is a ConstraintLayout.
            return new ItemComplexAgreementBinding((ConstraintLayout) rootView, agreement, amount, amountLabel, amountLayer, chevron, description, divider);
        }
        // getResourceName yields the full name, so the message reads for example "Missing required
        // view with ID: kz.calsavo.app:id/chevron".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
