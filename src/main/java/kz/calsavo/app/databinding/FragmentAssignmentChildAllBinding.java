/*
 * Binds the fragment_assignment_child_all layout, whose root is a SwipeRefreshLayout, to typed
 * fields. Inflate builds the tree and calls bind. Bind finds the required children by ID, wraps
 * the shimmer child in its own binding object, and only then calls the private constructor. A
 * missing view ends in a NullPointerException naming its ID rather than in a partly filled
 * binding.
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

public final class FragmentAssignmentChildAllBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateAssignment;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds a binding object built from the view with ID shimmer, not the view itself; that view's
   * children are reached through this object's fields.
   */
  @NonNull
  public final ContentShimmerTransfersTemplatesInTransfersBinding shimmer;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than by an ID
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textEmptyState;

  private FragmentAssignmentChildAllBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton buttonCreateAssignment, @NonNull RecyclerView rv,
      @NonNull ContentShimmerTransfersTemplatesInTransfersBinding shimmer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textEmptyState) {
    this.rootView = rootView;
    this.buttonCreateAssignment = buttonCreateAssignment;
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
  public static FragmentAssignmentChildAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentChildAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only as a source of layout params here. Attaching, when requested, is done by
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_assignment_child_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentChildAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_create_assignment;
      MaterialButton buttonCreateAssignment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAssignment == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The shimmer view is null-checked before it goes to the nested bind. Any exception thrown
      // by that nested call leaves this method directly, not through the missing-ID path below.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ContentShimmerTransfersTemplatesInTransfersBinding binding_shimmer = ContentShimmerTransfersTemplatesInTransfersBinding.bind(shimmer);

      // The root is the refresh layout, so no lookup or null check is needed. A root of another
      // type fails this cast with ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty_state;
      AppCompatTextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyState == null) {
        break missingId;
      }

      return new FragmentAssignmentChildAllBinding((SwipeRefreshLayout) rootView,
          buttonCreateAssignment, rv, binding_shimmer, swipeRefreshLayout, textEmptyState);
    }
    // Id still holds the lookup that broke out. For example, if only the empty-state text is
    // missing, it is R.id.text_empty_state, and that resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
