/*
 * Binds the item_city_header layout, whose root is itself the TextView alphabetTV, so bind does no
 * child lookup at all. Inflation ends in bind, which only casts the root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class ItemCityHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, so changing alphabetTV changes the root view itself.
     */
    @NonNull
    public final TextView alphabetTV;

    private ItemCityHeaderBinding(
        @NonNull TextView rootView,
        @NonNull TextView alphabetTV
    ) {
        this.rootView = rootView;
        this.alphabetTV = alphabetTV;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches the root when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_city_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityHeaderBinding bind(@NonNull View rootView) {
        // Takes the place of the child lookups used elsewhere: a null root throws
        // NullPointerException with the message "rootView" rather than reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView makes this cast throw ClassCastException.
        TextView alphabetTV = (TextView) rootView;

        return new ItemCityHeaderBinding((TextView) rootView, alphabetTV);
    }
}
