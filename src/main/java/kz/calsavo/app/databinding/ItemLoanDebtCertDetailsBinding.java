/*
 * Binds the item_loan_debt_cert_details layout, a ConstraintLayout root holding title and value
 * text views. inflate creates and optionally attaches the tree, then bind finds the two text views
 * by ID and throws a NullPointerException naming the first one missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoanDebtCertDetailsBinding implements ViewBinding {
    /**
     * certLayout is the root view itself, so it and getRoot return the same object.
     */
    public final ConstraintLayout certLayout;

    public final TextView title;

    public final TextView value;

    private final ConstraintLayout rootView;

    private ItemLoanDebtCertDetailsBinding(final ConstraintLayout rootView, final ConstraintLayout certLayout,
            final TextView title, final TextView value) {
        this.rootView = rootView;
        this.certLayout = certLayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout without attaching it to a parent.
     */
    public static ItemLoanDebtCertDetailsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout; {@code parent} must not be null when {@code attachToParent} is true.
     */
    public static ItemLoanDebtCertDetailsBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // false keeps the inflated root as the returned view; attaching is done by addView below.
        final View root = inflater.inflate(R.layout.item_loan_debt_cert_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoanDebtCertDetailsBinding bind(final View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException; no ID lookup is needed for certLayout because it is
            // rootView.
            final ConstraintLayout certLayout = (ConstraintLayout) rootView;

            // If title is missing, the break leaves id as R.id.title and value is never looked up.
            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.value;
            final TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new ItemLoanDebtCertDetailsBinding((ConstraintLayout) rootView, certLayout, title, value);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
