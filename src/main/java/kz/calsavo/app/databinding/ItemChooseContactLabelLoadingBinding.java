/*
 * Binds the item_choose_contact_label_loading layout, whose root is a ShimmerFrameLayout from the
 * shimmer library. The title is held as a plain View, so callers get only generic View methods on
 * it. Inflation goes through bind, which checks that the title exists before it constructs the
 * holder.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ItemChooseContactLabelLoadingBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Typed as View, so any view class carrying this id in the layout passes the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View title;

    private ItemChooseContactLabelLoadingBinding(
        @NonNull ShimmerFrameLayout rootView,
        @NonNull View title
    ) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        // Returning the ShimmerFrameLayout type lets callers use the shimmer API on the root
        // without a cast.
        return rootView;
    }

    @NonNull
    public static ItemChooseContactLabelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseContactLabelLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only shapes the layout params; addView attaches
        // it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_choose_contact_label_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseContactLabelLoadingBinding bind(@NonNull View rootView) {
        View title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException unless the layout root is a ShimmerFrameLayout.
        return new ItemChooseContactLabelLoadingBinding((ShimmerFrameLayout) rootView, title);
    }
}
