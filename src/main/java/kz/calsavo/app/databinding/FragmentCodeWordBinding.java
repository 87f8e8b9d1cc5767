/*
 * Holds typed references to the eight views of the fragment_code_word layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds each child by ID in a fixed order and either builds the binding or throws naming the
 * first view it could not find. Callers that inflated the layout themselves can call bind
 * directly, and getRoot then returns the same ConstraintLayout that was passed in.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.IndicatorView;

public final class FragmentCodeWordBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the one accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText codeWordEt;

  @NonNull
  public final TextInputLayout codeWordInput;

  @NonNull
  public final TextInputEditText confirmCodeWordEt;

  @NonNull
  public final TextInputLayout confirmCodeWordInput;

  /**
   * The pager and indicatorView are bound independently; nothing in this class links their
   * positions, so any syncing is left to the code that uses the binding.
   */
  @NonNull
  public final ViewPager2 explanationViewPager;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final Button next;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentCodeWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText codeWordEt, @NonNull TextInputLayout codeWordInput,
      @NonNull TextInputEditText confirmCodeWordEt,
      @NonNull TextInputLayout confirmCodeWordInput, @NonNull ViewPager2 explanationViewPager,
      @NonNull IndicatorView indicatorView, @NonNull Button next,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.codeWordEt = codeWordEt;
    this.codeWordInput = codeWordInput;
    this.confirmCodeWordEt = confirmCodeWordEt;
    this.confirmCodeWordInput = confirmCodeWordInput;
    this.explanationViewPager = explanationViewPager;
    this.indicatorView = indicatorView;
    this.next = next;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root has no container to resolve its layout params against, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentCodeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the view by hand, so the binding always wraps the
   * layout's own root rather than the parent, while a non-null parent still lets the root's layout
   * params resolve. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentCodeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout with all eight IDs beneath it; a root of
   * another type fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentCodeWordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the remaining lookups and the return, so id still
    // holds the ID of the lookup that failed.
    missingId: {
      id = R.id.codeWordEt;
      TextInputEditText codeWordEt = ViewBindings.findChildViewById(rootView, id);
      if (codeWordEt == null) {
        break missingId;
      }

      id = R.id.codeWordInput;
      TextInputLayout codeWordInput = ViewBindings.findChildViewById(rootView, id);
      if (codeWordInput == null) {
        break missingId;
      }

      id = R.id.confirmCodeWordEt;
      TextInputEditText confirmCodeWordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeWordEt == null) {
        break missingId;
      }

      id = R.id.confirmCodeWordInput;
      TextInputLayout confirmCodeWordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeWordInput == null) {
        break missingId;
      }

      id = R.id.explanationViewPager;
      ViewPager2 explanationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (explanationViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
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

      return new FragmentCodeWordBinding((ConstraintLayout) rootView, codeWordEt, codeWordInput,
          confirmCodeWordEt, confirmCodeWordInput, explanationViewPager, indicatorView, next,
          toolbarLayout);
    }
    // Example: with confirmCodeWordInput absent, the first three lookups pass, id is
    // R.id.confirmCodeWordInput at the break, and the message ends with id/confirmCodeWordInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
