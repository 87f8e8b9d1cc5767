/*
 * Wraps the item_transaction_empty layout, whose root is a single TextView. bind needs no lookup
 * and stores that one view as both the root and emptyTransactionsText.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemTransactionEmptyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView emptyTransactionsText;

    private ItemTransactionEmptyBinding(@NonNull TextView rootView,
            @NonNull TextView emptyTransactionsText) {
        this.rootView = rootView;
        this.emptyTransactionsText = emptyTransactionsText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only shapes layout params. Attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionEmptyBinding bind(@NonNull View rootView) {
        // Raises a NullPointerException labelled rootView here, before the casts, when null is
        // passed despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same object. A root that is not a TextView throws
        // ClassCastException.
        return new ItemTransactionEmptyBinding((TextView) rootView, (TextView) rootView);
    }
}
