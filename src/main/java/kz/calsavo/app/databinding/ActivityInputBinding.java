/*
 * Binds the activity_input layout to five InputLayoutView fields, found by ID under a LinearLayout
 * root. inflate builds the tree and calls bind, which checks the IDs in a fixed order and builds
 * the binding only when all five are present; otherwise it throws naming the first missing one.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayoutView input2;

  @NonNull
  public final InputLayoutView input5;

  @NonNull
  public final InputLayoutView input6;

  @NonNull
  public final InputLayoutView input7;

  @NonNull
  public final InputLayoutView input8;

  private ActivityInputBinding(@NonNull LinearLayout rootView, @NonNull InputLayoutView input2,
      @NonNull InputLayoutView input5, @NonNull InputLayoutView input6,
      @NonNull InputLayoutView input7, @NonNull InputLayoutView input8) {
    this.rootView = rootView;
    this.input2 = input2;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout itself; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that failed
    // and later IDs are never checked. For example, if input5 is absent, id equals R.id.input5 and
    // input6 to input8 are skipped.
    int id;
    missingId: {
      id = R.id.input2;
      InputLayoutView input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input5;
      InputLayoutView input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      InputLayoutView input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.input7;
      InputLayoutView input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.input8;
      InputLayoutView input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityInputBinding((LinearLayout) rootView, input2, input5, input6, input7,
          input8);
    }
    // getResourceName turns the failing int ID into its full resource name, so the message shows a
    // readable id entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
