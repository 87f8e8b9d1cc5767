/*
 * Binds the loading placeholder of the lounge widget: a ConstraintLayout root that contains a card
 * and six ShimmerItem views. The inflate overloads create the hierarchy detached, attach it to a
 * parent only when asked, and pass it to bind. bind returns a binding only when the card and every
 * shimmer item are found beneath the root.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ViewLoungeWidgetProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant ConstraintLayout found by id, and not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ShimmerItem shimmerAction1;

  @NonNull
  public final ShimmerItem shimmerItem22;

  @NonNull
  public final ShimmerItem shimmerItem222;

  @NonNull
  public final ShimmerItem shimmerItem23;

  @NonNull
  public final ShimmerItem shimmerItem24;

  @NonNull
  public final ShimmerItem shimmerItem244;

  private ViewLoungeWidgetProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ShimmerItem shimmerAction1,
      @NonNull ShimmerItem shimmerItem22, @NonNull ShimmerItem shimmerItem222,
      @NonNull ShimmerItem shimmerItem23, @NonNull ShimmerItem shimmerItem24,
      @NonNull ShimmerItem shimmerItem244) {
    this.rootView = rootView;
    this.card = card;
    this.shimmerAction1 = shimmerAction1;
    this.shimmerItem22 = shimmerItem22;
    this.shimmerItem222 = shimmerItem222;
    this.shimmerItem23 = shimmerItem23;
    this.shimmerItem24 = shimmerItem24;
    this.shimmerItem244 = shimmerItem244;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoungeWidgetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoungeWidgetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation only borrows parent for layout params.
    View root = inflater.inflate(R.layout.view_lounge_widget_progress, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoungeWidgetProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and id is written before each so a break reports the first
    // missing view. For example, without shimmerItem23 the message names it, and shimmerItem24 and
    // shimmerItem244 are never looked up.
    missingId: {
      id = R.id.card;
      // A view with this id that is not a ConstraintLayout fails with ClassCastException at this
      // assignment rather than with the missing-view exception.
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.shimmerAction1;
      ShimmerItem shimmerAction1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAction1 == null) {
        break missingId;
      }

      id = R.id.shimmerItem22;
      ShimmerItem shimmerItem22 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem22 == null) {
        break missingId;
      }

      id = R.id.shimmerItem222;
      ShimmerItem shimmerItem222 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem222 == null) {
        break missingId;
      }

      id = R.id.shimmerItem23;
      ShimmerItem shimmerItem23 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem23 == null) {
        break missingId;
      }

      id = R.id.shimmerItem24;
      ShimmerItem shimmerItem24 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem24 == null) {
        break missingId;
      }

      id = R.id.shimmerItem244;
      ShimmerItem shimmerItem244 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem244 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after all lookups have
      // passed.
      return new ViewLoungeWidgetProgressBinding((ConstraintLayout) rootView, card, shimmerAction1,
          shimmerItem22, shimmerItem222, shimmerItem23, shimmerItem24, shimmerItem244);
    }
    // Converts the last stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
