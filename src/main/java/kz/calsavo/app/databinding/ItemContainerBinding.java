/*
 * Binds item_container, a LinearLayout root containing two TextViews, and exposes the root a
 * second time as llRoot. bind casts the root, then looks up tvLeftDetailValue and
 * tvRightDetailValue by id, throwing with the first missing id's name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the root by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLeftDetailValue;

  @NonNull
  public final TextView tvRightDetailValue;

  private ItemContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvLeftDetailValue, @NonNull TextView tvRightDetailValue) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvLeftDetailValue = tvLeftDetailValue;
    this.tvRightDetailValue = tvRightDetailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the LinearLayout root rather than the parent. The parent
    // supplies layout params and, if attachToParent is true, receives the view below.
    View root = inflater.inflate(R.layout.item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-view check runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      // If tvLeftDetailValue is absent, id stays at it and tvRightDetailValue is never searched.
      id = R.id.tvLeftDetailValue;
      TextView tvLeftDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDetailValue == null) {
        break missingId;
      }

      id = R.id.tvRightDetailValue;
      TextView tvRightDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDetailValue == null) {
        break missingId;
      }

      return new ItemContainerBinding((LinearLayout) rootView, llRoot, tvLeftDetailValue,
          tvRightDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
