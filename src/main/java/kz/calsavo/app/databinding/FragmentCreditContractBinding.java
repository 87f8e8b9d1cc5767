/*
 * Gives typed access to the views of the credit contract layout, so callers read fields instead of
 * looking up ids again and again. Callers either call inflate, which inflates
 * R.layout.fragment_credit_contract and hands the new view to bind, or call bind directly on a
 * view that was inflated elsewhere. bind looks up ten views under the root in a fixed order and
 * passes them to the private constructor. If any of them is absent it throws, so an instance
 * exists only when every field refers to a real view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

public final class FragmentCreditContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonRefuse;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final TextView errorStateTitle;

  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView iconErrorState;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressIndicatorView progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind, after each of the ten lookups has returned a
   * non-null view; the public fields are therefore never null.
   */
  private FragmentCreditContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Button buttonRefuse, @NonNull Button buttonRetry,
      @NonNull TextView errorStateDescription, @NonNull TextView errorStateTitle,
      @NonNull Group groupError, @NonNull ImageView iconErrorState, @NonNull PDFView pdfView,
      @NonNull ProgressIndicatorView progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonRefuse = buttonRefuse;
    this.buttonRetry = buttonRetry;
    this.errorStateDescription = errorStateDescription;
    this.errorStateTitle = errorStateTitle;
    this.groupError = groupError;
    this.iconErrorState = iconErrorState;
    this.pdfView = pdfView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout_ attributes from the XML are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent by hand afterwards; parent is still
    // passed so the root gets layout params built for that container. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_credit_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh view in both cases, so a layout that lacks a required id fails here
    // with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentCreditContractBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups go in the order below, so if two ids are missing, for example button_continue and
    // toolbar, only the earlier one, button_continue, is named in the exception.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_refuse;
      Button buttonRefuse = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefuse == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_state_description;
      TextView errorStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStateDescription == null) {
        break missingId;
      }

      id = R.id.error_state_title;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.icon_error_state;
      ImageView iconErrorState = ViewBindings.findChildViewById(rootView, id);
      if (iconErrorState == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCreditContractBinding((ConstraintLayout) rootView, buttonContinue,
          buttonRefuse, buttonRetry, errorStateDescription, errorStateTitle, groupError,
          iconErrorState, pdfView, progress, toolbar);
    }
    // Turns the integer id into a readable name such as "kz.calsavo.app:id/button_continue" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
