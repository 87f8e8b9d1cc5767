/*
 * Wraps the product-description layout, whose root is a LinearLayout holding a RecyclerView and a
 * MaterialToolbar, in an object that exposes those views as final fields. Both inflate overloads
 * end in bind, which finds each child by id and builds the instance only when every lookup
 * succeeds. The private constructor is reached only through bind, so a held instance has all its
 * fields set.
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

public final class FragmentProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productDescriptionRecycler;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productDescriptionRecycler, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.productDescriptionRecycler = productDescriptionRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params
    // while attaching is done by the check below. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and stop at the first miss; e.g. if the recycler is found but the
    // toolbar is not, id still holds R.id.toolbarLayout when control leaves the block.
    missingId: {
      id = R.id.productDescriptionRecycler;
      RecyclerView productDescriptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentProductDescriptionBinding((LinearLayout) rootView,
          productDescriptionRecycler, toolbarLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
