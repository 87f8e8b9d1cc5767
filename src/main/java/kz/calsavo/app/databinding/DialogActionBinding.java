/*
 * Binds the dialog_action layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id and hands the
 * views to the private constructor, which stores them in final fields. A binding therefore stays
 * tied to the one tree it was built from. If any listed id is missing, bind throws instead of
 * returning a partial binding.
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

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogExtraButton;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * This is the same object as rootView, because bind passes the root in for both parameters.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final TextView updatePageStatus;

  private DialogActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogDescription, @NonNull TextView dialogExtraButton,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutButtons, @NonNull ConstraintLayout layoutDialog,
      @NonNull TextView updatePageStatus) {
    this.rootView = rootView;
    this.dialogDescription = dialogDescription;
    this.dialogExtraButton = dialogExtraButton;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
    this.layoutButtons = layoutButtons;
    this.layoutDialog = layoutDialog;
    this.updatePageStatus = updatePageStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params and
    // addView below does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the view that failed and
    // the code after the block can name it. The lookups run in this fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogExtraButton;
      TextView dialogExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogExtraButton == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The root itself is taken by cast rather than looked up, so id is not updated here. A root
      // that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      id = R.id.update_page_status;
      TextView updatePageStatus = ViewBindings.findChildViewById(rootView, id);
      if (updatePageStatus == null) {
        break missingId;
      }

      return new DialogActionBinding((ConstraintLayout) rootView, dialogDescription,
          dialogExtraButton, dialogIcon, dialogTitle, layoutButtons, layoutDialog,
          updatePageStatus);
    }
    // For example, if dialogIcon is absent, id is R.id.dialogIcon here and the message ends with
    // its resource name, of the form package:id/dialogIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
