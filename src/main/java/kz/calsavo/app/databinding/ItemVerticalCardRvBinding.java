/*
 * Binds a layout whose only view is its CustomVerticalCard root, exposing that root both through
 * getRoot() and as cardView. The inflate overloads build the view and pass it to bind, which
 * performs no id lookups.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomVerticalCard;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_vertical_card_rv
 */
public final class ItemVerticalCardRvBinding implements ViewBinding {
    @NonNull
    private final CustomVerticalCard rootView;

    /**
     * Identical to rootView; the layout has no separate child to bind.
     */
    @NonNull
    public final CustomVerticalCard cardView;

    private ItemVerticalCardRvBinding(@NonNull CustomVerticalCard rootView,
            @NonNull CustomVerticalCard cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CustomVerticalCard getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVerticalCardRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVerticalCardRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vertical_card_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVerticalCardRvBinding bind(@NonNull View rootView) {
        // Explicit guard: a null view is rejected with a message naming the parameter, before the
        // cast could run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomVerticalCard fails here with ClassCastException.
        CustomVerticalCard cardView = (CustomVerticalCard) rootView;

        return new ItemVerticalCardRvBinding((CustomVerticalCard) rootView, cardView);
    }
}
