/*
 * Binds the item_transaction_tabs layout. inflate creates the views, and bind finds a search image
 * and a Material TabLayout under the ConstraintLayout root and returns them with the root in one
 * object. A missing child ends binding with a NullPointerException naming the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class ItemTransactionTabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonSearch;

    @NonNull
    public final TabLayout tabsTransaction;

    private ItemTransactionTabsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonSearch, @NonNull TabLayout tabsTransaction) {
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.tabsTransaction = tabsTransaction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the parent only shapes layout params. The attach step below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionTabsBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        missingId: {
            // buttonSearch is searched first. If it and the tabs are both absent, the error names
            // buttonSearch.
            id = R.id.buttonSearch;
            ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearch == null) {
                break missingId;
            }
            // The resource id tabs_transaction feeds the field tabsTransaction. The found view
            // must be a TabLayout, or the assignment throws ClassCastException.
            id = R.id.tabs_transaction;
            TabLayout tabsTransaction = ViewBindings.findChildViewById(rootView, id);
            if (tabsTransaction == null) {
                break missingId;
            }

            // The root cast runs after both lookups succeed, so a root that is not a
            // ConstraintLayout fails at this point.
            return new ItemTransactionTabsBinding((ConstraintLayout) rootView, buttonSearch,
                    tabsTransaction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
