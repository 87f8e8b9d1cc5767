/*
 * Binds the fragment_assignment_confirmation layout to typed fields: two buttons, a PDFView, a
 * toolbar and a WebView under a ConstraintLayout root. Inflate creates the tree and forwards its
 * root to bind. Bind looks each child up by ID, stops at the first one missing, and otherwise
 * builds the instance through the private constructor. Callers therefore get either a binding with
 * all five views or an exception naming the absent ID.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentAssignmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  /**
   * Bind requires both this PDFView and webView to be present, so the layout must contain both
   * even if only one is used at a time.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final WebView webView;

  private FragmentAssignmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm,
      @NonNull PDFView pdfView, @NonNull MaterialToolbar toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.pdfView = pdfView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. Attachment is then done explicitly, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_assignment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block while id still names the missing view.
    // The return at the end is reached only when all five lookups succeed.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-ID message.
      return new FragmentAssignmentConfirmationBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, pdfView, toolbarLayout, webView);
    }
    // For example, if pdfView is absent, id equals R.id.pdfView, and the exception text ends with
    // that resource's package:id/pdfView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
