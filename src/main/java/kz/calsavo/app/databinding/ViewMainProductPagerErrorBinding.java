/*
 * Binds the error state view of the product pager: an image and two text views inside a
 * ConstraintLayout root. Unlike the product card bindings, inflate creates a new root from the
 * layout and attaches it to a parent only on request. bind then checks that root for each child.
 * The container field is the root itself, not a looked-up child.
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

public final class ViewMainProductPagerErrorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return that type without a cast at each call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePensive;

  /**
   * The same object as rootView. bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout productPagerErrorContainer;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView textTryAgain;

  private ViewMainProductPagerErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePensive, @NonNull ConstraintLayout productPagerErrorContainer,
      @NonNull TextView textSomethingWrong, @NonNull TextView textTryAgain) {
    this.rootView = rootView;
    this.imagePensive = imagePensive;
    this.productPagerErrorContainer = productPagerErrorContainer;
    this.textSomethingWrong = textSomethingWrong;
    this.textTryAgain = textTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductPagerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainProductPagerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use parent for the root's layout
    // params without adding it. Adding is done separately below.
    View root = inflater.inflate(R.layout.view_main_product_pager_error, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainProductPagerErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed. The cast throws
      // ClassCastException if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout productPagerErrorContainer = (ConstraintLayout) rootView;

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

      return new ViewMainProductPagerErrorBinding((ConstraintLayout) rootView, imagePensive,
          productPagerErrorContainer, textSomethingWrong, textTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
