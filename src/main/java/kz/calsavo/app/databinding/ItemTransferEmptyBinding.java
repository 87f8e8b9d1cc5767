/*
 * Wraps the item_transfer_empty layout, a ConstraintLayout root with one TextView child,
 * tvEmptyState. bind treats the root itself as layoutLoadingError, so getRoot() and
 * layoutLoadingError return the same object, and only tvEmptyState is searched for by id. Both
 * inflate overloads end in bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemTransferEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutLoadingError;

  @NonNull
  public final TextView tvEmptyState;

  private ItemTransferEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLoadingError, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.layoutLoadingError = layoutLoadingError;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    ConstraintLayout layoutLoadingError = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException rather than with the missing-id message.
    int id;
    missingId: {
      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // Reached only when tvEmptyState exists; otherwise the break skips here and the throw below
      // names R.id.tvEmptyState, the one id set inside the block.
      return new ItemTransferEmptyBinding((ConstraintLayout) rootView, layoutLoadingError,
          tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
