/*
 * Binds an error-with-retry layout with a ConstraintLayout root to a retry TextView, an image and
 * a description text. bind finds the three children by id, and the clErrorState field is the root
 * itself rather than a separate child. Both inflate methods build the tree and then go through
 * bind, so every path checks the same three ids in the same order.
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

public final class LayoutErrorOccurredWithRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * Refers to the same object as the root, so changes made through it, such as visibility, apply
   * to the whole layout.
   */
  @NonNull
  public final ConstraintLayout clErrorState;

  @NonNull
  public final ImageView ivSadFace;

  @NonNull
  public final TextView tvErrorDescription;

  private LayoutErrorOccurredWithRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ConstraintLayout clErrorState,
      @NonNull ImageView ivSadFace, @NonNull TextView tvErrorDescription) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clErrorState = clErrorState;
    this.ivSadFace = ivSadFace;
    this.tvErrorDescription = tvErrorDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorOccurredWithRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorOccurredWithRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_occurred_with_retry, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorOccurredWithRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The retry view is a TextView, not a Button, so only TextView methods are reachable through
      // this field.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Takes no lookup and leaves id unchanged; the cast needs a ConstraintLayout root and would
      // throw ClassCastException before the later lookups.
      ConstraintLayout clErrorState = (ConstraintLayout) rootView;

      id = R.id.ivSadFace;
      ImageView ivSadFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSadFace == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and clErrorState.
      return new LayoutErrorOccurredWithRetryBinding((ConstraintLayout) rootView, btnRetry,
          clErrorState, ivSadFace, tvErrorDescription);
    }
    // id names the first of btnRetry, ivSadFace or tvErrorDescription that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
