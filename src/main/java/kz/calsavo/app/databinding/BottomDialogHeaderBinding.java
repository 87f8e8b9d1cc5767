/*
 * Binds a dialog header layout rooted in a ConstraintLayout to its title, a drag view, start and
 * end icon buttons, start and end labels and two guidelines. Both inflate overloads reduce to
 * bind, which finds each of the eight children by ID and throws naming the first one missing, so a
 * returned binding has every field set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dragView;

  /**
   * Guidelines are found by ID like the other children; a layout without them fails bind.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageButton endIcon;

  @NonNull
  public final TextView endLabelTv;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatImageButton startIcon;

  @NonNull
  public final TextView startLabelTv;

  private BottomDialogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitle, @NonNull View dragView, @NonNull Guideline endGuideline,
      @NonNull AppCompatImageButton endIcon, @NonNull TextView endLabelTv,
      @NonNull Guideline startGuideline, @NonNull AppCompatImageButton startIcon,
      @NonNull TextView startLabelTv) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dragView = dragView;
    this.endGuideline = endGuideline;
    this.endIcon = endIcon;
    this.endLabelTv = endLabelTv;
    this.startGuideline = startGuideline;
    this.startIcon = startIcon;
    this.startLabelTv = startLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the header root; attaching, if asked, follows
    // through addView.
    View root = inflater.inflate(R.layout.bottom_dialog_header, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to the missing
    // view's ID.
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      // IDs mix snake_case and camelCase; each lookup uses the name exactly as it appears in R.id.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageButton endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabelTv;
      TextView endLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (endLabelTv == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageButton startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.startLabelTv;
      TextView startLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (startLabelTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new BottomDialogHeaderBinding((ConstraintLayout) rootView, dialogTitle, dragView,
          endGuideline, endIcon, endLabelTv, startGuideline, startIcon, startLabelTv);
    }
    // getResourceName renders the ID as its full resource name for the exception message, for
    // example the endIcon ID when title, drag view and end guideline were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
