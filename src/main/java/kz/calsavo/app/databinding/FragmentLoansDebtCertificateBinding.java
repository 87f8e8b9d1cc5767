/*
 * Binds the debt certificate layout: a checkbox, a button, a toolbar and one included sub-layout,
 * which is wrapped in its own binding. Construction always goes through bind, which looks up the
 * four ids in order and throws on the first one absent. The inflate methods build the tree from
 * the layout resource and then delegate to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoansDebtCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Button getCertificateBtn;

  /**
   * A nested binding for the included languagesLayout view, so its inner views are reached as
   * languagesLayout's fields.
   */
  @NonNull
  public final ItemLoanCertificateLanguageBinding languagesLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentLoansDebtCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull Button getCertificateBtn,
      @NonNull ItemLoanCertificateLanguageBinding languagesLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.getCertificateBtn = getCertificateBtn;
    this.languagesLayout = languagesLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoansDebtCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoansDebtCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_loans_debt_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoansDebtCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agreement_check_box;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.getCertificateBtn;
      Button getCertificateBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCertificateBtn == null) {
        break missingId;
      }

      id = R.id.languagesLayout;
      // Fetched as a plain View because only its presence is checked here; the typed access comes
      // from the nested binding.
      View languagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesLayout == null) {
        break missingId;
      }
      // This nested bind runs before toolbar is checked, so it has already run if toolbar is
      // absent and the method then throws.
      ItemLoanCertificateLanguageBinding binding_languagesLayout = ItemLoanCertificateLanguageBinding.bind(languagesLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLoansDebtCertificateBinding((ConstraintLayout) rootView, agreementCheckBox,
          getCertificateBtn, binding_languagesLayout, toolbar);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
