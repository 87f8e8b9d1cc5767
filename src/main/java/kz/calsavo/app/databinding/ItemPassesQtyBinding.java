/*
 * Binds item_passes_qty, a LinearLayout root with an ImageView ivMarker and a TextView tvName.
 * Views reach bind either from inflate or from a caller that inflated the layout itself. bind
 * checks ivMarker first, then tvName, and builds the holder only when both exist.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemPassesQtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final TextView tvName;

  private ItemPassesQtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarker,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassesQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassesQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_passes_qty, parent, false);
    // Adding after inflation, rather than letting the inflater attach, keeps the view passed to
    // bind equal to the layout root, which bind casts to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassesQtyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here. Another root type would throw ClassCastException
      // even though both children were found.
      return new ItemPassesQtyBinding((LinearLayout) rootView, ivMarker, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
