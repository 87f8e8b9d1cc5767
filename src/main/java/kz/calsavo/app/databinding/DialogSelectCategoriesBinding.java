/*
 * Binds the dialog_select_categories layout. bind resolves a close image button, title and
 * description text views, a MaterialButton and two Guideline views under the ConstraintLayout
 * root, then stores them in final fields. Both inflate overloads end in bind, so the same six-ID
 * check applies whether the tree was just inflated or came from elsewhere. The first absent ID
 * aborts binding with a NullPointerException.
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

import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class DialogSelectCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeImageButton;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * The Guideline fields are required just like the visible widgets. bind fails if either
   * guideline ID is missing from the layout, even though guidelines only position other views.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton goToSelectionButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  private DialogSelectCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeImageButton, @NonNull TextView descriptionTextView,
      @NonNull Guideline endGuideline, @NonNull MaterialButton goToSelectionButton,
      @NonNull Guideline startGuideline, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.descriptionTextView = descriptionTextView;
    this.endGuideline = endGuideline;
    this.goToSelectionButton = goToSelectionButton;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination the three-argument form can
    // take when no container exists, because true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one assigns id first so the break carries the ID of the
    // first view not found. Example: a layout lacking endGuideline fails after closeImageButton
    // and descriptionTextView pass; the message names endGuideline, and goToSelectionButton is not
    // checked.
    missingId: {
      id = R.id.closeImageButton;
      AppCompatImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.goToSelectionButton;
      MaterialButton goToSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSelectionButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the root view
      // itself to be a ConstraintLayout.
      return new DialogSelectCategoriesBinding((ConstraintLayout) rootView, closeImageButton,
          descriptionTextView, endGuideline, goToSelectionButton, startGuideline, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource entry
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
