/*
 * Gives typed access to the views of the bottom_sheet_fragment layout, a LinearLayout root holding
 * a header, a RecyclerView and a search EditText. Callers either inflate the layout, which hands
 * the new view tree to bind, or call bind on a tree they already have. bind resolves all three
 * children before building the object, so a returned binding never holds a null view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.BottomDialogHeader;

public final class BottomSheetFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomDialogHeader bottomHeader;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final EditText searchEditText;

  private BottomSheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomDialogHeader bottomHeader, @NonNull RecyclerView bottomSheetRecycler,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflater is never asked to attach; addView
    // below does that, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottom_header;
      BottomDialogHeader bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.bottomSheetRecycler;
      RecyclerView bottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetFragmentBinding((LinearLayout) rootView, bottomHeader,
          bottomSheetRecycler, searchEditText);
    }
    // Reached only after a break, with id holding the first ID not found. For example, with the
    // header present but no bottomSheetRecycler, the message ends in id/bottomSheetRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
