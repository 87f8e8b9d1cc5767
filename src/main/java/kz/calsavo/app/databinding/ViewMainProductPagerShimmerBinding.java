/*
 * Binds the views of the product pager shimmer layout to typed fields so callers can reach them
 * without repeated id lookups. A caller either gets an instance from inflate, which creates the
 * layout and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each required child by id in a fixed order and builds the binding only when all of
 * them are found. The root must be a ShimmerFrameLayout, and it is stored twice: as rootView and
 * as productPagerShimmerContainer.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ShimmerItem;

public final class ViewMainProductPagerShimmerBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot, and bind sets it to the same object as
   * productPagerShimmerContainer.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerItem background;

  @NonNull
  public final ShimmerItem cardInfo1;

  @NonNull
  public final ShimmerItem cardInfo2;

  @NonNull
  public final ShimmerItem cardInfo3;

  @NonNull
  public final ShimmerItem cardInfo4;

  @NonNull
  public final ShimmerItem cardInfo5;

  @NonNull
  public final MotionLayout constraintLayout;

  @NonNull
  public final ImageView ellipse;

  @NonNull
  public final Guideline guidelineCollapsedCard;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ConstraintLayout productContainer;

  /**
   * Same instance as rootView, because bind passes the cast root for both arguments instead of
   * looking this view up by id.
   */
  @NonNull
  public final ShimmerFrameLayout productPagerShimmerContainer;

  private ViewMainProductPagerShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerItem background, @NonNull ShimmerItem cardInfo1,
      @NonNull ShimmerItem cardInfo2, @NonNull ShimmerItem cardInfo3,
      @NonNull ShimmerItem cardInfo4, @NonNull ShimmerItem cardInfo5,
      @NonNull MotionLayout constraintLayout, @NonNull ImageView ellipse,
      @NonNull Guideline guidelineCollapsedCard, @NonNull LinearLayout info,
      @NonNull ConstraintLayout productContainer,
      @NonNull ShimmerFrameLayout productPagerShimmerContainer) {
    this.rootView = rootView;
    this.background = background;
    this.cardInfo1 = cardInfo1;
    this.cardInfo2 = cardInfo2;
    this.cardInfo3 = cardInfo3;
    this.cardInfo4 = cardInfo4;
    this.cardInfo5 = cardInfo5;
    this.constraintLayout = constraintLayout;
    this.ellipse = ellipse;
    this.guidelineCollapsedCard = guidelineCollapsedCard;
    this.info = info;
    this.productContainer = productContainer;
    this.productPagerShimmerContainer = productPagerShimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductPagerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainProductPagerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the root itself; the addView call below does
    // that instead. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_main_product_pager_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path goes through bind, so a layout that lacks any required id fails here rather than
    // later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static ViewMainProductPagerShimmerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails the labeled block is left with
    // id still set, so the error names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.background;
      // Each lookup searches the views under rootView, and a null result breaks out of the labeled
      // block, skipping every later lookup.
      ShimmerItem background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card_info1;
      ShimmerItem cardInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo1 == null) {
        break missingId;
      }

      id = R.id.card_info2;
      ShimmerItem cardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo2 == null) {
        break missingId;
      }

      id = R.id.card_info3;
      ShimmerItem cardInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo3 == null) {
        break missingId;
      }

      id = R.id.card_info4;
      ShimmerItem cardInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo4 == null) {
        break missingId;
      }

      id = R.id.card_info5;
      ShimmerItem cardInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo5 == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      MotionLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ellipse;
      ImageView ellipse = ViewBindings.findChildViewById(rootView, id);
      if (ellipse == null) {
        break missingId;
      }

      id = R.id.guideline_collapsed_card;
      Guideline guidelineCollapsedCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCollapsedCard == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.product_container;
      ConstraintLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // The casts throw ClassCastException if rootView is not a ShimmerFrameLayout, for example
      // when bind is handed some other container.
      return new ViewMainProductPagerShimmerBinding((ShimmerFrameLayout) rootView, background,
          cardInfo1, cardInfo2, cardInfo3, cardInfo4, cardInfo5, constraintLayout, ellipse,
          guidelineCollapsedCard, info, productContainer, (ShimmerFrameLayout) rootView);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // background view gives "Missing required view with ID: <package>:id/background".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
