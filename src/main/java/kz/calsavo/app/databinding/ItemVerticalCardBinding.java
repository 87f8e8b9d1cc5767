/*
 * Exposes a vertical card item's title, description and image views together with its
 * LinearLayoutCompat root. The inflate overloads create the view tree and delegate to bind. bind
 * checks the three children by id and reuses the root as the layout field. A missing child ends
 * binding with an exception naming its id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_vertical_card
 */
public final class ItemVerticalCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Same object as the root: bind assigns the root here without any id lookup.
     */
    @NonNull
    public final LinearLayoutCompat layout;

    @NonNull
    public final AppCompatTextView title;

    private ItemVerticalCardBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView description, @NonNull AppCompatImageView image,
            @NonNull LinearLayoutCompat layout, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.layout = layout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVerticalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVerticalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately below; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_vertical_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVerticalCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Children are checked in the order description, image, title, and the first one not found
        // is the one reported. For example, with image and title both absent, the message names
        // image.
        missingId: {
            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast here, between the image and title lookups, so a root of another
            // type throws ClassCastException before title is checked.
            LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemVerticalCardBinding((LinearLayoutCompat) rootView, description, image,
                    layout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
