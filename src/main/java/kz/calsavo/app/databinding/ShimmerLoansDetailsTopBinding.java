/*
 * Gives typed access to the shimmer_loans_details_top layout, whose root is a ShimmerFrameLayout
 * holding a Guideline and six ShimmerItem children. inflate creates the views and hands the root
 * to bind, which fetches each child by ID in turn and fails on the first one absent. Only after
 * all seven are found is the root cast and stored twice, as rootView and as shimmerTop. All fields
 * are final and set once in the private constructor.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ShimmerLoansDetailsTopBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Looked up like the ShimmerItems and first of all, so a layout without guideline10 fails
   * binding before any ShimmerItem is searched.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final ShimmerItem shimmerItem10;

  @NonNull
  public final ShimmerItem shimmerItem4;

  @NonNull
  public final ShimmerItem shimmerItem6;

  @NonNull
  public final ShimmerItem shimmerItem7;

  @NonNull
  public final ShimmerItem shimmerItem8;

  @NonNull
  public final ShimmerItem shimmerItem9;

  /**
   * Same instance as the private root and getRoot(); it comes from casting the root, not from a
   * child lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  private ShimmerLoansDetailsTopBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Guideline guideline10, @NonNull ShimmerItem shimmerItem10,
      @NonNull ShimmerItem shimmerItem4, @NonNull ShimmerItem shimmerItem6,
      @NonNull ShimmerItem shimmerItem7, @NonNull ShimmerItem shimmerItem8,
      @NonNull ShimmerItem shimmerItem9, @NonNull ShimmerFrameLayout shimmerTop) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.shimmerItem10 = shimmerItem10;
    this.shimmerItem4 = shimmerItem4;
    this.shimmerItem6 = shimmerItem6;
    this.shimmerItem7 = shimmerItem7;
    this.shimmerItem8 = shimmerItem8;
    this.shimmerItem9 = shimmerItem9;
    this.shimmerTop = shimmerTop;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoansDetailsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoansDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater make layout params suited to parent. The
    // addView below is what attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_loans_details_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoansDetailsTopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run guideline10, shimmerItem10, then shimmerItem4, 6, 7, 8, 9. When shimmerItem10
    // and shimmerItem4 are both absent, the exception names shimmerItem10.
    missingId: {
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.shimmerItem10;
      ShimmerItem shimmerItem10 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem10 == null) {
        break missingId;
      }

      id = R.id.shimmerItem4;
      ShimmerItem shimmerItem4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem4 == null) {
        break missingId;
      }

      id = R.id.shimmerItem6;
      ShimmerItem shimmerItem6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem6 == null) {
        break missingId;
      }

      id = R.id.shimmerItem7;
      ShimmerItem shimmerItem7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem7 == null) {
        break missingId;
      }

      id = R.id.shimmerItem8;
      ShimmerItem shimmerItem8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem8 == null) {
        break missingId;
      }

      id = R.id.shimmerItem9;
      ShimmerItem shimmerItem9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem9 == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a missing child is always reported as a
      // missing ID, even when the root type is also wrong.
      ShimmerFrameLayout shimmerTop = (ShimmerFrameLayout) rootView;

      return new ShimmerLoansDetailsTopBinding((ShimmerFrameLayout) rootView, guideline10,
          shimmerItem10, shimmerItem4, shimmerItem6, shimmerItem7, shimmerItem8, shimmerItem9,
          shimmerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
