/*
 * Binds the fragment_prepare_split_bill layout: a LinearLayout root with an amount field, a notes
 * field, a text input wrapper, a card of buttons, a continue button, a toolbar and an included
 * contacts section. inflate hands the inflated root to bind. bind resolves seven ids in a fixed
 * order, binds the contacts section through LayoutContactsBinding, and returns them all in one
 * object with final fields. The first id it cannot find ends binding with a NullPointerException
 * that carries its resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPrepareSplitBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView buttonsLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText editTextAmount;

  /**
   * Nested binding for the included contacts section, built from the view found under id
   * layoutContacts rather than holding that view.
   */
  @NonNull
  public final LayoutContactsBinding layoutContacts;

  /**
   * textInputLayout and the two EditText fields are looked up independently by id; bind makes no
   * link between an EditText and this wrapper.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final EditText textTransferNotes;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentPrepareSplitBillBinding(@NonNull LinearLayout rootView,
      @NonNull CardView buttonsLayout, @NonNull Button continueButton,
      @NonNull EditText editTextAmount, @NonNull LayoutContactsBinding layoutContacts,
      @NonNull TextInputLayout textInputLayout, @NonNull EditText textTransferNotes,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.continueButton = continueButton;
    this.editTextAmount = editTextAmount;
    this.layoutContacts = layoutContacts;
    this.textInputLayout = textInputLayout;
    this.textTransferNotes = textTransferNotes;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareSplitBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareSplitBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply to the
    // root; it is added only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prepare_split_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareSplitBillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the view that was not found; if
    // only textTransferNotes is absent, the six earlier lookups succeed and the message names
    // kz.calsavo.app:id/textTransferNotes.
    missingId: {
      id = R.id.buttonsLayout;
      CardView buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.layoutContacts;
      View layoutContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContacts == null) {
        break missingId;
      }
      // Any exception from this nested bind ends the outer bind before textInputLayout,
      // textTransferNotes and toolbarLayout are checked.
      LayoutContactsBinding binding_layoutContacts = LayoutContactsBinding.bind(layoutContacts);

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textTransferNotes;
      EditText textTransferNotes = ViewBindings.findChildViewById(rootView, id);
      if (textTransferNotes == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type and fails with a ClassCastException if the
      // layout root is of another type.
      return new FragmentPrepareSplitBillBinding((LinearLayout) rootView, buttonsLayout,
          continueButton, editTextAmount, binding_layoutContacts, textInputLayout,
          textTransferNotes, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
