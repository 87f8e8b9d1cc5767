/*
 * Wraps the item_transfer_details_operation_type layout, a LinearLayout holding a divider view and
 * a RecyclerView. Both inflate overloads end in bind, which can also be called directly on a view
 * inflated elsewhere. bind resolves the two children by id and builds the holder only when both
 * exist.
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

public final class ItemTransferDetailsOperationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView operationTypeRecycler;

  private ItemTransferDetailsOperationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull RecyclerView operationTypeRecycler) {
    this.rootView = rootView;
    this.divider = divider;
    this.operationTypeRecycler = operationTypeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferDetailsOperationTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferDetailsOperationTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent, and that root
    // is the view bind needs; attaching is then done by hand below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_transfer_details_operation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferDetailsOperationTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and falls to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.operationTypeRecycler;
      RecyclerView operationTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationTypeRecycler == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ItemTransferDetailsOperationTypeBinding((LinearLayout) rootView, divider,
          operationTypeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
