/*
 * Binds the shimmer_loans_overview_top layout to typed fields: one Guideline, fourteen ShimmerItem
 * children and the ShimmerFrameLayout root. Callers can inflate through either inflate overload,
 * both of which end in bind, or call bind on a view they already hold. bind looks up each child by
 * id in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. A binding object therefore only exists when every field is filled. The instance holds no
 * state besides these final view references.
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

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class ShimmerLoansOverviewTopBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final ShimmerItem shimmerItem;

  @NonNull
  public final ShimmerItem shimmerItem10;

  @NonNull
  public final ShimmerItem shimmerItem11;

  @NonNull
  public final ShimmerItem shimmerItem12;

  @NonNull
  public final ShimmerItem shimmerItem13;

  @NonNull
  public final ShimmerItem shimmerItem14;

  @NonNull
  public final ShimmerItem shimmerItem2;

  @NonNull
  public final ShimmerItem shimmerItem3;

  @NonNull
  public final ShimmerItem shimmerItem4;

  @NonNull
  public final ShimmerItem shimmerItem5;

  @NonNull
  public final ShimmerItem shimmerItem6;

  @NonNull
  public final ShimmerItem shimmerItem7;

  @NonNull
  public final ShimmerItem shimmerItem8;

  @NonNull
  public final ShimmerItem shimmerItem9;

  /**
   * Same object as the root view: bind casts the root to ShimmerFrameLayout for both this field
   * and rootView, so shimmerTop == getRoot().
   */
  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  /**
   * Takes views that are already resolved and checks none of them, so bind must confirm each one
   * is present before calling it.
   */
  private ShimmerLoansOverviewTopBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Guideline guideline10, @NonNull ShimmerItem shimmerItem,
      @NonNull ShimmerItem shimmerItem10, @NonNull ShimmerItem shimmerItem11,
      @NonNull ShimmerItem shimmerItem12, @NonNull ShimmerItem shimmerItem13,
      @NonNull ShimmerItem shimmerItem14, @NonNull ShimmerItem shimmerItem2,
      @NonNull ShimmerItem shimmerItem3, @NonNull ShimmerItem shimmerItem4,
      @NonNull ShimmerItem shimmerItem5, @NonNull ShimmerItem shimmerItem6,
      @NonNull ShimmerItem shimmerItem7, @NonNull ShimmerItem shimmerItem8,
      @NonNull ShimmerItem shimmerItem9, @NonNull ShimmerFrameLayout shimmerTop) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.shimmerItem = shimmerItem;
    this.shimmerItem10 = shimmerItem10;
    this.shimmerItem11 = shimmerItem11;
    this.shimmerItem12 = shimmerItem12;
    this.shimmerItem13 = shimmerItem13;
    this.shimmerItem14 = shimmerItem14;
    this.shimmerItem2 = shimmerItem2;
    this.shimmerItem3 = shimmerItem3;
    this.shimmerItem4 = shimmerItem4;
    this.shimmerItem5 = shimmerItem5;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ShimmerLoansOverviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ShimmerLoansOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root that suit
    // parent, while the attach itself is deferred and done by hand only if asked.
    View root = inflater.inflate(R.layout.shimmer_loans_overview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws here even though the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids. The root must be a ShimmerFrameLayout,
   * or the cast below throws ClassCastException.
   */
  @NonNull
  public static ShimmerLoansOverviewTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Reaching the end of this block always returns, so the two lines after it run only on the
    // failure path.
    missingId: {
      // Lookups run in this order: guideline10, shimmerItem, 10 through 14, then 2 through 9. If
      // both shimmerItem3 and shimmerItem12 are absent, the error names shimmerItem12 because it
      // is checked earlier.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.shimmerItem;
      ShimmerItem shimmerItem = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem == null) {
        break missingId;
      }

      id = R.id.shimmerItem10;
      ShimmerItem shimmerItem10 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem10 == null) {
        break missingId;
      }

      id = R.id.shimmerItem11;
      ShimmerItem shimmerItem11 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem11 == null) {
        break missingId;
      }

      id = R.id.shimmerItem12;
      ShimmerItem shimmerItem12 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem12 == null) {
        break missingId;
      }

      id = R.id.shimmerItem13;
      ShimmerItem shimmerItem13 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem13 == null) {
        break missingId;
      }

      id = R.id.shimmerItem14;
      ShimmerItem shimmerItem14 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem14 == null) {
        break missingId;
      }

      id = R.id.shimmerItem2;
      ShimmerItem shimmerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem2 == null) {
        break missingId;
      }

      id = R.id.shimmerItem3;
      ShimmerItem shimmerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem3 == null) {
        break missingId;
      }

      id = R.id.shimmerItem4;
      ShimmerItem shimmerItem4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem4 == null) {
        break missingId;
      }

      id = R.id.shimmerItem5;
      ShimmerItem shimmerItem5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem5 == null) {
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

      // The root is not looked up by id. It is cast directly and serves as shimmerTop.
      ShimmerFrameLayout shimmerTop = (ShimmerFrameLayout) rootView;

      return new ShimmerLoansOverviewTopBinding((ShimmerFrameLayout) rootView, guideline10,
          shimmerItem, shimmerItem10, shimmerItem11, shimmerItem12, shimmerItem13, shimmerItem14,
          shimmerItem2, shimmerItem3, shimmerItem4, shimmerItem5, shimmerItem6, shimmerItem7,
          shimmerItem8, shimmerItem9, shimmerTop);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers that do not catch it fail at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
