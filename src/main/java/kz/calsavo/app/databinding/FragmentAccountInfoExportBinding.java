/*
 * Binds layout fragment_account_info_export to typed fields, including four nested bindings for
 * included sub-layouts. inflate builds the tree and passes its root to bind. bind walks ten ids in
 * a fixed order: plain views are stored as found, and each included container is handed to its own
 * binding's bind before the next lookup. The root is cast to ConstraintLayout only after all
 * lookups succeed, and the private constructor is reached only on that path.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAccountInfoExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountCardRV;

  @NonNull
  public final MaterialToolbar accountToolbarLayout;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ConstraintLayout continueBtnLayout;

  /**
   * A nested binding, not a view. Its getRoot gives the container found under id dateRange, and
   * its fields give that container's children.
   */
  @NonNull
  public final DateRangeContainerBinding dateRange;

  @NonNull
  public final LayoutExportInformationBinding exportLayout;

  @NonNull
  public final ItemAccountCertificateLanguageBinding languagesLayout;

  @NonNull
  public final TextView multiSelectAccountTV;

  @NonNull
  public final ItemAccountCertificateRemainderBinding remainderLayout;

  @NonNull
  public final TextView selectSingleAccountTV;

  private FragmentAccountInfoExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountCardRV, @NonNull MaterialToolbar accountToolbarLayout,
      @NonNull Button continueBtn, @NonNull ConstraintLayout continueBtnLayout,
      @NonNull DateRangeContainerBinding dateRange,
      @NonNull LayoutExportInformationBinding exportLayout,
      @NonNull ItemAccountCertificateLanguageBinding languagesLayout,
      @NonNull TextView multiSelectAccountTV,
      @NonNull ItemAccountCertificateRemainderBinding remainderLayout,
      @NonNull TextView selectSingleAccountTV) {
    this.rootView = rootView;
    this.accountCardRV = accountCardRV;
    this.accountToolbarLayout = accountToolbarLayout;
    this.continueBtn = continueBtn;
    this.continueBtnLayout = continueBtnLayout;
    this.dateRange = dateRange;
    this.exportLayout = exportLayout;
    this.languagesLayout = languagesLayout;
    this.multiSelectAccountTV = multiSelectAccountTV;
    this.remainderLayout = remainderLayout;
    this.selectSingleAccountTV = selectSingleAccountTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInfoExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInfoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root that bind expects,
    // with parent, if given, only shaping the layout params. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_account_info_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInfoExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountCardRV;
      RecyclerView accountCardRV = ViewBindings.findChildViewById(rootView, id);
      if (accountCardRV == null) {
        break missingId;
      }

      id = R.id.accountToolbarLayout;
      MaterialToolbar accountToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbarLayout == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueBtnLayout;
      ConstraintLayout continueBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueBtnLayout == null) {
        break missingId;
      }

      id = R.id.dateRange;
      // Looked up as a plain View because only the nested binding needs its type;
      // DateRangeContainerBinding.bind then checks the container's own children.
      View dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates out of this method as is, so its
      // message names the id missing inside the sub-layout, not dateRange.
      DateRangeContainerBinding binding_dateRange = DateRangeContainerBinding.bind(dateRange);

      id = R.id.exportLayout;
      View exportLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }
      // Nested binds run in field order, so a missing child of exportLayout is reported before
      // languagesLayout or remainderLayout is even looked up.
      LayoutExportInformationBinding binding_exportLayout = LayoutExportInformationBinding.bind(exportLayout);

      id = R.id.languagesLayout;
      View languagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesLayout == null) {
        break missingId;
      }
      ItemAccountCertificateLanguageBinding binding_languagesLayout = ItemAccountCertificateLanguageBinding.bind(languagesLayout);

      id = R.id.multiSelectAccountTV;
      TextView multiSelectAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectAccountTV == null) {
        break missingId;
      }

      id = R.id.remainderLayout;
      View remainderLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainderLayout == null) {
        break missingId;
      }
      ItemAccountCertificateRemainderBinding binding_remainderLayout = ItemAccountCertificateRemainderBinding.bind(remainderLayout);

      id = R.id.selectSingleAccountTV;
      TextView selectSingleAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (selectSingleAccountTV == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException rather than the missing-view exception.
      return new FragmentAccountInfoExportBinding((ConstraintLayout) rootView, accountCardRV,
          accountToolbarLayout, continueBtn, continueBtnLayout, binding_dateRange, binding_exportLayout,
          binding_languagesLayout, multiSelectAccountTV, binding_remainderLayout,
          selectSingleAccountTV);
    }
    // Entered only by a break. For example, if accountCardRV and accountToolbarLayout exist but
    // continueBtn does not, id is R.id.continueBtn here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
