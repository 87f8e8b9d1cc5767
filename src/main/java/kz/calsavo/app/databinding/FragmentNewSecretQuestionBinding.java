/*
 * Exposes the fragment_new_secret_question layout as typed fields: a ConstraintLayout root with
 * two TextInputEditText views, two TextInputLayout views, a button and a toolbar. Each inflate
 * overload inflates the layout and passes the root to bind. bind searches for all six children by
 * ID and calls the private constructor only when every one is found. The first absent child ends
 * bind with a NullPointerException carrying its resource name, so a returned binding never holds a
 * null view.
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

public final class FragmentNewSecretQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final TextInputLayout answerInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText question;

  @NonNull
  public final TextInputLayout questionInput;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentNewSecretQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText answer, @NonNull TextInputLayout answerInput,
      @NonNull Button next, @NonNull TextInputEditText question,
      @NonNull TextInputLayout questionInput, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerInput = answerInput;
    this.next = next;
    this.question = question;
    this.questionInput = questionInput;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentNewSecretQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSecretQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by the addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_secret_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSecretQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup so that after a break it names the missing view. With both
    // answer and question absent, answer is reported because it is checked first.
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

      id = R.id.question;
      TextInputEditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionInput;
      TextInputLayout questionInput = ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of another class throws ClassCastException only
      // once every child has been found.
      return new FragmentNewSecretQuestionBinding((ConstraintLayout) rootView, answer, answerInput,
          next, question, questionInput, toolbarLayout);
    }
    // getResourceName expands the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
