/*
 * Binds the CVV screen layout, a ConstraintLayout root holding the cvv text field, the next button
 * and toolbarLayout. inflate creates the view tree and passes it to bind. bind resolves the three
 * views by id in that order and throws a NullPointerException with the resource name of the first
 * one that is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

public final class ActivityCvvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final Button next;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private ActivityCvvBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText cvv,
      @NonNull Button next, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.cvv = cvv;
    this.next = next;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCvvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to the
    // screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cvv, parent, false);
    if (attachToParent) {
      // Runs only when asked and needs a non-null parent; the inflate call above never attaches by
      // itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCvvBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block, skips the constructor and falls through to
    // the throw.
    missingId: {
      id = R.id.cvv;
      TextInputEditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout.
      return new ActivityCvvBinding((ConstraintLayout) rootView, cvv, next, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
