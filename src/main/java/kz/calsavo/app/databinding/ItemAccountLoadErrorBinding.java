/*
 * Binds the item_account_load_error layout, a ConstraintLayout holding an image and two text
 * views. inflate creates the tree and delegates to bind, which looks up each required child by ID
 * in a fixed order inside a labelled block. The first missing child breaks out of the block, and
 * the code after it turns the last tried ID into a NullPointerException naming that resource. When
 * every child is found, the block returns the binding instead.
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

public final class ItemAccountLoadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePensive;

  @NonNull
  public final ConstraintLayout layoutLoadingError;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView textTryAgain;

  private ItemAccountLoadErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAccountLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoadErrorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

      // The root doubles as layoutLoadingError, so this field needs no lookup and can never be the
      // missing one.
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

      return new ItemAccountLoadErrorBinding((ConstraintLayout) rootView, imagePensive,
          layoutLoadingError, textSomethingWrong, textTryAgain);
    }
    // Example: if text_something_wrong is absent, id still equals R.id.text_something_wrong, and
    // the message ends with that ID's full package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
