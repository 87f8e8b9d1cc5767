/*
 * Binds the dialog_alert layout, whose root is a FrameLayout, to thirteen typed child views.
 * inflate creates the tree and passes the root to bind. bind resolves each required id in a fixed
 * order and builds the binding only once every lookup succeeds. The fields are final and set once
 * by the private constructor, so a binding always refers to the tree it was bound from.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The five Space fields are bound as required views like the others, so taking any of them out
   * of the layout makes bind throw even though they only reserve room.
   */
  @NonNull
  public final Space bottomButtonsMargin;

  /**
   * The MotionLayout, its LinearLayout and the card holding the image are separate nested views,
   * each found by its own id rather than reached through its parent.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final Space endButtonsMargin;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView negativeButton;

  @NonNull
  public final AppCompatTextView positiveButton;

  @NonNull
  public final Space startButtonsMargin;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final Space topButtonsMargin;

  @NonNull
  public final Space topMargin;

  private DialogAlertBinding(@NonNull FrameLayout rootView,
      @NonNull Space bottomButtonsMargin, @NonNull MotionLayout container,
      @NonNull LinearLayout containerLinearLayout, @NonNull AppCompatTextView descriptionLabel,
      @NonNull Space endButtonsMargin, @NonNull CardView imageCard,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView negativeButton,
      @NonNull AppCompatTextView positiveButton, @NonNull Space startButtonsMargin,
      @NonNull AppCompatTextView titleLabel, @NonNull Space topButtonsMargin,
      @NonNull Space topMargin) {
    this.rootView = rootView;
    this.bottomButtonsMargin = bottomButtonsMargin;
    this.container = container;
    this.containerLinearLayout = containerLinearLayout;
    this.descriptionLabel = descriptionLabel;
    this.endButtonsMargin = endButtonsMargin;
    this.imageCard = imageCard;
    this.imageView = imageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.startButtonsMargin = startButtonsMargin;
    this.titleLabel = titleLabel;
    this.topButtonsMargin = topButtonsMargin;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, because the two-argument form passes a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id names exactly the view that was not found.
    missingId: {
      id = R.id.bottomButtonsMargin;
      Space bottomButtonsMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsMargin == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById is generic, so the declared type is enforced by a cast at this
      // assignment. A view with this id but of another class throws ClassCastException, not the
      // missing-view error.
      MotionLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerLinearLayout;
      LinearLayout containerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.endButtonsMargin;
      Space endButtonsMargin = ViewBindings.findChildViewById(rootView, id);
      if (endButtonsMargin == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.startButtonsMargin;
      Space startButtonsMargin = ViewBindings.findChildViewById(rootView, id);
      if (startButtonsMargin == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topButtonsMargin;
      Space topButtonsMargin = ViewBindings.findChildViewById(rootView, id);
      if (topButtonsMargin == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Space topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all thirteen lookups succeed. A root of another
      // type fails here with ClassCastException.
      return new DialogAlertBinding((FrameLayout) rootView, bottomButtonsMargin, container,
          containerLinearLayout, descriptionLabel, endButtonsMargin, imageCard, imageView,
          negativeButton, positiveButton, startButtonsMargin, titleLabel, topButtonsMargin,
          topMargin);
    }
    // The numeric id becomes a readable resource name. For example, a missing imageCard gives a
    // message ending in package:id/imageCard. The result is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
