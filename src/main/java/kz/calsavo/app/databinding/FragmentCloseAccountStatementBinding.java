/*
 * Binds the views of the fragment_close_account_statement layout to typed fields, so callers reach
 * them without looking them up. A caller uses inflate, which builds the view tree and passes its
 * root to bind. bind finds the confirm button, both text views and the toolbar under that root, or
 * throws on the first one missing, then calls the private constructor. The object only holds
 * references into the caller's view tree and keeps no other state.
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

import kz.calsavo.app.R;

public final class FragmentCloseAccountStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Refers to the same object as the root view, because bind casts rootView for this field instead
   * of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtStatement;

  private FragmentCloseAccountStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout container, @NonNull TextView text,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtStatement) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.text = text;
    this.toolbar = toolbar;
    this.txtStatement = txtStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attaching is done by the explicit addView below. parent must not be null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_close_account_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountStatementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtStatement;
      TextView txtStatement = ViewBindings.findChildViewById(rootView, id);
      if (txtStatement == null) {
        break missingId;
      }

      return new FragmentCloseAccountStatementBinding((ConstraintLayout) rootView, btnConfirm,
          container, text, toolbar, txtStatement);
    }
    // id still holds the lookup that failed. For example, if only txtStatement is absent, the
    // first three lookups pass and the message names txtStatement's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
