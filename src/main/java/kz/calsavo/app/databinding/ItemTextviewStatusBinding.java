/*
 * Binds the item_textview_status layout. inflate creates the views, and bind finds the two text
 * children under the ConstraintLayout root and returns them in one object, or throws
 * NullPointerException naming the first id it could not find.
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

public final class ItemTextviewStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusTitle;

    private ItemTextviewStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView statusText, @NonNull TextView statusTitle) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.statusTitle = statusTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextviewStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. The flag below
        // decides whether the view joins the parent.
        View root = inflater.inflate(R.layout.item_textview_status, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextviewStatusBinding bind(@NonNull View rootView) {
        // id keeps the first missing view for the error below.
        int id;
        // statusText is searched before statusTitle, so when neither exists the exception names
        // statusText.
        missingId: {
            id = R.id.statusText;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // A view of another class fails with ClassCastException at the assignment.
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.statusTitle;
            TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemTextviewStatusBinding((ConstraintLayout) rootView, statusText,
                    statusTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
