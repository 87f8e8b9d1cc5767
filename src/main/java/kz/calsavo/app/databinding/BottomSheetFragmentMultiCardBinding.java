/*
 * Binds the multi-card bottom-sheet layout: a LinearLayout root holding a BottomDialogHeader and a
 * RecyclerView, both found by ID. inflate creates the tree from the layout resource and delegates
 * to bind. bind either returns a binding with both views set or throws a NullPointerException
 * naming the first one missing.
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

public final class BottomSheetFragmentMultiCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final RecyclerView multiCardRecycler;

  private BottomSheetFragmentMultiCardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull RecyclerView multiCardRecycler) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.multiCardRecycler = multiCardRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentMultiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentMultiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams, and a true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_multi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentMultiCardBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // If bottom_header is absent, the block is left at once, so multiCardRecycler is never looked
    // up and id reports bottom_header.
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.multiCardRecycler;
      RecyclerView multiCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiCardRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BottomSheetFragmentMultiCardBinding((LinearLayout) rootView, bottomHeader,
          multiCardRecycler);
    }
    // getResourceName turns the failed int ID into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
