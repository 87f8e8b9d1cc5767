/*
 * Binds the fragment_issue_deposit layout to typed fields: a FrameLayout root with a toolbar, a
 * HornProgressView, a container, state icon, title and description text, and two buttons. Both
 * inflate overloads create the view tree and then call bind. bind looks up the eight required
 * children one after another by id. It builds the object only when all of them exist, so code
 * holding an instance can use every field without null checks. Otherwise it throws, naming the
 * first id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;

/** A view binding class for the {@code fragment_issue_deposit}
 * layout file. */
public final class FragmentIssueDepositBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It must be a FrameLayout, or the cast in bind fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backToMainButton;

  /**
   * Bound as a ConstraintLayout. A view of another class under the container id causes a
   * ClassCastException in bind, not the missing-id exception.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The type check in bind applies here too: a view under progress_bar that is not a
   * HornProgressView throws ClassCastException at the assignment.
   */
  @NonNull
  public final HornProgressView progressBar;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateTitle;

  /**
   * This screen requires a toolbar, which fragment_issue_card does not declare. bind fails if
   * toolbarLayout is absent.
   */
  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final Button tryAgainButton;

  private FragmentIssueDepositBinding(@NonNull FrameLayout rootView,
      @NonNull Button backToMainButton, @NonNull ConstraintLayout container,
      @NonNull HornProgressView progressBar, @NonNull TextView stateDescription,
      @NonNull ImageView stateIcon, @NonNull TextView stateTitle,
      @NonNull MaterialToolbar toolbarLayout, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.backToMainButton = backToMainButton;
    this.container = container;
    this.progressBar = progressBar;
    this.stateDescription = stateDescription;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
    this.toolbarLayout = toolbarLayout;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params. The
    // explicit addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueDepositBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed check share one throw. For example, if state_title is
    // missing, id equals R.id.state_title when the break runs, and toolbarLayout and
    // try_again_button are never looked up.
    missingId: {
      id = R.id.back_to_main_button;
      Button backToMainButton = ViewBindings.findChildViewById(rootView, id);
      if (backToMainButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HornProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_description;
      TextView stateDescription = ViewBindings.findChildViewById(rootView, id);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null views. The root is cast to FrameLayout
      // here.
      return new FragmentIssueDepositBinding((FrameLayout) rootView, backToMainButton, container,
          progressBar, stateDescription, stateIcon, stateTitle, toolbarLayout, tryAgainButton);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
