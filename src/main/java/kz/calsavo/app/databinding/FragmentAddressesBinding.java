/*
 * Binds the fragment_addresses layout, whose root is a ConstraintLayout, to final fields for two
 * buttons, an empty-state text, a RecyclerView and a toolbar. The inflate overloads create the
 * tree and pass it to bind. bind checks all five children by ID in field-name order and throws at
 * the first one missing. Otherwise it builds the instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAddress;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final Button next;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind calls this, and only after all five lookups returned non-null; the references are
   * stored as given.
   */
  private FragmentAddressesBinding(@NonNull ConstraintLayout rootView, @NonNull Button addAddress,
      @NonNull TextView emptyState, @NonNull Button next, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.emptyState = emptyState;
    this.next = next;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned unattached, with no container for its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view comes back instead of parent; attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id naming that view, which skips the constructor and reaches
    // the throw.
    missingId: {
      id = R.id.addAddress;
      Button addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root of another type throws
      // ClassCastException.
      return new FragmentAddressesBinding((ConstraintLayout) rootView, addAddress, emptyState, next,
          recyclerView, toolbarLayout);
    }
    // Example: with no emptyState in the layout, the message ends in kz.calsavo.app:id/emptyState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
