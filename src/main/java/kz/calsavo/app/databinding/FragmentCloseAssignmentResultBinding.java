/*
 * Binds the views of the fragment_close_assignment_result layout to typed fields: two buttons, a
 * star image and title and description text views. inflate builds the view tree and hands its root
 * to bind. bind resolves each id under the root in a fixed order and stops at the first one that
 * is missing. Only after all five are found does it cast the root and call the private
 * constructor. The instance holds those references and nothing else.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentCloseAssignmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddToFavourites;

  @NonNull
  public final AppCompatButton buttonClose;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView starImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every view is non-null.
   */
  private FragmentCloseAssignmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddToFavourites, @NonNull AppCompatButton buttonClose,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatImageView starImageView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.buttonAddToFavourites = buttonAddToFavourites;
    this.buttonClose = buttonClose;
    this.descriptionTextView = descriptionTextView;
    this.starImageView = starImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAssignmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAssignmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent for layout params. The
    // attachToParent flag is handled by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_close_assignment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAssignmentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The lookups run in the order of the fields. A layout that lacks several of these views is
      // reported by the first one checked, here button_add_to_favourites.
      id = R.id.button_add_to_favourites;
      AppCompatButton buttonAddToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToFavourites == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.star_image_view;
      AppCompatImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only at this point, so a missing child is reported before a wrong root
      // type can throw ClassCastException.
      return new FragmentCloseAssignmentResultBinding((ConstraintLayout) rootView,
          buttonAddToFavourites, buttonClose, descriptionTextView, starImageView, titleTextView);
    }
    // getResourceName turns the integer left in id into its resource name for the message. For
    // example, when button_close is absent, id was set to it just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
