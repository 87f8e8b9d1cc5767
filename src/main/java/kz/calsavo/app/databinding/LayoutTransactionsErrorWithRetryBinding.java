/*
 * Binds the transactions error layout, a NestedScrollView whose subtree holds a container
 * LinearLayout, a description TextView, an ImageView and a btnRetry TextView. inflate creates the
 * tree from R.layout.layout_transactions_error_with_retry and hands the root to bind. bind finds
 * each view by id and fails on the first one missing. The binding only exposes the views, so
 * attaching the retry action is up to whoever holds it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutTransactionsErrorWithRetryBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView, so getRoot returns the scrolling container itself, not
   * the LinearLayout inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * container is found among the root's descendants like the other views. It need not be a direct
   * child of the scroll view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imagePensive;

  private LayoutTransactionsErrorWithRetryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnRetry, @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull ImageView imagePensive) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.container = container;
    this.description = description;
    this.imagePensive = imagePensive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionsErrorWithRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater size the root with the parent's layout params even when
   * it is not attached. Attaching happens only through addView below.
   */
  @NonNull
  public static LayoutTransactionsErrorWithRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transactions_error_with_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionsErrorWithRetryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id held when the block is left through a break names the first absent view, in the order
    // btnRetry, container, description, then image_pensive.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The field imagePensive is bound to the id spelled image_pensive, so a search by id must
      // use the underscore form.
      id = R.id.image_pensive;
      ImageView imagePensive = ViewBindings.findChildViewById(rootView, id);
      if (imagePensive == null) {
        break missingId;
      }

      // The cast to NestedScrollView requires the layout's root to be that class or a subclass of
      // it.
      return new LayoutTransactionsErrorWithRetryBinding((NestedScrollView) rootView, btnRetry,
          container, description, imagePensive);
    }
    // The resource name of the missing id is appended to a fixed prefix and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
