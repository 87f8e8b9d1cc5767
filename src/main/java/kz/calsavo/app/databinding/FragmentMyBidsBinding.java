/*
 * Binds the four required views of the fragment_my_bids layout, whose root is a ConstraintLayout.
 * Both inflate overloads inflate the layout and pass the root to bind, which looks each view up by
 * ID and only then constructs the object, so every public field refers to a found view. A caller
 * that wants the view attached to a container passes a non-null parent with attachToParent true;
 * otherwise it adds getRoot itself.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentMyBidsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView myBidsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout myBidsSwipeRefresh;

  private FragmentMyBidsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView emptyText,
      @NonNull RecyclerView myBidsRecyclerView,
      @NonNull SwipeRefreshLayout myBidsSwipeRefresh) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.emptyText = emptyText;
    this.myBidsRecyclerView = myBidsRecyclerView;
    this.myBidsSwipeRefresh = myBidsSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bids, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cancelButton, emptyText, myBidsRecyclerView, then myBidsSwipeRefresh. If emptyText
   * is absent, cancelButton is found, id is left at R.id.emptyText, and the message names that
   * entry even if later views are missing too.
   */
  @NonNull
  public static FragmentMyBidsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its ID in `id`.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.myBidsRecyclerView;
      RecyclerView myBidsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myBidsRecyclerView == null) {
        break missingId;
      }

      id = R.id.myBidsSwipeRefresh;
      SwipeRefreshLayout myBidsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myBidsSwipeRefresh == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentMyBidsBinding((ConstraintLayout) rootView, cancelButton, emptyText,
          myBidsRecyclerView, myBidsSwipeRefresh);
    }
    // getResourceName gives the package:type/entry name, so the message ends with something like
    // id/emptyText rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
