/*
 * Binds a used-pass card made of eight text views arranged as title and value pairs for airport,
 * status, usage date and usage time. The inflate overloads produce the view tree and hand it to
 * bind. bind resolves the eight children in a fixed sequence and stores them in final public
 * fields beside the root. If any child is absent, binding stops at that child and throws an
 * exception whose message carries its resource name, so no partly filled binding is returned.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_used_passes_card
 */
public final class ItemUsedPassesCardBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot(), which callers use to place the card in a
     * container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAirportName;

    @NonNull
    public final TextView tvAirportTitle;

    @NonNull
    public final TextView tvStatusTitle;

    @NonNull
    public final TextView tvStatusValue;

    @NonNull
    public final TextView tvUsedDateTitle;

    @NonNull
    public final TextView tvUsedDateValue;

    @NonNull
    public final TextView tvUsedTimeTitle;

    @NonNull
    public final TextView tvUsedTimeValue;

    private ItemUsedPassesCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAirportName, @NonNull TextView tvAirportTitle,
            @NonNull TextView tvStatusTitle, @NonNull TextView tvStatusValue,
            @NonNull TextView tvUsedDateTitle, @NonNull TextView tvUsedDateValue,
            @NonNull TextView tvUsedTimeTitle, @NonNull TextView tvUsedTimeValue) {
        this.rootView = rootView;
        this.tvAirportName = tvAirportName;
        this.tvAirportTitle = tvAirportTitle;
        this.tvStatusTitle = tvStatusTitle;
        this.tvStatusValue = tvStatusValue;
        this.tvUsedDateTitle = tvUsedDateTitle;
        this.tvUsedDateValue = tvUsedDateValue;
        this.tvUsedTimeTitle = tvUsedTimeTitle;
        this.tvUsedTimeValue = tvUsedTimeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUsedPassesCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the card detached and without parent layout params, for callers that add it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUsedPassesCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root the parent's layout
        // params without adding it. The explicit addView then adds it only on request, and needs
        // parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.item_used_passes_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUsedPassesCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Breaking out of this block skips the constructor and lands on the throw, with id still
        // holding the lookup that failed. All eight lookups must succeed to reach the return.
        missingId: {
            id = R.id.tvAirportName;
            TextView tvAirportName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirportName == null) {
                break missingId;
            }

            id = R.id.tvAirportTitle;
            TextView tvAirportTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAirportTitle == null) {
                break missingId;
            }

            id = R.id.tvStatusTitle;
            TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTitle == null) {
                break missingId;
            }

            id = R.id.tvStatusValue;
            TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusValue == null) {
                break missingId;
            }

            id = R.id.tvUsedDateTitle;
            TextView tvUsedDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedDateTitle == null) {
                break missingId;
            }

            id = R.id.tvUsedDateValue;
            TextView tvUsedDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedDateValue == null) {
                break missingId;
            }

            id = R.id.tvUsedTimeTitle;
            TextView tvUsedTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedTimeTitle == null) {
                break missingId;
            }

            // Last check: if only this view is absent, seven lookups succeed and the message names
            // tvUsedTimeValue.
            id = R.id.tvUsedTimeValue;
            TextView tvUsedTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedTimeValue == null) {
                break missingId;
            }

            // The ConstraintLayout cast is applied after all lookups, so a root of another type
            // throws ClassCastException only once every child id has been found.
            return new ItemUsedPassesCardBinding((ConstraintLayout) rootView, tvAirportName,
                    tvAirportTitle, tvStatusTitle, tvStatusValue, tvUsedDateTitle, tvUsedDateValue,
                    tvUsedTimeTitle, tvUsedTimeValue);
        }
        // Converts the failing numeric id into its resource name so the message identifies the
        // view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
