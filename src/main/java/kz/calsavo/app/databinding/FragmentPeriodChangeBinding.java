/*
 * Binds the fragment_period_change layout: a TextInputEditText, its TextInputLayout, a Button and
 * a MaterialToolbar under a ConstraintLayout root. Both inflate overloads inflate the layout
 * detached and pass its root to bind. bind is the only caller of the private constructor. It
 * returns an instance only when all four views are found; otherwise it throws NullPointerException
 * naming the first one missing in lookup order.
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
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPeriodChangeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, the type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText period;

  @NonNull
  public final TextInputLayout periodInput;

  @NonNull
  public final Button save;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentPeriodChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText period, @NonNull TextInputLayout periodInput, @NonNull Button save,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.period = period;
    this.periodInput = periodInput;
    this.save = save;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent; parent only informs
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_period_change, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id still holding that view's id. getResourceName turns it
    // into "package:type/name" for the message, e.g. "kz.calsavo.app:id/period".
    missingId: {
      id = R.id.period;
      TextInputEditText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodInput;
      TextInputLayout periodInput = ViewBindings.findChildViewById(rootView, id);
      if (periodInput == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPeriodChangeBinding((ConstraintLayout) rootView, period, periodInput, save,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
