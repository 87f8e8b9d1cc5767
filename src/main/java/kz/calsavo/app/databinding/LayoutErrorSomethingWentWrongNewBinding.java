/*
 * Binds the new "something went wrong" layout by inflating it straight into a given parent and
 * then binding that parent. The root is therefore the caller's container, kept as a plain View,
 * and the image and two TextViews are found among the parent's children. Only the parent-taking
 * inflate is offered, so callers must always supply a container.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutErrorSomethingWentWrongNewBinding implements ViewBinding {
  /**
   * Held as View because it is the caller's parent, whose class this binding does not know.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imagePensive;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView textTryAgain;

  private LayoutErrorSomethingWentWrongNewBinding(@NonNull View rootView,
      @NonNull ImageView imagePensive, @NonNull TextView textSomethingWrong,
      @NonNull TextView textTryAgain) {
    this.rootView = rootView;
    this.imagePensive = imagePensive;
    this.textSomethingWrong = textSomethingWrong;
    this.textTryAgain = textTryAgain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorSomethingWentWrongNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException named "parent" before inflating, so a null parent never
    // reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated content to
    // parent.
    inflater.inflate(R.layout.layout_error_something_went_wrong_new, parent);
    // Binds parent rather than the inflated view, so the three ids are looked up among the
    // parent's children.
    return bind(parent);
  }

  @NonNull
  public static LayoutErrorSomethingWentWrongNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is image_pensive, text_something_wrong, textTryAgain; the first absent one is
      // reported.
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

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

      // rootView is kept without a cast, so any view class works as the root.
      return new LayoutErrorSomethingWentWrongNewBinding(rootView, imagePensive, textSomethingWrong,
          textTryAgain);
    }
    // id is the first id that could not be found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
