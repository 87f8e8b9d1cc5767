/*
 * Holds typed references to the eight required views of the fragment_secret_question_change
 * layout. These are a question EditText and an answer TextInputEditText, each with a
 * TextInputLayout, plus an ImageView, a divider, a next button and a toolbar. Instances come only
 * from bind, which inflate calls after building the tree. bind checks each id in alphabetical
 * order and throws a NullPointerException that names the first absent one. As a result, every
 * public field is set once and is never null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentSecretQuestionChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final TextInputLayout answerInput;

  @NonNull
  public final ImageView chevronButton;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View nameDivider;

  @NonNull
  public final Button next;

  @NonNull
  public final EditText question;

  @NonNull
  public final TextInputLayout questionInput;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so bind is the only caller, and only after all eight lookups succeed.
   */
  private FragmentSecretQuestionChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText answer, @NonNull TextInputLayout answerInput,
      @NonNull ImageView chevronButton, @NonNull View nameDivider, @NonNull Button next,
      @NonNull EditText question, @NonNull TextInputLayout questionInput,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerInput = answerInput;
    this.chevronButton = chevronButton;
    this.nameDivider = nameDivider;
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

  @NonNull
  public static FragmentSecretQuestionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretQuestionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; a non-null parent still
    // supplies layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_secret_question_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentSecretQuestionChangeBinding bind(@NonNull View rootView) {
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

      id = R.id.chevronButton;
      ImageView chevronButton = ViewBindings.findChildViewById(rootView, id);
      if (chevronButton == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.question;
      EditText question = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentSecretQuestionChangeBinding((ConstraintLayout) rootView, answer,
          answerInput, chevronButton, nameDivider, next, question, questionInput, toolbarLayout);
    }
    // Example: answer and answerInput are found but chevronButton is missing. Then id holds
    // R.id.chevronButton, and the exception names that resource without trying the remaining five
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
