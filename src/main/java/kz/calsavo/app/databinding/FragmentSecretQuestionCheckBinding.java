/*
 * Binds the fragment_secret_question_check layout to four required views: an answer field, its
 * TextInputLayout, a next button and a toolbar, all under a ConstraintLayout root. inflate creates
 * the tree and delegates to bind. bind resolves the ids in alphabetical order and either returns a
 * fully populated binding or throws a NullPointerException for the first id it cannot find.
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

public final class FragmentSecretQuestionCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final TextInputLayout answerInput;

  @NonNull
  public final Button next;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentSecretQuestionCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText answer, @NonNull TextInputLayout answerInput,
      @NonNull Button next, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerInput = answerInput;
    this.next = next;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretQuestionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretQuestionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_secret_question_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the root is a ConstraintLayout that contains all four ids.
   */
  @NonNull
  public static FragmentSecretQuestionCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answer;
      TextInputEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerInput;
      TextInputLayout answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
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

      return new FragmentSecretQuestionCheckBinding((ConstraintLayout) rootView, answer,
          answerInput, next, toolbarLayout);
    }
    // Example: if only toolbarLayout is absent, the first three lookups pass, id ends as
    // R.id.toolbarLayout, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
