/*
 * Binds the item_transaction_content layout. inflate builds the views, and bind finds the status
 * image and the title and value texts under the ConstraintLayout root and bundles them into one
 * object. A missing child stops binding with a NullPointerException naming that id.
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

public final class ItemTransactionContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private ItemTransactionContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStatus, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the parent only supplies layout params. The attach step below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionContentBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        // The order is ivStatus, tvTitle, tvValue. If only tvValue is absent, the first two
        // lookups succeed and the error names tvValue.
        missingId: {
            id = R.id.ivStatus;
            // findChildViewById searches beneath the root and returns null for an absent id. A
            // view of another class fails with ClassCastException at the assignment.
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a root that is not a
            // ConstraintLayout fails only at this point.
            return new ItemTransactionContentBinding((ConstraintLayout) rootView, ivStatus, tvTitle,
                    tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
