/*
 * Gives typed access to the shimmer_loans_overview_bottom layout: a ShimmerFrameLayout root
 * holding one Guideline and thirteen ShimmerItem children. inflate builds the views and passes the
 * root to bind, which runs fourteen ID lookups one after another. bind stops at the first absent
 * child; otherwise it casts the root and hands everything to the private constructor. The root is
 * stored twice, as rootView and as shimmerLayout, so getRoot() and shimmerLayout reach the same
 * view.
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

public final class ShimmerLoansOverviewBottomBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Guideline guideline11;

  /**
   * The unnumbered sibling of shimmerItem11 through shimmerItem21; bind looks it up second, right
   * after guideline11.
   */
  @NonNull
  public final ShimmerItem shimmerItem;

  @NonNull
  public final ShimmerItem shimmerItem11;

  @NonNull
  public final ShimmerItem shimmerItem12;

  @NonNull
  public final ShimmerItem shimmerItem13;

  @NonNull
  public final ShimmerItem shimmerItem14;

  @NonNull
  public final ShimmerItem shimmerItem15;

  @NonNull
  public final ShimmerItem shimmerItem16;

  @NonNull
  public final ShimmerItem shimmerItem17;

  @NonNull
  public final ShimmerItem shimmerItem18;

  @NonNull
  public final ShimmerItem shimmerItem19;

  @NonNull
  public final ShimmerItem shimmerItem20;

  @NonNull
  public final ShimmerItem shimmerItem21;

  /**
   * Not a child lookup: bind assigns the cast root here, so it always equals getRoot().
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Argument order must match bind's call exactly. All thirteen ShimmerItem parameters share one
   * type, so swapping two would still compile and attach fields to the wrong views.
   */
  private ShimmerLoansOverviewBottomBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Guideline guideline11, @NonNull ShimmerItem shimmerItem,
      @NonNull ShimmerItem shimmerItem11, @NonNull ShimmerItem shimmerItem12,
      @NonNull ShimmerItem shimmerItem13, @NonNull ShimmerItem shimmerItem14,
      @NonNull ShimmerItem shimmerItem15, @NonNull ShimmerItem shimmerItem16,
      @NonNull ShimmerItem shimmerItem17, @NonNull ShimmerItem shimmerItem18,
      @NonNull ShimmerItem shimmerItem19, @NonNull ShimmerItem shimmerItem20,
      @NonNull ShimmerItem shimmerItem21, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.guideline11 = guideline11;
    this.shimmerItem = shimmerItem;
    this.shimmerItem11 = shimmerItem11;
    this.shimmerItem12 = shimmerItem12;
    this.shimmerItem13 = shimmerItem13;
    this.shimmerItem14 = shimmerItem14;
    this.shimmerItem15 = shimmerItem15;
    this.shimmerItem16 = shimmerItem16;
    this.shimmerItem17 = shimmerItem17;
    this.shimmerItem18 = shimmerItem18;
    this.shimmerItem19 = shimmerItem19;
    this.shimmerItem20 = shimmerItem20;
    this.shimmerItem21 = shimmerItem21;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    // Returns the root typed as ShimmerFrameLayout, so callers need no cast to use it.
    return rootView;
  }

  @NonNull
  public static ShimmerLoansOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoansOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment and uses parent only for layout params. The
    // addView call does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_loans_overview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoansOverviewBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups go guideline11, shimmerItem, then shimmerItem11 up to shimmerItem21. With
    // shimmerItem12 and shimmerItem18 both absent, the block stops at shimmerItem12 and only that
    // ID is reported.
    missingId: {
      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.shimmerItem;
      ShimmerItem shimmerItem = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem == null) {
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

      id = R.id.shimmerItem15;
      ShimmerItem shimmerItem15 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem15 == null) {
        break missingId;
      }

      id = R.id.shimmerItem16;
      ShimmerItem shimmerItem16 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem16 == null) {
        break missingId;
      }

      id = R.id.shimmerItem17;
      ShimmerItem shimmerItem17 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem17 == null) {
        break missingId;
      }

      id = R.id.shimmerItem18;
      ShimmerItem shimmerItem18 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem18 == null) {
        break missingId;
      }

      id = R.id.shimmerItem19;
      ShimmerItem shimmerItem19 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem19 == null) {
        break missingId;
      }

      id = R.id.shimmerItem20;
      ShimmerItem shimmerItem20 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem20 == null) {
        break missingId;
      }

      id = R.id.shimmerItem21;
      ShimmerItem shimmerItem21 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem21 == null) {
        break missingId;
      }

      // The cast is made only after all fourteen lookups succeed, so a missing child is reported
      // as a missing ID before any ClassCastException from a wrong root type.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerLoansOverviewBottomBinding((ShimmerFrameLayout) rootView, guideline11,
          shimmerItem, shimmerItem11, shimmerItem12, shimmerItem13, shimmerItem14, shimmerItem15,
          shimmerItem16, shimmerItem17, shimmerItem18, shimmerItem19, shimmerItem20, shimmerItem21,
          shimmerLayout);
    }
    // Yields a "package:id/name" string, e.g. "kz.calsavo.app:id/shimmerItem13" when that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this point only when a lookup returned null; a complete layout always
    // returns from inside the labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
