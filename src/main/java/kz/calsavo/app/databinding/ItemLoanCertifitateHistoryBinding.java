/*
 * Binds the item_loan_certifitate_history layout to seven typed fields, three image views and four
 * text views, held under a LinearLayout root. inflate creates the tree and, when asked, adds it to
 * a parent before handing it to bind; bind can also take a view inflated elsewhere. bind looks up
 * each child by ID and builds the instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoanCertifitateHistoryBinding implements ViewBinding {
    public final ImageView historyIcon;

    public final ImageView historySrcIcon;

    public final ImageView ivStatus;

    public final TextView tvCreationDate;

    public final TextView tvHistoryDate;

    public final TextView tvLoanTypeTitle;

    public final TextView tvStatus;

    private final LinearLayout rootView;

    /**
     * Private, so bind is the only caller; four TextView and three ImageView parameters sit side
     * by side, and a swapped pair such as tvCreationDate and tvHistoryDate would compile but bind
     * the wrong views.
     */
    private ItemLoanCertifitateHistoryBinding(final LinearLayout rootView, final ImageView historyIcon,
            final ImageView historySrcIcon, final ImageView ivStatus, final TextView tvCreationDate,
            final TextView tvHistoryDate, final TextView tvLoanTypeTitle, final TextView tvStatus) {
        this.rootView = rootView;
        this.historyIcon = historyIcon;
        this.historySrcIcon = historySrcIcon;
        this.ivStatus = ivStatus;
        this.tvCreationDate = tvCreationDate;
        this.tvHistoryDate = tvHistoryDate;
        this.tvLoanTypeTitle = tvLoanTypeTitle;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the root as a LinearLayout instead of a plain View.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout without attaching it to a parent.
     */
    public static ItemLoanCertifitateHistoryBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout; {@code parent} must not be null when {@code attachToParent} is true.
     */
    public static ItemLoanCertifitateHistoryBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Passing false makes inflate return the new root rather than parent, while parent, if not
        // null, still shapes the root's layout params.
        final View root = inflater.inflate(R.layout.item_loan_certifitate_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoanCertifitateHistoryBinding bind(final View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Any null lookup breaks out of this block to the throw after it, so the constructor runs
        // only with all seven views present; for example, a layout lacking ivStatus is reported as
        // ivStatus even if later views are also missing.
        missingId: {
            id = R.id.historyIcon;
            final ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null) {
                break missingId;
            }
            id = R.id.historySrcIcon;
            final ImageView historySrcIcon = ViewBindings.findChildViewById(rootView, id);
            if (historySrcIcon == null) {
                break missingId;
            }
            id = R.id.ivStatus;
            final ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            id = R.id.tvCreationDate;
            final TextView tvCreationDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationDate == null) {
                break missingId;
            }
            id = R.id.tvHistoryDate;
            final TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryDate == null) {
                break missingId;
            }
            id = R.id.tvLoanTypeTitle;
            final TextView tvLoanTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoanTypeTitle == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            final TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout; this cast runs only after the lookups.
            return new ItemLoanCertifitateHistoryBinding((LinearLayout) rootView, historyIcon, historySrcIcon,
                    ivStatus, tvCreationDate, tvHistoryDate, tvLoanTypeTitle, tvStatus);
        }
        // id still holds the ID of the lookup that failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
