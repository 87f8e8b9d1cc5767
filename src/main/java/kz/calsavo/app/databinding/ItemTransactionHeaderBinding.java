/*
 * Binds the item_transaction_header layout. inflate creates the views, and bind finds the search
 * image and the title text under the ConstraintLayout root and keeps them with the root in one
 * object. If either is missing, binding fails with a NullPointerException that names the first
 * absent id.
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

public final class ItemTransactionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonSearch;

    @NonNull
    public final TextView transactionTitle;

    private ItemTransactionHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonSearch, @NonNull TextView transactionTitle) {
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.transactionTitle = transactionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. The flag below
        // decides attachment and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionHeaderBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        // buttonSearch is checked before transactionTitle. With both absent, the exception names
        // buttonSearch.
        missingId: {
            id = R.id.buttonSearch;
            // The lookup searches beneath the root and yields null when the id is absent. A view
            // of another class throws ClassCastException on assignment.
            ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearch == null) {
                break missingId;
            }
            id = R.id.transactionTitle;
            TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
            if (transactionTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found, so a wrong
            // root type fails here.
            return new ItemTransactionHeaderBinding((ConstraintLayout) rootView, buttonSearch,
                    transactionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
