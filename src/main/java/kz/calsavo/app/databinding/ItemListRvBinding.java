package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CustomList;

/**
 * Binding for R.layout.item_list_rv, whose root is a CustomList. listView and getRoot refer to the
 * same object.
 */
public final class ItemListRvBinding implements ViewBinding {
    public final CustomList listView;

    private final CustomList rootView;

    private ItemListRvBinding(final CustomList rootView, final CustomList listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public CustomList getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout without attaching it to a parent.
     */
    public static ItemListRvBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout; {@code parent} must not be null when {@code attachToParent} is true.
     */
    public static ItemListRvBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passes false and attaches below, so root is the list itself and not parent.
        final View root = inflater.inflate(R.layout.item_list_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemListRvBinding bind(final View rootView) {
        // The root view is itself the list.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        final CustomList listView = (CustomList) rootView;

        return new ItemListRvBinding((CustomList) rootView, listView);
    }
}
