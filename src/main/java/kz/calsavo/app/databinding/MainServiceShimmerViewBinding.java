/*
 * Binds a shimmer grid layout whose root is a GridLayout holding seven included items. bind casts
 * the root once and uses it for both the root and gridLayout fields. It then finds each item by id
 * as a plain View and passes it to ItemShimmerServiceBinding.bind, so the result holds nested
 * bindings rather than raw views. A missing item id stops the process and is reported in a
 * NullPointerException.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * rootView and gridLayout always refer to the same GridLayout instance, because bind fills both
 * from the one root view.
 */
public final class MainServiceShimmerViewBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * i1 through i7 are ItemShimmerServiceBinding objects built from the child views with ids i1 to
   * i7, not the views themselves.
   */
  @NonNull
  public final ItemShimmerServiceBinding i1;

  @NonNull
  public final ItemShimmerServiceBinding i2;

  @NonNull
  public final ItemShimmerServiceBinding i3;

  @NonNull
  public final ItemShimmerServiceBinding i4;

  @NonNull
  public final ItemShimmerServiceBinding i5;

  @NonNull
  public final ItemShimmerServiceBinding i6;

  @NonNull
  public final ItemShimmerServiceBinding i7;

  private MainServiceShimmerViewBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull ItemShimmerServiceBinding i1,
      @NonNull ItemShimmerServiceBinding i2, @NonNull ItemShimmerServiceBinding i3,
      @NonNull ItemShimmerServiceBinding i4, @NonNull ItemShimmerServiceBinding i5,
      @NonNull ItemShimmerServiceBinding i6, @NonNull ItemShimmerServiceBinding i7) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.i1 = i1;
    this.i2 = i2;
    this.i3 = i3;
    this.i4 = i4;
    this.i5 = i5;
    this.i6 = i6;
    this.i7 = i7;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainServiceShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainServiceShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the value passed to bind is always the inflated
    // GridLayout and not the parent.
    View root = inflater.inflate(R.layout.main_service_shimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainServiceShimmerViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a GridLayout throws
    // ClassCastException even when all seven children are present.
    GridLayout gridLayout = (GridLayout) rootView;

    int id;
    missingId: {
      id = R.id.i1;
      // The item is looked up as a plain View, so no type cast happens here; the view goes
      // straight to ItemShimmerServiceBinding.bind.
      View i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }
      // Each nested binding is created right after its view is found and before the next id is
      // looked up. So if i3 is missing, the bindings for i1 and i2 have already been built when
      // the exception is thrown.
      ItemShimmerServiceBinding binding_i1 = ItemShimmerServiceBinding.bind(i1);

      id = R.id.i2;
      View i2 = ViewBindings.findChildViewById(rootView, id);
      if (i2 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i2 = ItemShimmerServiceBinding.bind(i2);

      id = R.id.i3;
      View i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i3 = ItemShimmerServiceBinding.bind(i3);

      id = R.id.i4;
      View i4 = ViewBindings.findChildViewById(rootView, id);
      if (i4 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i4 = ItemShimmerServiceBinding.bind(i4);

      id = R.id.i5;
      View i5 = ViewBindings.findChildViewById(rootView, id);
      if (i5 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i5 = ItemShimmerServiceBinding.bind(i5);

      id = R.id.i6;
      View i6 = ViewBindings.findChildViewById(rootView, id);
      if (i6 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i6 = ItemShimmerServiceBinding.bind(i6);

      // i7 is the last item checked, so it is reported only when i1 through i6 were all found.
      id = R.id.i7;
      View i7 = ViewBindings.findChildViewById(rootView, id);
      if (i7 == null) {
        break missingId;
      }
      ItemShimmerServiceBinding binding_i7 = ItemShimmerServiceBinding.bind(i7);

      // The root is cast to GridLayout a second time here for the constructor; both fields end up
      // with the same object as gridLayout.
      return new MainServiceShimmerViewBinding((GridLayout) rootView, gridLayout, binding_i1,
          binding_i2, binding_i3, binding_i4, binding_i5, binding_i6, binding_i7);
    }
    // id still holds the failing item's id at this point, so the message names exactly that item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
