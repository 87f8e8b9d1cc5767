/*
 * Inflates the fragment_terms layout and binds its button, WebView and toolbar to final fields
 * beside a ConstraintLayout root. inflate produces the view and passes it to bind. bind checks
 * accept, agreementWebView and toolbarLayout in that order, and either constructs the object or
 * throws for the first one that is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final WebView agreementWebView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull WebView agreementWebView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.accept = accept;
    this.agreementWebView = agreementWebView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root while still using parent
    // for layout parameters; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, with id holding the failed id.
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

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

      // The layout root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new FragmentTermsBinding((ConstraintLayout) rootView, accept, agreementWebView,
          toolbarLayout);
    }
    // The message carries the full resource name of the first missing view, for example accept
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
