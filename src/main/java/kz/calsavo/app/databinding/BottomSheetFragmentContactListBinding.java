/*
 * Binds the bottom_sheet_fragment_contact_list layout, exposing twelve child views under a
 * LinearLayout root: two RecyclerViews, two EditTexts, a TextInputLayout, a nested
 * ConstraintLayout, an ImageView and five TextViews. Both inflate overloads produce the view tree
 * and route it to bind. bind resolves the children in alphabetical field order and builds the
 * binding only when all twelve are present. Fields are public and final, so callers read views
 * directly and a binding never changes which views it points to.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class BottomSheetFragmentContactListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarText;

  /**
   * Declared as a TextView, so bind accepts any TextView subclass under btnNext; a Button also
   * fits.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView contactCardRecycler;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final ConstraintLayout phNumber;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView selectedContactCardRecycler;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvMember;

  /**
   * Private, with bind as the only caller, and bind calls it only after all twelve lookups
   * succeed, so no field is ever null.
   */
  private BottomSheetFragmentContactListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarText, @NonNull TextView btnNext,
      @NonNull RecyclerView contactCardRecycler, @NonNull ImageView contactIcon,
      @NonNull TextView contactNameTextView, @NonNull EditText editTextPhoneNumber,
      @NonNull TextInputLayout inputLayoutPhoneNumber, @NonNull ConstraintLayout phNumber,
      @NonNull EditText searchEditText, @NonNull RecyclerView selectedContactCardRecycler,
      @NonNull TextView tvContacts, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.avatarText = avatarText;
    this.btnNext = btnNext;
    this.contactCardRecycler = contactCardRecycler;
    this.contactIcon = contactIcon;
    this.contactNameTextView = contactNameTextView;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.phNumber = phNumber;
    this.searchEditText = searchEditText;
    this.selectedContactCardRecycler = selectedContactCardRecycler;
    this.tvContacts = tvContacts;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root. Attachment happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentContactListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    // Each step stores the ID before its lookup, so on a break id names the failing view and later
    // lookups are skipped.
    missingId: {
      id = R.id.avatarText;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contactCardRecycler;
      RecyclerView contactCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactCardRecycler == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneNumber;
      // The type check comes from the assignment. If the view found under this ID is not a
      // TextInputLayout, ClassCastException is thrown instead of the missing-view error.
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.phNumber;
      ConstraintLayout phNumber = ViewBindings.findChildViewById(rootView, id);
      if (phNumber == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.selectedContactCardRecycler;
      RecyclerView selectedContactCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactCardRecycler == null) {
        break missingId;
      }

      id = R.id.tvContacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new BottomSheetFragmentContactListBinding((LinearLayout) rootView, avatarText, btnNext,
          contactCardRecycler, contactIcon, contactNameTextView, editTextPhoneNumber,
          inputLayoutPhoneNumber, phNumber, searchEditText, selectedContactCardRecycler, tvContacts,
          tvMember);
    }
    // Suppose the first nine views resolve but selectedContactCardRecycler is absent. Then id
    // holds R.id.selectedContactCardRecycler, the message ends in id/selectedContactCardRecycler,
    // and tvContacts and tvMember are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
