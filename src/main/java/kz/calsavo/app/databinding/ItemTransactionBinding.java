/*
 * Binds the item_transaction layout. inflate builds the view tree, and bind resolves six widgets
 * plus an included sub-layout. That sub-layout's view is bound in turn through
 * ItemSmartPushBinding, so its fields are reached via transactionSmartPush. Lookups run in a fixed
 * order and stop at the first missing id, which is named in a NullPointerException. The result
 * holds every reference, so callers can fill a row without searching again.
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

public final class ItemTransactionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageAnonymousTransaction;

    @NonNull
    public final TextView textTransactionAmount;

    @NonNull
    public final TextView textTransactionCashback;

    @NonNull
    public final TextView textTransactionDate;

    @NonNull
    public final TextView titleTransaction;

    @NonNull
    public final ImageView transactionIcon;

    /**
     * Holds a nested binding object rather than a view. The included layout's widgets are reached
     * through its fields.
     */
    @NonNull
    public final ItemSmartPushBinding transactionSmartPush;

    private ItemTransactionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageAnonymousTransaction, @NonNull TextView textTransactionAmount,
            @NonNull TextView textTransactionCashback, @NonNull TextView textTransactionDate,
            @NonNull TextView titleTransaction, @NonNull ImageView transactionIcon,
            @NonNull ItemSmartPushBinding transactionSmartPush) {
        this.rootView = rootView;
        this.imageAnonymousTransaction = imageAnonymousTransaction;
        this.textTransactionAmount = textTransactionAmount;
        this.textTransactionCashback = textTransactionCashback;
        this.textTransactionDate = textTransactionDate;
        this.titleTransaction = titleTransaction;
        this.transactionIcon = transactionIcon;
        this.transactionSmartPush = transactionSmartPush;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching, if requested, is done by the step
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        // The seven ids are tried in the order written. For example, if textTransactionAmount and
        // textTransactionDate are both absent, the break happens at the second lookup and the
        // message names textTransactionAmount.
        missingId: {
            id = R.id.imageAnonymousTransaction;
            // findChildViewById returns null for an absent id. A widget of the wrong class throws
            // ClassCastException on assignment instead.
            ImageView imageAnonymousTransaction = ViewBindings.findChildViewById(rootView, id);
            if (imageAnonymousTransaction == null) {
                break missingId;
            }
            id = R.id.textTransactionAmount;
            TextView textTransactionAmount = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionAmount == null) {
                break missingId;
            }
            id = R.id.textTransactionCashback;
            TextView textTransactionCashback = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionCashback == null) {
                break missingId;
            }
            id = R.id.textTransactionDate;
            TextView textTransactionDate = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionDate == null) {
                break missingId;
            }
            id = R.id.titleTransaction;
            TextView titleTransaction = ViewBindings.findChildViewById(rootView, id);
            if (titleTransaction == null) {
                break missingId;
            }
            id = R.id.transactionIcon;
            ImageView transactionIcon = ViewBindings.findChildViewById(rootView, id);
            if (transactionIcon == null) {
                break missingId;
            }
            id = R.id.transaction_smart_push;
            // Looked up as a plain View because this id marks the included layout's root, not a
            // widget of a fixed class.
            View transactionSmartPush = ViewBindings.findChildViewById(rootView, id);
            if (transactionSmartPush == null) {
                break missingId;
            }
            // Any exception from the nested bind passes out of this method unchanged, since
            // nothing here catches it.
            ItemSmartPushBinding binding_transactionSmartPush = ItemSmartPushBinding.bind(transactionSmartPush);

            // The root is cast only after every lookup succeeds, so a wrong root type throws
            // ClassCastException here and not earlier.
            return new ItemTransactionBinding((ConstraintLayout) rootView,
                    imageAnonymousTransaction, textTransactionAmount, textTransactionCashback,
                    textTransactionDate, titleTransaction, transactionIcon,
                    binding_transactionSmartPush);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
