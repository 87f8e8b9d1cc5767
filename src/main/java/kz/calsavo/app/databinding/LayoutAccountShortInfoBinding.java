/*
 * Holds the views of a short account-info block on a ConstraintLayout root: two ConstraintLayout
 * groups named for selected and unselected account info, along with card image, amount and number
 * views. Inflation through either inflate overload ends in bind. bind looks up all eight children
 * by id in a fixed order and passes them, with the root, to the private constructor. An absent
 * child stops binding with an exception carrying its resource name, so a returned binding has
 * every field set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.layout_account_short_info
 */
public final class LayoutAccountShortInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cardIv;

    @NonNull
    public final ConstraintLayout selectedAccountInfo;

    @NonNull
    public final TextView singleCardAmount;

    @NonNull
    public final TextView singleCardNumber;

    @NonNull
    public final ConstraintLayout unselectedAccountInfo;

    @NonNull
    public final TextView unselectedCardAmount;

    @NonNull
    public final AppCompatImageView unselectedCardIv;

    @NonNull
    public final TextView unselectedCardNumber;

    private LayoutAccountShortInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cardIv, @NonNull ConstraintLayout selectedAccountInfo,
            @NonNull TextView singleCardAmount, @NonNull TextView singleCardNumber,
            @NonNull ConstraintLayout unselectedAccountInfo, @NonNull TextView unselectedCardAmount,
            @NonNull AppCompatImageView unselectedCardIv, @NonNull TextView unselectedCardNumber) {
        this.rootView = rootView;
        this.cardIv = cardIv;
        this.selectedAccountInfo = selectedAccountInfo;
        this.singleCardAmount = singleCardAmount;
        this.singleCardNumber = singleCardNumber;
        this.unselectedAccountInfo = unselectedAccountInfo;
        this.unselectedCardAmount = unselectedCardAmount;
        this.unselectedCardIv = unselectedCardIv;
        this.unselectedCardNumber = unselectedCardNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccountShortInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding; the caller must add getRoot() to a container before it is
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAccountShortInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attachment, if requested,
        // happens through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_account_short_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccountShortInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Eight lookups run in declaration order, and each failure jumps out of the block with id
        // set to that child's id. If singleCardNumber and unselectedCardIv were both missing, only
        // singleCardNumber would be reported, because it is checked fourth and the search stops
        // there.
        missingId: {
            id = R.id.cardIv;
            AppCompatImageView cardIv = ViewBindings.findChildViewById(rootView, id);
            if (cardIv == null) {
                break missingId;
            }

            id = R.id.selectedAccountInfo;
            ConstraintLayout selectedAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (selectedAccountInfo == null) {
                break missingId;
            }

            id = R.id.singleCardAmount;
            TextView singleCardAmount = ViewBindings.findChildViewById(rootView, id);
            if (singleCardAmount == null) {
                break missingId;
            }

            id = R.id.singleCardNumber;
            TextView singleCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (singleCardNumber == null) {
                break missingId;
            }

            // The unselected group is looked up like any other child, so it must exist in the
            // inflated layout for binding to succeed, whichever state the caller displays.
            id = R.id.unselectedAccountInfo;
            ConstraintLayout unselectedAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (unselectedAccountInfo == null) {
                break missingId;
            }

            id = R.id.unselectedCardAmount;
            TextView unselectedCardAmount = ViewBindings.findChildViewById(rootView, id);
            if (unselectedCardAmount == null) {
                break missingId;
            }

            id = R.id.unselectedCardIv;
            AppCompatImageView unselectedCardIv = ViewBindings.findChildViewById(rootView, id);
            if (unselectedCardIv == null) {
                break missingId;
            }

            id = R.id.unselectedCardNumber;
            TextView unselectedCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (unselectedCardNumber == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException instead of the missing-view error.
            return new LayoutAccountShortInfoBinding((ConstraintLayout) rootView, cardIv,
                    selectedAccountInfo, singleCardAmount, singleCardNumber, unselectedAccountInfo,
                    unselectedCardAmount, unselectedCardIv, unselectedCardNumber);
        }
        // Reached only through a break; the resource name makes the failing view identifiable in
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
