/*
 * Holds typed references to the views of the fragment_auth layout, so callers reach the label, the
 * next button, the number field and its input layout, and the toolbar without further id lookups.
 * Both inflate overloads end in bind, which looks up each required view by id and stops at the
 * first one absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes the same root object both here and to the public
   * rootView field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView enterNumTv;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberInput;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentAuthBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView enterNumTv,
      @NonNull Button next, @NonNull TextInputEditText number, @NonNull TextInputLayout numberInput,
      @NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView_ = rootView_;
    this.enterNumTv = enterNumTv;
    this.next = next;
    this.number = number;
    this.numberInput = numberInput;
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so the parent only
    // supplies layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each id is stored before its lookup, so after a break it still names the view that came back
    // null. A found view of a different class throws ClassCastException on the typed assignment.
    missingId: {
      id = R.id.enterNumTv;
      TextView enterNumTv = ViewBindings.findChildViewById(rootView, id);
      if (enterNumTv == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberInput;
      TextInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      // This cast runs before the toolbar lookup. A root that is not a ConstraintLayout therefore
      // fails here, even when the toolbar exists.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentAuthBinding((ConstraintLayout) rootView, enterNumTv, next, number,
          numberInput, rootView_, toolbarLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar appears in the
    // message as a name ending in id/toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
