/*
 * Binds the item_color layout. Its LinearLayout root doubles as the background field, and the two
 * required children are container and name. Both inflate methods end in bind. bind first aliases
 * the root, then looks up the two children, and throws for the first one it cannot find.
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

public final class ItemColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind takes it from the root instead of looking it up.
     */
    @NonNull
    public final LinearLayout background;

    /**
     * A plain View, so only its presence is checked; any view class with this id passes.
     */
    @NonNull
    public final View container;

    @NonNull
    public final TextView name;

    private ItemColorBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout background,
        @NonNull View container,
        @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens by addView when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before a missing child could be reported.
        LinearLayout background = (LinearLayout) rootView;

        int id;
        // id is set before each lookup, so the error names container if both children are missing,
        // since container is checked first.
        missingId:
        {
            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }

            return new ItemColorBinding((LinearLayout) rootView, background, container, name);
        }
        // The message includes the full resource name, for example "kz.calsavo.app:id/name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
