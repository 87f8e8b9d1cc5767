/*
 * Binds the item_choose_contact_loading layout: a ShimmerFrameLayout root holding three
 * placeholder views under the ids checkBox, name and phone. Both inflate variants finish in bind,
 * which checks that each id resolves before it constructs the holder. All three fields are plain
 * Views, so the binding guarantees these views exist but not what widget type they are.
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

public final class ItemChooseContactLoadingBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Shares the checkBox id with the item_choose_contact layout but is a plain View here, so
     * calling CheckBox methods on it requires a cast.
     */
    @NonNull
    public final View checkBox;

    @NonNull
    public final View name;

    @NonNull
    public final View phone;

    private ItemChooseContactLoadingBinding(
        @NonNull ShimmerFrameLayout rootView,
        @NonNull View checkBox,
        @NonNull View name,
        @NonNull View phone
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.name = name;
        this.phone = phone;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseContactLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseContactLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done separately through
        // addView so that bind always gets the item root.
        View root = inflater.inflate(R.layout.item_choose_contact_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseContactLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so a failed lookup leaves id pointing at the first
        // view found missing, checked in the order checkBox, name, phone.
        missingId:
        {
            id = R.id.checkBox;
            View checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.name;
            View name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone;
            View phone = ViewBindings.findChildViewById(rootView, R.id.phone);
            if (phone == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a
            // ShimmerFrameLayout.
            return new ItemChooseContactLoadingBinding((ShimmerFrameLayout) rootView, checkBox, name, phone);
        }
        // Turns the numeric id into its full resource name, so the error reads for example
        // "Missing required view with ID: kz.calsavo.app:id/phone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
