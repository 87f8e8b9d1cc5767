/*
 * Binds the item_city layout: a ConstraintLayout root with an ImageView checkImage and a TextView
 * cityTV. Either inflate method builds the view tree and hands it to bind. bind resolves both
 * views and fails with the name of the first one it cannot find. Callers then update the row
 * through the two public fields.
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

public final class ItemCityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView cityTV;

    private ItemCityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView checkImage,
        @NonNull TextView cityTV
    ) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.cityTV = cityTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is a
        // separate addView step that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        int id;
        // id always names the lookup in progress, so a break reports checkImage if both views are
        // missing, since it is checked first.
        missingId:
        {
            id = R.id.checkImage;
            // findChildViewById returns a generic type; if the view with this id is not an
            // ImageView, the assignment throws ClassCastException rather than returning null.
            ImageView checkImage = ViewBindings.findChildViewById(rootView, R.id.checkImage);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.cityTV;
            TextView cityTV = ViewBindings.findChildViewById(rootView, R.id.cityTV);
            if (cityTV == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ItemCityBinding((ConstraintLayout) rootView, checkImage, cityTV);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // kz.calsavo.app:id/cityTV".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
