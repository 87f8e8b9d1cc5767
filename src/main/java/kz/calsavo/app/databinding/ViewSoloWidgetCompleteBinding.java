/*
 * Binds layout view_solo_widget_complete: a LinearLayout root holding an ImageView and two
 * TextViews for a title and a subtitle. inflate creates the view tree and hands it to bind. bind
 * finds each view by id in the order image, subtitle, title and builds the binding only when all
 * three exist.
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

public final class ViewSoloWidgetCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TextView tvCompleteSubTitle;

  @NonNull
  public final TextView tvCompleteTitle;

  private ViewSoloWidgetCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComplete, @NonNull TextView tvCompleteSubTitle,
      @NonNull TextView tvCompleteTitle) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.tvCompleteSubTitle = tvCompleteSubTitle;
    this.tvCompleteTitle = tvCompleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoloWidgetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoloWidgetCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than parent; the view is
    // attached afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_solo_widget_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoloWidgetCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing the error names the
      // first one; for example, if both ivComplete and tvCompleteTitle are missing, ivComplete is
      // reported.
      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.tvCompleteSubTitle;
      TextView tvCompleteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCompleteTitle;
      TextView tvCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs only after all three
      // lookups have succeeded.
      return new ViewSoloWidgetCompleteBinding((LinearLayout) rootView, ivComplete,
          tvCompleteSubTitle, tvCompleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
