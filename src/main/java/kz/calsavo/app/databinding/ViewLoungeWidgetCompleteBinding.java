/*
 * Binds the completed lounge widget layout: a LinearLayout root holding two images, a title, four
 * text views for available and used counts, and a divider. The inflate overloads build the
 * hierarchy without attaching it, optionally add it to a parent, and hand it to bind. bind
 * requires all eight children and returns them as final fields.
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

public final class ViewLoungeWidgetCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableQty;

  @NonNull
  public final TextView tvLoungeUsed;

  @NonNull
  public final TextView tvLoungeUsedQty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ViewLoungeWidgetCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNext, @NonNull TextView tvAvailable,
      @NonNull TextView tvAvailableQty, @NonNull TextView tvLoungeUsed,
      @NonNull TextView tvLoungeUsedQty, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.tvAvailable = tvAvailable;
    this.tvAvailableQty = tvAvailableQty;
    this.tvLoungeUsed = tvLoungeUsed;
    this.tvLoungeUsedQty = tvLoungeUsedQty;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoungeWidgetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoungeWidgetCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params here. Attachment happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.view_lounge_widget_complete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoungeWidgetCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so the break carries the failing id. Of the
    // eight lookups, the first missing one in this order is reported and the rest are not checked.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvAvailableQty;
      TextView tvAvailableQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQty == null) {
        break missingId;
      }

      id = R.id.tvLoungeUsed;
      TextView tvLoungeUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeUsed == null) {
        break missingId;
      }

      id = R.id.tvLoungeUsedQty;
      TextView tvLoungeUsedQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeUsedQty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // The inferred type here is View, so this lookup can fail only when no descendant has the
      // id, never because of the view's class.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after every child was found.
      return new ViewLoungeWidgetCompleteBinding((LinearLayout) rootView, ivIcon, ivNext,
          tvAvailable, tvAvailableQty, tvLoungeUsed, tvLoungeUsedQty, tvTitle, viewDivider);
    }
    // A missing tvTitle, for example, produces a message with the resource name of R.id.tvTitle,
    // and ivIcon through tvLoungeUsedQty must all have been found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
