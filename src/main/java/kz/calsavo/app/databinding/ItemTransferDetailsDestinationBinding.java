/*
 * Binds the item_transfer_details_destination layout. inflate builds the views, and bind finds the
 * single RecyclerView child under the LinearLayout root and returns it with the root. If the child
 * is absent, binding fails with a NullPointerException naming destinationRecycler.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemTransferDetailsDestinationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView destinationRecycler;

    private ItemTransferDetailsDestinationBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView destinationRecycler) {
        this.rootView = rootView;
        this.destinationRecycler = destinationRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferDetailsDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferDetailsDestinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. The attach step
        // below requires a non-null parent.
        View root = inflater.inflate(R.layout.item_transfer_details_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferDetailsDestinationBinding bind(@NonNull View rootView) {
        // id keeps the missing view for the error below.
        int id;
        missingId: {
            id = R.id.destinationRecycler;
            // findChildViewById returns null when no view beneath the root has this id. A match
            // that is not a RecyclerView throws ClassCastException here.
            RecyclerView destinationRecycler = ViewBindings.findChildViewById(rootView, id);
            if (destinationRecycler == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root that is not a LinearLayout fails
            // only once the child has been found.
            return new ItemTransferDetailsDestinationBinding((LinearLayout) rootView,
                    destinationRecycler);
        }
        // With one lookup, the name here is always that of destinationRecycler, resolved from its
        // numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
