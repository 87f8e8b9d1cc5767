/*
 * Binds the item_lounge_category layout, a ConstraintLayout root with one ImageView and two
 * TextViews, to typed public fields. inflate builds the tree and passes it to bind. bind looks up
 * ivArrowRight, tvDescriptin and tvTitle in that order and stops at the first one absent,
 * reporting its resource name in a NullPointerException. The returned object only carries those
 * references.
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

public final class ItemLoungeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Found through R.id.tvDescriptin and checked second in bind, so when both it and tvTitle are
   * absent the error names tvDescriptin.
   */
  @NonNull
  public final TextView tvDescriptin;

  @NonNull
  public final TextView tvTitle;

  private ItemLoungeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvDescriptin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.tvDescriptin = tvDescriptin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the view joins parent solely through
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_lounge_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tvDescriptin;
      TextView tvDescriptin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the three fields are non-null; the cast to
      // ConstraintLayout is the last step that can fail.
      return new ItemLoungeCategoryBinding((ConstraintLayout) rootView, ivArrowRight, tvDescriptin,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
