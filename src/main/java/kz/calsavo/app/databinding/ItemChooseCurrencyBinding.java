/*
 * Binds the item_choose_currency layout, whose only required child is the RadioButton rbCurrency.
 * Inflation always ends in bind, which checks for that button before it builds the holder. Callers
 * then set the text and checked state through rbCurrency directly.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemChooseCurrencyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id under the root. A view with that id that is not a RadioButton makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RadioButton rbCurrency;

    private ItemChooseCurrencyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RadioButton rbCurrency
    ) {
        this.rootView = rootView;
        this.rbCurrency = rbCurrency;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent affects only layout params; addView below attaches
        // the root when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_choose_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseCurrencyBinding bind(@NonNull View rootView) {
        // A single required view is checked inline; a null result throws NullPointerException
        // naming rbCurrency's full resource name.
        RadioButton rbCurrency = ViewBindings.findChildViewById(rootView, R.id.rbCurrency);
        if (rbCurrency == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rbCurrency);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ItemChooseCurrencyBinding((ConstraintLayout) rootView, rbCurrency);
    }
}
