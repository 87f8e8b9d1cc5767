/*
 * Binds the item_close_card_confirm layout: a LinearLayout root holding two text views,
 * description and value. The inflate methods build the view tree and then always finish in bind.
 * bind looks up both views in order and throws on the first one missing, so a binding is only ever
 * returned with both fields set.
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

public final class ItemCloseCardConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Text view found by the id description under the root.
     */
    @NonNull
    public final TextView description;

    /**
     * Text view found by the id value under the root.
     */
    @NonNull
    public final TextView value;

    private ItemCloseCardConfirmBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView description,
        @NonNull TextView value
    ) {
        this.rootView = rootView;
        this.description = description;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloseCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloseCardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is done by addView below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_close_card_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloseCardConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so when both views are missing the error names
        // description, which is checked first.
        missingId:
        {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
            if (value == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemCloseCardConfirmBinding((LinearLayout) rootView, description, value);
        }
        // The full resource name makes the message read, for example, "Missing required view with
        // ID: kz.calsavo.app:id/value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
