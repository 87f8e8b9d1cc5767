/*
 * Binds the fragment_smart_push_more layout, a ConstraintLayout root holding closeButtonACTV and a
 * view named lineV, to typed fields. inflate inflates the layout and passes the root to bind. bind
 * looks up both views and returns an instance, or throws naming the missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentSmartPushMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeButtonACTV;

  @NonNull
  public final View lineV;

  private FragmentSmartPushMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView closeButtonACTV, @NonNull View lineV) {
    this.rootView = rootView;
    this.closeButtonACTV = closeButtonACTV;
    this.lineV = lineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartPushMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartPushMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the new root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_smart_push_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartPushMoreBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // closeButtonACTV is checked first, so when both views are absent the exception names only
    // closeButtonACTV.
    missingId: {
      id = R.id.closeButtonACTV;
      AppCompatTextView closeButtonACTV = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonACTV == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails here with ClassCastException
      // after both lookups pass.
      return new FragmentSmartPushMoreBinding((ConstraintLayout) rootView, closeButtonACTV, lineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
