/*
 * Exposes the two required views of the fragment_partial_bid layout, a RecyclerView and a
 * MaterialToolbar, under a ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind checks both ids and either constructs the binding or throws a NullPointerException naming
 * the missing one.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentPartialBidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView partialBidRecyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentPartialBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView partialBidRecyclerView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.partialBidRecyclerView = partialBidRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is returned unattached. A non-null parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_partial_bid, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialBidBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // partialBidRecyclerView is checked first. If both ids are absent, only this one is
      // reported.
      id = R.id.partialBidRecyclerView;
      RecyclerView partialBidRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partialBidRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentPartialBidBinding((ConstraintLayout) rootView, partialBidRecyclerView,
          toolbarLayout);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
