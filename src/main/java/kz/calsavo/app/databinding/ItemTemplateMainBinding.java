/*
 * Binds the item_template_main layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds the image and text children by id and stores them with the root in one
 * immutable object. Callers read the public fields after either factory returns, and nothing is
 * looked up again.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemTemplateMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView templateIv;

    @NonNull
    public final TextView templateTv;

    private ItemTemplateMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull AppCompatImageView templateIv, @NonNull TextView templateTv) {
        this.rootView = rootView;
        this.container = container;
        this.templateIv = templateIv;
        this.templateTv = templateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTemplateMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is left to the flag below, so with attachToParent false the view stays
        // detached.
        View root = inflater.inflate(R.layout.item_template_main, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateMainBinding bind(@NonNull View rootView) {
        // container is the root itself, so container and getRoot() return the same LinearLayout. A
        // root of another type fails here with ClassCastException before any child is searched.
        LinearLayout container = (LinearLayout) rootView;
        // id keeps the first missing view for the error below.
        int id;
        // Each lookup sets id before searching. If both children are missing, the error names
        // templateIv because it is checked first.
        missingId: {
            id = R.id.templateIv;
            AppCompatImageView templateIv = ViewBindings.findChildViewById(rootView, id);
            if (templateIv == null) {
                break missingId;
            }
            id = R.id.templateTv;
            TextView templateTv = ViewBindings.findChildViewById(rootView, id);
            if (templateTv == null) {
                break missingId;
            }

            return new ItemTemplateMainBinding((LinearLayout) rootView, container, templateIv, templateTv);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
