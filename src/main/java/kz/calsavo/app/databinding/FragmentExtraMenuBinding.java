/*
 * Turns the fragment_extra_menu layout into typed references. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up the recycler and toolbar beneath it and
 * builds the binding only when both exist; getRoot then hands the CoordinatorLayout back for a
 * host to display.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentExtraMenuBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows ViewBinding's View return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView extraMenuRecycler;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentExtraMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView extraMenuRecycler, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.extraMenuRecycler = extraMenuRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, instead
    // of parent; parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_extra_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view,
    // checking the recycler first and then the toolbar.
    missingId: {
      id = R.id.extraMenuRecycler;
      RecyclerView extraMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (extraMenuRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExtraMenuBinding((CoordinatorLayout) rootView, extraMenuRecycler,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
