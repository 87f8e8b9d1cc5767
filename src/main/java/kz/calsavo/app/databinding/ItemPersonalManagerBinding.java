/*
 * Supplies typed references into the R.layout.item_personal_manager row: a ConstraintLayout root
 * holding two ImageViews (ivMessenger, ivPicture) and four TextViews (tvSubtitle, tvTitle,
 * tvWorkDays, tvWorkHours). The inflate overloads create the view and pass it to bind, which
 * resolves the six children by id in a fixed order. It builds the holder only if none is absent. A
 * missing child aborts binding with an exception naming that id.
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

public final class ItemPersonalManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessenger;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkDays;

  @NonNull
  public final TextView tvWorkHours;

  /**
   * Only bind calls this constructor, after every argument has been checked against null.
   */
  private ItemPersonalManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessenger, @NonNull ImageView ivPicture, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWorkDays, @NonNull TextView tvWorkHours) {
    this.rootView = rootView;
    this.ivMessenger = ivMessenger;
    this.ivPicture = ivPicture;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWorkDays = tvWorkDays;
    this.tvWorkHours = tvWorkHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens afterwards so bind gets the row
    // root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivMessenger;
      ImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      // Each lookup assigns to a declared type, so a view with this id but of another class throws
      // ClassCastException here.
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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

      id = R.id.tvWorkDays;
      TextView tvWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDays == null) {
        break missingId;
      }

      id = R.id.tvWorkHours;
      TextView tvWorkHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHours == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new ItemPersonalManagerBinding((ConstraintLayout) rootView, ivMessenger, ivPicture,
          tvSubtitle, tvTitle, tvWorkDays, tvWorkHours);
    }
    // Example: if ivMessenger through tvTitle resolve but tvWorkDays does not, id is
    // R.id.tvWorkDays and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
