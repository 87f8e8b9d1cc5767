/*
 * Binds the bottom_sheet_fragment_assignment_favourite layout, whose LinearLayoutCompat root holds
 * four AppCompatTextView items for cancel, change order, delete and rename. bind resolves them by
 * id in that order, casts the root and builds the instance. A missing item stops it with a
 * NullPointerException naming that id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentAssignmentFavouriteBinding implements ViewBinding {
  /**
   * Root of the tree and the only field bind does not find by id, so getRoot returns the view that
   * was passed to bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvChangeOrder;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRename;

  private BottomSheetFragmentAssignmentFavouriteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvChangeOrder,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChangeOrder = tvChangeOrder;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static BottomSheetFragmentAssignmentFavouriteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentAssignmentFavouriteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_assignment_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentAssignmentFavouriteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The ids use snake_case resource names while the fields use camelCase. id keeps the one
      // currently being searched so the failure message can name it.
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_order;
      AppCompatTextView tvChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrder == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayoutCompat fails with ClassCastException
      // only after all four items were found.
      return new BottomSheetFragmentAssignmentFavouriteBinding((LinearLayoutCompat) rootView,
          tvCancel, tvChangeOrder, tvDelete, tvRename);
    }
    // Example: with tv_cancel and tv_change_order present but tv_delete absent, the message
    // carries the full resource name of R.id.tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
