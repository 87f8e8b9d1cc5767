/*
 * Wraps an inflated transfer-creation item and exposes its alert icon, type icon, title and
 * description views, plus its clickable root, as typed final fields. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * routes end in bind, which looks up each child once and builds the instance. A missing child
 * aborts binding with an exception naming its resource id, so a built binding holds no null view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_transfers_create
 */
public final class ItemTransfersCreateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView alertIcon;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout btnCreateTransferByContact;

    @NonNull
    public final ImageView ivTypeIcon;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ItemTransfersCreateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView alertIcon,
            @NonNull ConstraintLayout btnCreateTransferByContact, @NonNull ImageView ivTypeIcon,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
        this.btnCreateTransferByContact = btnCreateTransferByContact;
        this.ivTypeIcon = ivTypeIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransfersCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransfersCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attachment
        // is always left false here and done by hand below, so a true flag needs a non-null parent
        // or addView throws.
        View root = inflater.inflate(R.layout.item_transfers_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransfersCreateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // holding the resource last tried. For example, if both tvDescription and tvTitle are
        // absent, the exception names tvDescription because it is checked first.
        missingId: {
            id = R.id.alert_icon;
            AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            // The root is cast rather than searched. A root that is not a ConstraintLayout
            // therefore fails here with a ClassCastException once alert_icon has been found,
            // before the remaining ids are checked.
            ConstraintLayout btnCreateTransferByContact = (ConstraintLayout) rootView;

            id = R.id.ivTypeIcon;
            ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemTransfersCreateBinding((ConstraintLayout) rootView, alertIcon,
                    btnCreateTransferByContact, ivTypeIcon, tvDescription, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
