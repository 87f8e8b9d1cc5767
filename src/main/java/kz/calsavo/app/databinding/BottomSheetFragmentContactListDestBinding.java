/*
 * Binds the bottom_sheet_fragment_contact_list_dest layout, a LinearLayout root with a
 * BottomDialogHeader and a RecyclerView. Inflation goes through bind like every other path. bind
 * returns a binding only when both children are found; otherwise it throws NullPointerException
 * with the missing view's resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetFragmentContactListDestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BottomDialogHeader, so the view with ID bottom_header must be that class. The field
   * name drops the underscore, but the ID keeps it.
   */
  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final RecyclerView visaContactRecycler;

  private BottomSheetFragmentContactListDestBinding(@NonNull LinearLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull RecyclerView visaContactRecycler) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.visaContactRecycler = visaContactRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentContactListDestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentContactListDestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below rather than to the inflater.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_contact_list_dest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentContactListDestBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // The header is checked first, so when both children are missing the message names
      // bottom_header.
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.visaContactRecycler;
      RecyclerView visaContactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (visaContactRecycler == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new BottomSheetFragmentContactListDestBinding((LinearLayout) rootView, bottomHeader,
          visaContactRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
