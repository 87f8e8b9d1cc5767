/*
 * Holds typed references to the fragment_services layout: a constraint-layout root, a search
 * field, a swipe-to-refresh container, a recycler list, a toolbar and a nested holder for an
 * included progress-bar layout. Inflating feeds into bind, which resolves the five ids in a fixed
 * order and stops at the first one that is absent. The nested holder is built from the found view
 * by its own bind, so its fields are ready as soon as this object exists.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as another binding object rather than as a raw view, so its inner views are reached
   * through that object's own fields.
   */
  @NonNull
  public final ViewUpdateProgressbarBinding backgroundUpdateProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewUpdateProgressbarBinding backgroundUpdateProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText search,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.backgroundUpdateProgressBar = backgroundUpdateProgressBar;
    this.recyclerView = recyclerView;
    this.search = search;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflate-then-attach pattern: parent only supplies layout params here, and attaching
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so after a break it names the missing view. For example,
    // if search is present but swipeRefresh is not, the message ends with the resource name for
    // id/swipeRefresh.
    missingId: {
      id = R.id.backgroundUpdateProgressBar;
      View backgroundUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundUpdateProgressBar == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates unchanged, before the later ids are checked.
      ViewUpdateProgressbarBinding binding_backgroundUpdateProgressBar = ViewUpdateProgressbarBinding.bind(backgroundUpdateProgressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another type fails with a cast
      // error rather than the missing-id message.
      return new FragmentServicesBinding((ConstraintLayout) rootView,
          binding_backgroundUpdateProgressBar, recyclerView, search, swipeRefresh, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
