/*
 * Binds the agreement layout, a ConstraintLayout holding a terms checkbox and its text label, to
 * typed fields. Inflation and direct binding both end in bind, which requires both children and
 * throws with the missing view's resource name otherwise.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class GoldenCrownAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreementTerms;

  @NonNull
  public final TextView tvAgreementTerms;

  private GoldenCrownAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreementTerms, @NonNull TextView tvAgreementTerms) {
    this.rootView = rootView;
    this.cbAgreementTerms = cbAgreementTerms;
    this.tvAgreementTerms = tvAgreementTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldenCrownAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldenCrownAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the parent only shapes the root's LayoutParams; the
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.golden_crown_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldenCrownAgreementLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // The checkbox is looked up first, so if both views are missing the error names
    // cbAgreementTerms.
    missingId: {
      id = R.id.cbAgreementTerms;
      CheckBox cbAgreementTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementTerms == null) {
        break missingId;
      }

      id = R.id.tvAgreementTerms;
      TextView tvAgreementTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTerms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a view of another type passed to bind throws
      // ClassCastException here.
      return new GoldenCrownAgreementLayoutBinding((ConstraintLayout) rootView, cbAgreementTerms,
          tvAgreementTerms);
    }
    // Converts the id kept from the failed lookup into a resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
