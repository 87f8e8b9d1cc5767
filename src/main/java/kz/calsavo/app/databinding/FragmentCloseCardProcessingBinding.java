/*
 * Binds the views of the fragment_close_card_processing layout: the root as container, a
 * HornProgressView and a toolbar. inflate builds the view tree and passes its root to bind. bind
 * checks the two children and throws naming the first one absent, otherwise it builds the binding.
 * The instance only holds references.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

public final class FragmentCloseCardProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HornProgressView progressView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCloseCardProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull HornProgressView progressView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseCardProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseCardProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.fragment_close_card_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseCardProcessingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before either id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_view;
      HornProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCloseCardProcessingBinding((ConstraintLayout) rootView, container,
          progressView, toolbar);
    }
    // id holds progress_view or toolbar, whichever lookup broke out of the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
