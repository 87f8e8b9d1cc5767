/*
 * Binds layout error_state_loans_overview_top to typed fields. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up three children in a fixed order, treats the root
 * itself as the llErrorState container, and builds the binding only when every lookup succeeded.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ErrorStateLoansOverviewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSadFaceTop;

  /**
   * Same object as rootView: bind obtains it by casting the root, not by searching for an id.
   */
  @NonNull
  public final LinearLayout llErrorState;

  @NonNull
  public final TextView textSomethingWrong;

  @NonNull
  public final TextView tvRetry;

  private ErrorStateLoansOverviewTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSadFaceTop, @NonNull LinearLayout llErrorState,
      @NonNull TextView textSomethingWrong, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivSadFaceTop = ivSadFaceTop;
    this.llErrorState = llErrorState;
    this.textSomethingWrong = textSomethingWrong;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateLoansOverviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateLoansOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, so bind gets the
    // right view. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.error_state_loans_overview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateLoansOverviewTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSadFaceTop;
      ImageView ivSadFaceTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSadFaceTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once ivSadFaceTop has
      // been found.
      LinearLayout llErrorState = (LinearLayout) rootView;

      id = R.id.text_something_wrong;
      TextView textSomethingWrong = ViewBindings.findChildViewById(rootView, id);
      if (textSomethingWrong == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ErrorStateLoansOverviewTopBinding((LinearLayout) rootView, ivSadFaceTop,
          llErrorState, textSomethingWrong, tvRetry);
    }
    // Only the break statements lead here. If text_something_wrong is missing, id still holds it
    // when the block is left, so the message names that id and tvRetry is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
