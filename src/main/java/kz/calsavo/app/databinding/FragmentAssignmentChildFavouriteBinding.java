/*
 * Binds the fragment_assignment_child_favourite layout, rooted at a SwipeRefreshLayout, to typed
 * fields. The inflate overloads produce the view tree and pass its root to bind. Bind finds the
 * required children by ID in a fixed order, wraps the shimmer child in its own binding type, and
 * only then calls the private constructor. Each looked-up view in a returned instance was
 * therefore found, and a missing one stops binding with an exception naming that ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class FragmentAssignmentChildFavouriteBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding over the shimmer sub-layout, created in bind from the view found under
   * R.id.shimmer.
   */
  @NonNull
  public final ContentShimmerTransfersTemplatesInTransfersBinding shimmer;

  /**
   * Refers to the root view itself and is never looked up by ID, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textEmptyState;

  private FragmentAssignmentChildFavouriteBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull RecyclerView rv,
      @NonNull ContentShimmerTransfersTemplatesInTransfersBinding shimmer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textEmptyState) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.rv = rv;
    this.shimmer = shimmer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmptyState = textEmptyState;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentChildFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentChildFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is always false so that bind gets the inflated root. When attachToParent is
    // true, the root is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_assignment_child_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentChildFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The nested bind runs only after this null check. Its own failures propagate out unchanged
      // instead of reaching the missing-ID message.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ContentShimmerTransfersTemplatesInTransfersBinding binding_shimmer = ContentShimmerTransfersTemplatesInTransfersBinding.bind(shimmer);

      // Cast rather than looked up, because the refresh layout is the root of this layout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty_state;
      AppCompatTextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyState == null) {
        break missingId;
      }

      return new FragmentAssignmentChildFavouriteBinding((SwipeRefreshLayout) rootView, buttonSave,
          rv, binding_shimmer, swipeRefreshLayout, textEmptyState);
    }
    // Reports the first ID in lookup order that was not found. For example, if button_save and rv
    // are both missing, only button_save is named, since the break happens at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
