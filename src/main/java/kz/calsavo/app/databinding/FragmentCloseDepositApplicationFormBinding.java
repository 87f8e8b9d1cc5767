/*
 * Binds the views of the fragment_close_deposit_application_form layout to typed fields. These are
 * text views for the form and its title, a LinearLayout, a PDFView inside a CardView, a sign
 * button and the toolbar. inflate builds the view tree and passes the root to bind. bind resolves
 * all seven children by id, in order, and throws naming the first one absent. Only then does it
 * cast the root and call the private constructor. Unlike some bindings, no container field is
 * kept, so the root is reached through getRoot alone.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCloseDepositApplicationFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applicationForm;

  @NonNull
  public final LinearLayout applicationFormLayout;

  /**
   * The PDF viewer widget is bound like any other child. This class only finds it and does not
   * load or configure any document.
   */
  @NonNull
  public final PDFView applicationFormPdf;

  @NonNull
  public final CardView applicationFormPdfLayout;

  @NonNull
  public final TextView applicationFormTitle;

  @NonNull
  public final Button signButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCloseDepositApplicationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applicationForm, @NonNull LinearLayout applicationFormLayout,
      @NonNull PDFView applicationFormPdf, @NonNull CardView applicationFormPdfLayout,
      @NonNull TextView applicationFormTitle, @NonNull Button signButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.applicationForm = applicationForm;
    this.applicationFormLayout = applicationFormLayout;
    this.applicationFormPdf = applicationFormPdf;
    this.applicationFormPdfLayout = applicationFormPdfLayout;
    this.applicationFormTitle = applicationFormTitle;
    this.signButton = signButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseDepositApplicationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the returned root is not in any view
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseDepositApplicationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps layout params from parent without attaching.
    // attaching is then done by addView, which throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_close_deposit_application_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseDepositApplicationFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The order here decides which id the exception reports when more than one view is missing.
      // For example, if both application_form_pdf and sign_button are absent, only
      // application_form_pdf is named.
      id = R.id.application_form;
      TextView applicationForm = ViewBindings.findChildViewById(rootView, id);
      if (applicationForm == null) {
        break missingId;
      }

      id = R.id.application_form_layout;
      LinearLayout applicationFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicationFormLayout == null) {
        break missingId;
      }

      id = R.id.application_form_pdf;
      PDFView applicationFormPdf = ViewBindings.findChildViewById(rootView, id);
      if (applicationFormPdf == null) {
        break missingId;
      }

      id = R.id.application_form_pdf_layout;
      CardView applicationFormPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicationFormPdfLayout == null) {
        break missingId;
      }

      id = R.id.application_form_title;
      TextView applicationFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicationFormTitle == null) {
        break missingId;
      }

      id = R.id.sign_button;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a non-ConstraintLayout root gives
      // ClassCastException only in a layout where all seven children exist.
      return new FragmentCloseDepositApplicationFormBinding((ConstraintLayout) rootView,
          applicationForm, applicationFormLayout, applicationFormPdf, applicationFormPdfLayout,
          applicationFormTitle, signButton, toolbar);
    }
    // id is the last one set before the break, so getResourceName reports exactly the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
