/*
 * Binds the item_transfer_detail layout. inflate builds the views, and bind finds the header and
 * value texts under the LinearLayout root and stores them with the root in one object. A missing
 * child ends binding with a NullPointerException naming the first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemTransferDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView value;

    private ItemTransferDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.header = header;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only shapes layout params. Attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_transfer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferDetailBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        // header is looked up before value. With both missing, the exception names header.
        missingId: {
            id = R.id.header;
            // The lookup searches beneath the root and returns null for an absent id. A
            // non-TextView match throws ClassCastException on assignment.
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed, so a wrong root
            // type fails here.
            return new ItemTransferDetailBinding((LinearLayout) rootView, header, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
