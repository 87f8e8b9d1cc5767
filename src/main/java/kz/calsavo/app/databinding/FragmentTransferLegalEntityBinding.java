/*
 * Binds the legal-entity transfer layout, fragment_transfer_legal_entity, to eight typed
 * references: five text inputs (binET, ibanET, kbeET, nameET and the auto-complete knpEditText),
 * the buttonShowKNP image, nextBtn and scrollView. inflate builds the tree and feeds its root to
 * bind. bind resolves each id beneath that root in field order and constructs the binding only if
 * none is missing; otherwise it throws with the missing id's resource name. The constructor is
 * private, so bind is the only way to get an instance.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class FragmentTransferLegalEntityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText binET;

  @NonNull
  public final ImageView buttonShowKNP;

  @NonNull
  public final TextInputEditText ibanET;

  @NonNull
  public final TextInputEditText kbeET;

  @NonNull
  public final AutoCompleteTextView knpEditText;

  @NonNull
  public final TextInputEditText nameET;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ScrollView scrollView;

  private FragmentTransferLegalEntityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText binET, @NonNull ImageView buttonShowKNP,
      @NonNull TextInputEditText ibanET, @NonNull TextInputEditText kbeET,
      @NonNull AutoCompleteTextView knpEditText, @NonNull TextInputEditText nameET,
      @NonNull Button nextBtn, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.binET = binET;
    this.buttonShowKNP = buttonShowKNP;
    this.ibanET = ibanET;
    this.kbeET = kbeET;
    this.knpEditText = knpEditText;
    this.nameET = nameET;
    this.nextBtn = nextBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferLegalEntityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferLegalEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent can supply layout params without the view
    // being added twice; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_legal_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferLegalEntityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before checking, so when the block is left early, id names exactly
    // the view that was not found.
    missingId: {
      id = R.id.binET;
      TextInputEditText binET = ViewBindings.findChildViewById(rootView, id);
      if (binET == null) {
        break missingId;
      }

      id = R.id.buttonShowKNP;
      ImageView buttonShowKNP = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowKNP == null) {
        break missingId;
      }

      id = R.id.ibanET;
      TextInputEditText ibanET = ViewBindings.findChildViewById(rootView, id);
      if (ibanET == null) {
        break missingId;
      }

      id = R.id.kbeET;
      TextInputEditText kbeET = ViewBindings.findChildViewById(rootView, id);
      if (kbeET == null) {
        break missingId;
      }

      id = R.id.knpEditText;
      AutoCompleteTextView knpEditText = ViewBindings.findChildViewById(rootView, id);
      if (knpEditText == null) {
        break missingId;
      }

      id = R.id.nameET;
      TextInputEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type fails
      // with ClassCastException.
      return new FragmentTransferLegalEntityBinding((ConstraintLayout) rootView, binET,
          buttonShowKNP, ibanET, kbeET, knpEditText, nameET, nextBtn, scrollView);
    }
    // For example, if kbeET is missing, then binET, buttonShowKNP and ibanET were found, id holds
    // R.id.kbeET, and getResourceName returns its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
