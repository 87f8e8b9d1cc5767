/*
 * Binds the transfer-contacts bottom-sheet layout. inflate builds the view tree from its resource,
 * then bind finds a BottomDialogHeader, an EditText and a RecyclerView below a ConstraintLayout
 * root and keeps them in final public fields. A missing view stops bind with a
 * NullPointerException naming its ID, so a returned binding always has all three views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetFragmentMakeTransferContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView visaContactRecycler;

  private BottomSheetFragmentMakeTransferContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull EditText searchEditText,
      @NonNull RecyclerView visaContactRecycler) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.searchEditText = searchEditText;
    this.visaContactRecycler = visaContactRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferContactsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferContactsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Adding the root to it happens below,
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_make_transfer_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentMakeTransferContactsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. With
    // searchEditText absent, bottom_header passes and the message names searchEditText.
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.visaContactRecycler;
      RecyclerView visaContactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (visaContactRecycler == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new BottomSheetFragmentMakeTransferContactsBinding((ConstraintLayout) rootView,
          bottomHeader, searchEditText, visaContactRecycler);
    }
    // getResourceName maps the int ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
