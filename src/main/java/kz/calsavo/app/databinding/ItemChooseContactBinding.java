/*
 * Wraps the item_choose_contact layout so callers get typed access to its check box and two text
 * views. Either inflate method builds the view tree and then passes it to bind. bind finds each
 * required view under the root and hands them to the private constructor. The fields are final, so
 * once set they keep pointing at the same views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemChooseContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    private ItemChooseContactBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckBox checkBox,
        @NonNull TextView tvName,
        @NonNull TextView tvPhone
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only supplies layout params, and attaching
        // is done by addView below, so bind always receives the item's own root. Passing true for
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_choose_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseContactBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null the break leaves id naming
        // that view. Only the first missing view, in the order checkBox, tvName, tvPhone, is
        // reported.
        missingId:
        {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, R.id.tvPhone);
            if (tvPhone == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemChooseContactBinding((ConstraintLayout) rootView, checkBox, tvName, tvPhone);
        }
        // getResourceName returns the full package:type/entry name, so a missing tvName gives the
        // message "Missing required view with ID: kz.calsavo.app:id/tvName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
