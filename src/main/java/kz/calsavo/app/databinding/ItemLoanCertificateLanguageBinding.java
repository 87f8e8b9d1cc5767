/*
 * Binds the item_loan_certificate_language layout: inflate builds it and optionally attaches it to
 * a parent, then bind finds the two radio buttons, the radio group and the text view by ID and
 * wraps them with the LinearLayout root. A view missing from the tree ends binding with a
 * NullPointerException naming its resource.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemLoanCertificateLanguageBinding implements ViewBinding {
    public final RadioButton kazakh;

    public final TextView languageText;

    public final RadioGroup radioGroup;

    public final RadioButton russian;

    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind; kazakh and russian share a type, so swapping them
     * in bind's call would compile yet tie each field to the other button.
     */
    private ItemLoanCertificateLanguageBinding(final LinearLayout rootView, final RadioButton kazakh,
            final TextView languageText, final RadioGroup radioGroup, final RadioButton russian) {
        this.rootView = rootView;
        this.kazakh = kazakh;
        this.languageText = languageText;
        this.radioGroup = radioGroup;
        this.russian = russian;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout without attaching it to a parent.
     */
    public static ItemLoanCertificateLanguageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout; {@code parent} must not be null when {@code attachToParent} is true.
     */
    public static ItemLoanCertificateLanguageBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // false keeps the returned view the inflated root, with parent used only for layout
        // params; attaching happens through addView instead.
        final View root = inflater.inflate(R.layout.item_loan_certificate_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoanCertificateLanguageBinding bind(final View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Lookups run in field order and any null jumps past the return to the throw; if kazakh
        // and radioGroup are both absent, only R.id.kazakh is reported, since it is checked first.
        missingId: {
            id = R.id.kazakh;
            final RadioButton kazakh = ViewBindings.findChildViewById(rootView, id);
            if (kazakh == null) {
                break missingId;
            }
            id = R.id.languageText;
            final TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }
            id = R.id.radioGroup;
            final RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.russian;
            final RadioButton russian = ViewBindings.findChildViewById(rootView, id);
            if (russian == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; the cast runs after all four lookups, so a wrong
            // root type shows up as a ClassCastException.
            return new ItemLoanCertificateLanguageBinding((LinearLayout) rootView, kazakh, languageText, radioGroup,
                    russian);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
