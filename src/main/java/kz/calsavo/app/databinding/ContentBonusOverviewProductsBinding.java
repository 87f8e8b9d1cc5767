/*
 * Binds the bonus products section: a product list, its shimmer placeholder and an error container
 * with a retry control. The layout is inflated directly into the caller's parent, which becomes
 * the binding's root. bind then finds the four views under that parent, returning a binding or
 * throwing on the first missing id in lookup order.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;

public final class ContentBonusOverviewProductsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRetryProducts;

  @NonNull
  public final FrameLayout flErrorStateProducts;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerFrameLayout shimmerProducts;

  private ContentBonusOverviewProductsBinding(@NonNull View rootView,
      @NonNull TextView btnRetryProducts, @NonNull FrameLayout flErrorStateProducts,
      @NonNull RecyclerView rvProducts, @NonNull ShimmerFrameLayout shimmerProducts) {
    this.rootView = rootView;
    this.btnRetryProducts = btnRetryProducts;
    this.flErrorStateProducts = flErrorStateProducts;
    this.rvProducts = rvProducts;
    this.shimmerProducts = shimmerProducts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusOverviewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and returns parent, so the result is ignored and bind
    // searches the parent.
    inflater.inflate(R.layout.content_bonus_overview_products, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusOverviewProductsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below can name the id that broke out of the
    // block.
    int id;
    missingId: {
      // Lookup order decides the message: if this view and the list are both missing, only this id
      // is reported.
      id = R.id.btnRetryProducts;
      TextView btnRetryProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryProducts == null) {
        break missingId;
      }

      id = R.id.flErrorStateProducts;
      FrameLayout flErrorStateProducts = ViewBindings.findChildViewById(rootView, id);
      if (flErrorStateProducts == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmerProducts;
      ShimmerFrameLayout shimmerProducts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProducts == null) {
        break missingId;
      }

      return new ContentBonusOverviewProductsBinding(rootView, btnRetryProducts,
          flErrorStateProducts, rvProducts, shimmerProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
