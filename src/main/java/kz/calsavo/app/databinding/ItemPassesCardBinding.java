/*
 * Holds the item_passes_card layout: a ConstraintLayout root with three TextViews,
 * tvAddedAcceptedValue, tvAddedDateValue and tvAddedQty. inflate builds the views and defers to
 * bind, which finds each child by id. bind either returns the holder or throws
 * NullPointerException naming the first id it could not find.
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

public final class ItemPassesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddedAcceptedValue;

  @NonNull
  public final TextView tvAddedDateValue;

  @NonNull
  public final TextView tvAddedQty;

  private ItemPassesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddedAcceptedValue, @NonNull TextView tvAddedDateValue,
      @NonNull TextView tvAddedQty) {
    this.rootView = rootView;
    this.tvAddedAcceptedValue = tvAddedAcceptedValue;
    this.tvAddedDateValue = tvAddedDateValue;
    this.tvAddedQty = tvAddedQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_passes_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. parent must then be non-null, since it is
      // dereferenced here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassesCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing. With none of
      // the three present, only tvAddedAcceptedValue is named.
      id = R.id.tvAddedAcceptedValue;
      TextView tvAddedAcceptedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedAcceptedValue == null) {
        break missingId;
      }

      id = R.id.tvAddedDateValue;
      TextView tvAddedDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDateValue == null) {
        break missingId;
      }

      id = R.id.tvAddedQty;
      TextView tvAddedQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedQty == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout matches the type getRoot returns.
      return new ItemPassesCardBinding((ConstraintLayout) rootView, tvAddedAcceptedValue,
          tvAddedDateValue, tvAddedQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
