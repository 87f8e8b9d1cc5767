/*
 * Wraps the fragment_home_new_main layout, whose root is itself a RecyclerView. bind therefore
 * does no child lookups: it null-checks and casts the root, and getRoot and mainList return the
 * same object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

public final class FragmentHomeNewMainBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mainList;

  private FragmentHomeNewMainBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mainList) {
    this.rootView = rootView;
    this.mainList = mainList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewMainBinding bind(@NonNull View rootView) {
    // The casts below would accept null, because casting null succeeds. This explicit check makes
    // a null root fail at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so a root that is not a RecyclerView throws ClassCastException
    // here.
    RecyclerView mainList = (RecyclerView) rootView;

    return new FragmentHomeNewMainBinding((RecyclerView) rootView, mainList);
  }
}
