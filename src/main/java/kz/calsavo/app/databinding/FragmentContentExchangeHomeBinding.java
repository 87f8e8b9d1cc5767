/*
 * Binds the fragment_content_exchange_home layout, whose root is a NestedScrollView holding a
 * RecyclerView. bind looks up only the RecyclerView by ID; the scroll view is the root itself, so
 * the binding exposes it twice, through getRoot and as nestedScrollView.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentContentExchangeHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * The same object as rootView, made public so callers can use it under this name.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentContentExchangeHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView homeRecyclerView, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentExchangeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentExchangeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_exchange_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentExchangeHomeBinding bind(@NonNull View rootView) {
    // The lookup records its ID so a missing view can be reported by name.
    int id;
    // Only one lookup can fail, so a thrown message always names homeRecyclerView.
    missingId: {
      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the view for this field is the root itself;
      // a root of another type throws ClassCastException here.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // Both constructor arguments after homeRecyclerView refer to the same root object.
      return new FragmentContentExchangeHomeBinding((NestedScrollView) rootView, homeRecyclerView,
          nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
