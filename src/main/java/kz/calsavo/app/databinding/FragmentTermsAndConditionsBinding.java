/*
 * Inflates the fragment_terms_and_conditions layout and exposes its WebView and toolbar as
 * non-null fields beside a LinearLayout root. inflate delegates to bind, which checks both ids in
 * turn and then builds the object, or throws naming the first absent id.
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

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView termsWebView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Reached only from bind, so both references are known to be non-null.
   */
  private FragmentTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull WebView termsWebView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.termsWebView = termsWebView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root and not the parent;
    // attaching is done below.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id set to the id that was not found, and skips the return.
    missingId: {
      id = R.id.termsWebView;
      WebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTermsAndConditionsBinding((LinearLayout) rootView, termsWebView,
          toolbarLayout);
    }
    // If termsWebView and toolbarLayout are both absent, termsWebView is checked first and is the
    // one named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
