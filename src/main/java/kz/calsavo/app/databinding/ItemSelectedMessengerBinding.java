/*
 * Binds the item_selected_messenger layout, whose LinearLayout root holds twelve required views: a
 * plain View, four ImageViews, a ConstraintLayout, a LinearLayout and five TextViews. bind looks
 * them up one at a time, in the same order as the constructor parameters, and stops at the first
 * absent one to report its ID. Only a complete set produces a holder. The inflate overloads create
 * the tree and feed it to bind, so all three entry points share one validation path.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSelectedMessengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMessenger;

  @NonNull
  public final ImageView ivMessengerIcon;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout messengerLayout;

  @NonNull
  public final TextView tvChangeMessenger;

  @NonNull
  public final TextView tvMessengerTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkHours;

  /**
   * Parameter order must match the argument order in bind's return statement. Several parameters
   * share a type, so swapping two of them would still compile.
   */
  private ItemSelectedMessengerBinding(@NonNull LinearLayout rootView, @NonNull View barView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMessenger, @NonNull ImageView ivMessengerIcon,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout messengerLayout, @NonNull TextView tvChangeMessenger,
      @NonNull TextView tvMessengerTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkHours) {
    this.rootView = rootView;
    this.barView = barView;
    this.ivIcon = ivIcon;
    this.ivMessenger = ivMessenger;
    this.ivMessengerIcon = ivMessengerIcon;
    this.ivPicture = ivPicture;
    this.layout = layout;
    this.messengerLayout = messengerLayout;
    this.tvChangeMessenger = tvChangeMessenger;
    this.tvMessengerTitle = tvMessengerTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWorkHours = tvWorkHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The view joins parent through addView
    // below, which throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.item_selected_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedMessengerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barView;
      // Each lookup sets id first, and the same pattern repeats for all twelve views, so the error
      // path always knows which one was missing.
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMessenger;
      ImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.ivMessengerIcon;
      ImageView ivMessengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessengerIcon == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout;
      // Because the result is typed ConstraintLayout, a view with this ID but of a different class
      // fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.messengerLayout;
      LinearLayout messengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeMessenger;
      TextView tvChangeMessenger = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMessenger == null) {
        break missingId;
      }

      id = R.id.tvMessengerTitle;
      TextView tvMessengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessengerTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWorkHours;
      TextView tvWorkHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHours == null) {
        break missingId;
      }

      // Example: a layout lacking only tvWorkHours passes eleven lookups and then breaks with id
      // equal to R.id.tvWorkHours, so this line is never reached.
      return new ItemSelectedMessengerBinding((LinearLayout) rootView, barView, ivIcon, ivMessenger,
          ivMessengerIcon, ivPicture, layout, messengerLayout, tvChangeMessenger, tvMessengerTitle,
          tvSubtitle, tvTitle, tvWorkHours);
    }
    // The break exits the labeled block and skips the return, so execution lands here with id
    // naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
