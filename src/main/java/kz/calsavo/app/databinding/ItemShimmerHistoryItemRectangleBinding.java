/*
 * Holds typed references to the icon, title, description and value views of one history-row
 * placeholder layout. Both inflate overloads load the layout and pass its root to bind, which
 * looks the four children up by id in a fixed order and builds the holder only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first absent id. The fields
 * are final, so a binding stays tied to the views it was built from.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemShimmerHistoryItemRectangleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShimmerIcon;

  @NonNull
  public final TextView tvShimmerDescription;

  @NonNull
  public final TextView tvShimmerTitle;

  @NonNull
  public final TextView tvShimmerValue;

  private ItemShimmerHistoryItemRectangleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShimmerIcon, @NonNull TextView tvShimmerDescription,
      @NonNull TextView tvShimmerTitle, @NonNull TextView tvShimmerValue) {
    this.rootView = rootView;
    this.ivShimmerIcon = ivShimmerIcon;
    this.tvShimmerDescription = tvShimmerDescription;
    this.tvShimmerTitle = tvShimmerTitle;
    this.tvShimmerValue = tvShimmerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerHistoryItemRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerHistoryItemRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; attachToParent
    // true then adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shimmer_history_item_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerHistoryItemRectangleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivShimmerIcon;
      ImageView ivShimmerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShimmerIcon == null) {
        break missingId;
      }

      id = R.id.tvShimmerDescription;
      TextView tvShimmerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShimmerDescription == null) {
        break missingId;
      }

      id = R.id.tvShimmerTitle;
      TextView tvShimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShimmerTitle == null) {
        break missingId;
      }

      id = R.id.tvShimmerValue;
      TextView tvShimmerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShimmerValue == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type surfaces as a
      // ClassCastException instead of the missing-view message.
      return new ItemShimmerHistoryItemRectangleBinding((ConstraintLayout) rootView, ivShimmerIcon,
          tvShimmerDescription, tvShimmerTitle, tvShimmerValue);
    }
    // With tvShimmerTitle and tvShimmerValue both absent, the break at the title lookup leaves id
    // on tvShimmerTitle, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
