/*
 * Wraps the item_transfer_error_favorite layout: a ConstraintLayout root containing an ImageView
 * and two TextViews. bind looks the three children up by id in a fixed order, stops at the first
 * one missing, and reuses the root itself as layoutLoadingError. Callers get a holder either from
 * inflate, which always routes through bind, or by calling bind on a view they inflated
 * themselves.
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

public final class ItemTransferErrorFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePensive;

  /**
   * Always the same object as the root returned by getRoot(), since bind fills it with the cast
   * root view.
   */
  @NonNull
  public final ConstraintLayout layoutLoadingError;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView textTryAgain;

  private ItemTransferErrorFavoriteBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTransferErrorFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferErrorFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_error_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferErrorFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing image_pensive is reported before a wrong root
      // type would raise ClassCastException; once the image is found, the type error comes before
      // the two text lookups.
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

      return new ItemTransferErrorFavoriteBinding((ConstraintLayout) rootView, imagePensive,
          layoutLoadingError, textSomethingWrong, textTryAgain);
    }
    // id holds the last id assigned before the break: if image_pensive and text_something_wrong
    // are found but textTryAgain is not, the message names R.id.textTryAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
