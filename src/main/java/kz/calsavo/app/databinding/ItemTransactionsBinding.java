/*
 * Wraps the item_transactions layout, whose root is a RecyclerView. bind stores that single view
 * as both the root and transactions, so callers set its adapter through either reference.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemTransactionsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView transactions;

    private ItemTransactionsBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView transactions) {
        this.rootView = rootView;
        this.transactions = transactions;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. The attach step below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionsBinding bind(@NonNull View rootView) {
        // Raises a NullPointerException labelled rootView before casting when a null view is
        // passed despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts act on the same view. A root that is not a RecyclerView throws
        // ClassCastException.
        return new ItemTransactionsBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
