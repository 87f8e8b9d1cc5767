/*
 * Exposes an inflated item_card_benefit layout as two text views, an arrow image, a divider and
 * the root ConstraintLayout. inflate builds the tree and hands it to bind. bind is the only path
 * to the private constructor, so all four children are present and fixed for the binding's
 * lifetime.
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

public final class ItemCardBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitsTextView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView titleTextView;

  private ItemCardBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefitsTextView, @NonNull View divider, @NonNull ImageView imageArrow,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.benefitsTextView = benefitsTextView;
    this.divider = divider;
    this.imageArrow = imageArrow;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the returned view is the benefit item, not the parent, while the parent's layout
    // parameters apply. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Field names are camelCase while these ids are snake_case; for example, benefitsTextView is
    // found via benefits_text_view. id holds the current lookup, so the message names the first
    // missing view.
    missingId: {
      id = R.id.benefits_text_view;
      TextView benefitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemCardBenefitBinding((ConstraintLayout) rootView, benefitsTextView, divider,
          imageArrow, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
