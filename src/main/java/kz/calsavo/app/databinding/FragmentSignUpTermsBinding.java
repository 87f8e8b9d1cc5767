/*
 * Holds typed references to the fragment_sign_up_terms layout: a WebView and a toolbar on a
 * constraint-layout root. inflate creates the tree and bind resolves both ids. bind either
 * produces a holder with both fields set or throws with the first missing id's resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentSignUpTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain reference to the WebView; nothing here configures it or loads content into it.
   */
  @NonNull
  public final WebView agreementWebView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentSignUpTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView agreementWebView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.agreementWebView = agreementWebView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. A true
    // attachToParent then attaches it manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpTermsBinding bind(@NonNull View rootView) {
    int id;
    // Checks agreementWebView before toolbarLayout. If both are missing, only agreementWebView is
    // named, because the block breaks at the first null.
    missingId: {
      id = R.id.agreementWebView;
      WebView agreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentSignUpTermsBinding((ConstraintLayout) rootView, agreementWebView,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
