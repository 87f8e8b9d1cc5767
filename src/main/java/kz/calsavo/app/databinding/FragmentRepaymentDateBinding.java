/*
 * Binds the fragment_repayment_date layout. An inflate overload builds the tree and passes its
 * root to bind, which looks up five required views by id and hands them, with the root, to the
 * private constructor. bind checks the views in field order and throws a NullPointerException
 * naming the first missing id instead of returning a partial object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentRepaymentDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so it is a nested ConstraintLayout and never rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout chooseDate;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button next;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Typed as EditText, so the view under tvDate must be an EditText or a subclass; otherwise bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText tvDate;

  private FragmentRepaymentDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseDate, @NonNull TextView label, @NonNull Button next,
      @NonNull MaterialToolbar toolbarLayout, @NonNull EditText tvDate) {
    this.rootView = rootView;
    this.chooseDate = chooseDate;
    this.label = label;
    this.next = next;
    this.toolbarLayout = toolbarLayout;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepaymentDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepaymentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens by hand next,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repayment_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepaymentDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseDate;
      ConstraintLayout chooseDate = ViewBindings.findChildViewById(rootView, id);
      if (chooseDate == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      id = R.id.tvDate;
      EditText tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentRepaymentDateBinding((ConstraintLayout) rootView, chooseDate, label, next,
          toolbarLayout, tvDate);
    }
    // id still holds the id of the lookup that broke out, for example R.id.next when the button is
    // absent, so the message names that view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
