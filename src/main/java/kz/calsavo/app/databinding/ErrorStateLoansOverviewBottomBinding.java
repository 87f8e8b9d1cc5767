/*
 * Gives typed access to the views of layout error_state_loans_overview_bottom. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds three children by id, reuses
 * the root itself as a LinearLayout, and only then calls the private constructor, so every field
 * of a returned binding holds a found view.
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

public final class ErrorStateLoansOverviewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSadFace;

  @NonNull
  public final LinearLayout llErrorState;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvRetry;

  private ErrorStateLoansOverviewBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSadFace, @NonNull LinearLayout llErrorState,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivSadFace = ivSadFace;
    this.llErrorState = llErrorState;
    this.tvErrorDescription = tvErrorDescription;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateLoansOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateLoansOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. Attaching is left to addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.error_state_loans_overview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateLoansOverviewBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSadFace;
      ImageView ivSadFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSadFace == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, and this is reached only
      // after ivSadFace was found.
      LinearLayout llErrorState = (LinearLayout) rootView;

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ErrorStateLoansOverviewBottomBinding((LinearLayout) rootView, ivSadFace,
          llErrorState, tvErrorDescription, tvRetry);
    }
    // Reached only through a break, so id holds the first lookup that came back null. For example,
    // with ivSadFace present and tvErrorDescription absent, the message names tvErrorDescription
    // and tvRetry is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
