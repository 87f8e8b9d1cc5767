/*
 * Binds a year item layout made of a single TextView, which serves as both the root and the tvYear
 * field. Inflation goes through bind, which only null-checks and casts the view.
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

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_year
 */
public final class ItemYearBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView as rootView, so setting text on it changes the root directly.
     */
    @NonNull
    public final TextView tvYear;

    private ItemYearBinding(@NonNull TextView rootView, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYearBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search is needed; the cast throws ClassCastException if the view given is not a
        // TextView.
        TextView tvYear = (TextView) rootView;

        return new ItemYearBinding((TextView) rootView, tvYear);
    }
}
