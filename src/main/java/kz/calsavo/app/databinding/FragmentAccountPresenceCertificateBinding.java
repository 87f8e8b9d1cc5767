/*
 * Binds layout fragment_account_presence_certificate to typed fields: four plain views plus three
 * nested bindings for included sub-layouts. inflate produces the view tree and forwards its root
 * to bind. bind resolves the ids in declaration order, binding each included container immediately
 * after finding it, and constructs the binding only if nothing is missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAccountPresenceCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is found like any other child view, so its id must exist in the
   * layout just as the visible views do.
   */
  @NonNull
  public final Group accountGroup;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final Button getCertificateBtn;

  /**
   * Wraps the container found under id languagesLayout; the container itself is reachable through
   * this binding's getRoot.
   */
  @NonNull
  public final ItemCertificateLanguagesBinding languagesLayout;

  @NonNull
  public final ItemSourceDefaultBinding layoutChooseProduct;

  @NonNull
  public final ItemCertificateRemainderBinding remainderLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAccountPresenceCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group accountGroup, @NonNull TextView accountLabel,
      @NonNull Button getCertificateBtn,
      @NonNull ItemCertificateLanguagesBinding languagesLayout,
      @NonNull ItemSourceDefaultBinding layoutChooseProduct,
      @NonNull ItemCertificateRemainderBinding remainderLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountGroup = accountGroup;
    this.accountLabel = accountLabel;
    this.getCertificateBtn = getCertificateBtn;
    this.languagesLayout = languagesLayout;
    this.layoutChooseProduct = layoutChooseProduct;
    this.remainderLayout = remainderLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPresenceCertificateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPresenceCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than parent, which bind
    // needs. Attaching happens afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_presence_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPresenceCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountGroup;
      Group accountGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.getCertificateBtn;
      Button getCertificateBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCertificateBtn == null) {
        break missingId;
      }

      id = R.id.languagesLayout;
      View languagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesLayout == null) {
        break missingId;
      }
      // ItemCertificateLanguagesBinding.bind validates the included container's own children. Its
      // exception escapes unchanged, so the reported id belongs to the sub-layout.
      ItemCertificateLanguagesBinding binding_languagesLayout = ItemCertificateLanguagesBinding.bind(languagesLayout);

      id = R.id.layoutChooseProduct;
      View layoutChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseProduct == null) {
        break missingId;
      }
      // Runs only after languagesLayout was fully bound, so a problem inside layoutChooseProduct
      // is never reported while an earlier sub-layout is broken.
      ItemSourceDefaultBinding binding_layoutChooseProduct = ItemSourceDefaultBinding.bind(layoutChooseProduct);

      id = R.id.remainderLayout;
      View remainderLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainderLayout == null) {
        break missingId;
      }
      ItemCertificateRemainderBinding binding_remainderLayout = ItemCertificateRemainderBinding.bind(remainderLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of another type fails with
      // ClassCastException instead of a missing-view message.
      return new FragmentAccountPresenceCertificateBinding((ConstraintLayout) rootView, accountGroup,
          accountLabel, getCertificateBtn, binding_languagesLayout, binding_layoutChooseProduct,
          binding_remainderLayout, toolbar);
    }
    // Each break leaves id at the failing lookup. For instance, a layout lacking getCertificateBtn
    // gives a message naming getCertificateBtn, and languagesLayout, layoutChooseProduct,
    // remainderLayout and toolbar are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
