/*
 * Holds typed references to the views of layout view_shimmer_in_accounts: a NestedScrollView root,
 * a ShimmerFrameLayout and two card placeholders, each wrapped in its own
 * ItemShimmerInAccountItemCardBinding. Both inflate overloads end in bind. bind looks up every
 * required child by id and either builds the binding or throws an exception that names the first
 * id it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ViewShimmerInAccountsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The first card's nested binding; item2 uses the same binding type, so both cards are bound by
   * the same ItemShimmerInAccountItemCardBinding.bind.
   */
  @NonNull
  public final ItemShimmerInAccountItemCardBinding item1;

  @NonNull
  public final ItemShimmerInAccountItemCardBinding item2;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewShimmerInAccountsBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemShimmerInAccountItemCardBinding item1,
      @NonNull ItemShimmerInAccountItemCardBinding item2,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerInAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerInAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_shimmer_in_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerInAccountsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The card is bound here, so a card missing its own children fails inside the nested bind
      // before item2 is even looked up.
      ItemShimmerInAccountItemCardBinding binding_item1 = ItemShimmerInAccountItemCardBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemShimmerInAccountItemCardBinding binding_item2 = ItemShimmerInAccountItemCardBinding.bind(item2);

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new ViewShimmerInAccountsBinding((NestedScrollView) rootView, binding_item1,
          binding_item2, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
