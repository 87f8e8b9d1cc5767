/*
 * Binds the fragment_exchange_faq layout. inflate builds the view tree, and bind finds its WebView
 * and MaterialToolbar below the LinearLayout root, then passes them to the private constructor. If
 * either view is absent, bind fails with an exception rather than returning a partly filled
 * binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentExchangeFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView faqWebView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentExchangeFaqBinding(@NonNull LinearLayout rootView, @NonNull WebView faqWebView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.faqWebView = faqWebView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params.
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeFaqBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // faqWebView is checked first, so if both views are missing the message names faqWebView.
    missingId: {
      id = R.id.faqWebView;
      WebView faqWebView = ViewBindings.findChildViewById(rootView, id);
      if (faqWebView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentExchangeFaqBinding((LinearLayout) rootView, faqWebView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if the WebView is present but the toolbar is not, id is left at
    // R.id.toolbarLayout and the message ends in kz.calsavo.app:id/toolbarLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
