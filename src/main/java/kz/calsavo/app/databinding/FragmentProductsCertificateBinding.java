/*
 * Binds the certificate screen, whose root is a ConstraintLayout, exposing a button, a toolbar and
 * two nested bindings for sub-layouts placed inside it. Both inflate overloads end in bind, which
 * resolves children in a fixed order. The two sub-layout containers are found as plain Views and
 * handed to the nested classes' own bind methods before the outer object is built. A miss at this
 * level is reported by resource name through a NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentProductsCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getCertificateBtn;

  /**
   * Holds the binding made from the view found under R.id.languagesLayout; its own child fields
   * come from ItemCertificateLanguagesBinding.bind, not from this class.
   */
  @NonNull
  public final ItemCertificateLanguagesBinding languagesLayout;

  @NonNull
  public final ItemCertificateRemainderBinding remainderLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentProductsCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getCertificateBtn, @NonNull ItemCertificateLanguagesBinding languagesLayout,
      @NonNull ItemCertificateRemainderBinding remainderLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.getCertificateBtn = getCertificateBtn;
    this.languagesLayout = languagesLayout;
    this.remainderLayout = remainderLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout params; attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_products_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Order is button, languages container, remainder container, toolbar; e.g. if both containers
    // are missing, the message names languagesLayout, because the block is left at the first miss.
    missingId: {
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
      // The nested bind runs before the later lookups, so if it throws, the remainder container
      // and toolbar are never searched for and this method's message is not produced.
      ItemCertificateLanguagesBinding binding_languagesLayout = ItemCertificateLanguagesBinding.bind(languagesLayout);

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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentProductsCertificateBinding((ConstraintLayout) rootView, getCertificateBtn,
          binding_languagesLayout, binding_remainderLayout, toolbar);
    }
    // The id left in place by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
