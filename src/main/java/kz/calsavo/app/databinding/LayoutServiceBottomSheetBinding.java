/*
 * Holds typed references to the views of R.layout.layout_service_bottom_sheet: the btnOk and
 * txtEmpty TextViews and a RecyclerView. The inflate overloads build the view tree and pass its
 * root to bind. bind looks each view up by id and throws as soon as one is absent. A caller keeps
 * the returned object and reaches the views through its final fields, so no lookup is repeated
 * after binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutServiceBottomSheetBinding implements ViewBinding {
  /**
   * The root is stored with its concrete LinearLayout type, so getRoot can hand it back for use as
   * content or for adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtEmpty;

  private LayoutServiceBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.recyclerView = recyclerView;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only shapes the layout params. The
   * root is then added by hand when attachToParent is true, which means a true flag needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutServiceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_service_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id variable keeps the id being checked when a break leaves this block, so the code after
    // the block can name exactly that view.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new LayoutServiceBottomSheetBinding((LinearLayout) rootView, btnOk, recyclerView,
          txtEmpty);
    }
    // getResourceName turns the numeric id into a readable name in the form package:type/entry,
    // for example ending in id/txtEmpty when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
