/*
 * Binds the item_choose_contact_label layout, whose only required child is the title text view.
 * Both inflate paths end in bind, which checks that title exists before it builds the holder, so
 * callers never receive a binding with a missing field.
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

public final class ItemChooseContactLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private ItemChooseContactLabelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseContactLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root keeps only the layout params declared in
        // its own XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseContactLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached afterwards through
        // addView, and only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.item_choose_contact_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseContactLabelBinding bind(@NonNull View rootView) {
        // With a single view to find, the check is written inline rather than as a labelled block.
        // A null result means the inflated layout has no title under its root.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemChooseContactLabelBinding((ConstraintLayout) rootView, title);
    }
}
