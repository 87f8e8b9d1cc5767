/*
 * Wraps the item_transfer_details_source layout, a LinearLayout root whose only required child is
 * the RecyclerView sourceRecycler. Both inflate overloads funnel into bind, which is also the
 * entry point for a view inflated elsewhere, so the lookup and its check sit in one place.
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

public final class ItemTransferDetailsSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sourceRecycler;

  private ItemTransferDetailsSourceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sourceRecycler) {
    this.rootView = rootView;
    this.sourceRecycler = sourceRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferDetailsSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferDetailsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from it without
    // attaching; the explicit addView then attaches once, so a null parent with attachToParent
    // true fails on addView.
    View root = inflater.inflate(R.layout.item_transfer_details_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferDetailsSourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.sourceRecycler;
      RecyclerView sourceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sourceRecycler == null) {
        break missingId;
      }

      return new ItemTransferDetailsSourceBinding((LinearLayout) rootView, sourceRecycler);
    }
    // Reached only through the break above, so id is R.id.sourceRecycler and the message carries
    // its full resource name, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
