/*
 * Binds the fragment_transactions layout, a LinearLayout root holding a MaterialToolbar and a
 * RecyclerView. Both inflate paths go through bind, which returns an instance only when both
 * children are found by ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final RecyclerView transactionsRecycler;

  /**
   * Private; reached only from bind once both children have been found.
   */
  private FragmentTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbarLayout, @NonNull RecyclerView transactionsRecycler) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.transactionsRecycler = transactionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The toolbar is checked before the recycler, so when both IDs are missing the exception names
    // toolbarLayout.
    missingId: {
      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transactionsRecycler;
      RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecycler == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that root type; a different root throws
      // ClassCastException rather than the missing-view message.
      return new FragmentTransactionsBinding((LinearLayout) rootView, toolbarLayout,
          transactionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
