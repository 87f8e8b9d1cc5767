/*
 * Binds the repayment layout, holding its ConstraintLayout root, a next button, a RecyclerView and
 * a toolbar. inflate inflates R.layout.fragment_repayment without attaching it, adds it to a
 * parent only on request, and passes the root to bind. bind requires all three children and throws
 * a NullPointerException that names the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentRepaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * Only the RecyclerView itself is looked up and stored; this binding sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView repaymentRecyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentRepaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull RecyclerView repaymentRecyclerView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.repaymentRecyclerView = repaymentRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while still
    // returning the layout's root view.
    View root = inflater.inflate(R.layout.fragment_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go nextButton, repaymentRecyclerView, toolbarLayout. If the button is missing, the
    // block breaks at once with id equal to R.id.nextButton, and neither of the other ids is
    // searched.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.repaymentRecyclerView;
      RecyclerView repaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentRepaymentBinding((ConstraintLayout) rootView, nextButton,
          repaymentRecyclerView, toolbarLayout);
    }
    // getResourceName gives the full package:type/entry name for the failing id; for an id not
    // found in these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
