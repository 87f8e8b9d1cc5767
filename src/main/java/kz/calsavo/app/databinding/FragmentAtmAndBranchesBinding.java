/*
 * Binds a layout whose root is itself a RecyclerView, exposing it both through getRoot and as the
 * public recyclerView field. Because the layout needs no child lookups, bind can fail only on a
 * null root or a root of another type.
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

public final class FragmentAtmAndBranchesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAtmAndBranchesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtmAndBranchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtmAndBranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment is done by hand in the following step, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_atm_and_branches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtmAndBranchesBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here; there is no missing-ID path in
    // this bind.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentAtmAndBranchesBinding((RecyclerView) rootView, recyclerView);
  }
}
