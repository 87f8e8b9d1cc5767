/*
 * Binds a "something went wrong" layout with a ConstraintLayout root to an image and two
 * TextViews. bind looks up three ids in order, and layoutLoadingError is the root itself rather
 * than a looked-up child. The inflate methods create the tree, attach it on request and pass its
 * root to bind, so a holder always comes from one full check of the three ids.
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

public final class LayoutErrorSomethingWentWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePensive;

  /**
   * Refers to the same object as the root, so showing or hiding it affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout layoutLoadingError;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView textTryAgain;

  private LayoutErrorSomethingWentWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePensive, @NonNull ConstraintLayout layoutLoadingError,
      @NonNull TextView textSomethingWrong, @NonNull TextView textTryAgain) {
    this.rootView = rootView;
    this.imagePensive = imagePensive;
    this.layoutLoadingError = layoutLoadingError;
    this.textSomethingWrong = textSomethingWrong;
    this.textTryAgain = textTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_error_something_went_wrong, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorSomethingWentWrongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if image_pensive is found but text_something_wrong is not, id stops at
      // R.id.text_something_wrong and textTryAgain is never searched.
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

      // Does not change id; a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the NullPointerException below.
      ConstraintLayout layoutLoadingError = (ConstraintLayout) rootView;

      id = R.id.text_something_wrong;
      TextView textSomethingWrong = ViewBindings.findChildViewById(rootView, id);
      if (textSomethingWrong == null) {
        break missingId;
      }

      id = R.id.textTryAgain;
      TextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutLoadingError.
      return new LayoutErrorSomethingWentWrongBinding((ConstraintLayout) rootView, imagePensive,
          layoutLoadingError, textSomethingWrong, textTryAgain);
    }
    // id holds the first of the three ids that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
