/*
 * Binds the product pager v2 layout, whose views are inflated straight into a parent supplied by
 * the caller, so that parent serves as the root. inflate adds the layout's views to parent and
 * then passes parent to bind, which looks up fourteen required views in a fixed order. Two of them
 * are included sub-layouts, which are bound through their own binding classes and exposed as
 * nested bindings rather than plain views. The first missing id ends the lookups with a
 * NullPointerException that names it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.home.view.pager.MainProductContainerView;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductInfoView;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusView;
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.MotionLayoutExtended;

public final class ViewMainProductPagerV2Binding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind; no cast is applied,
   * so any View is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BonusView bonusView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout constraintButtons;

  @NonNull
  public final ImageView ellipse;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline guidelineCollapsedCard;

  @NonNull
  public final Guideline guidelineInfoEnd;

  @NonNull
  public final ProductInfoView infoLayout;

  @NonNull
  public final MainProductContainerView productContainer;

  @NonNull
  public final MotionLayoutExtended productPagerConstraintLayout;

  /**
   * Nested binding for the error sub-layout, produced by its own bind from the view found under
   * product_pager_error_layout.
   */
  @NonNull
  public final ViewMainProductPagerErrorBinding productPagerErrorLayout;

  /**
   * Nested binding for the shimmer sub-layout; its fields reach views inside that sub-layout, and
   * its getRoot returns the view found under product_pager_shimmer_layout.
   */
  @NonNull
  public final ViewMainProductPagerShimmerBinding productPagerShimmerLayout;

  @NonNull
  public final MaterialButton productsButton;

  @NonNull
  public final Guideline startGuideline;

  private ViewMainProductPagerV2Binding(@NonNull View rootView, @NonNull BonusView bonusView,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout constraintButtons,
      @NonNull ImageView ellipse, @NonNull Guideline endGuideline,
      @NonNull Guideline guidelineCollapsedCard, @NonNull Guideline guidelineInfoEnd,
      @NonNull ProductInfoView infoLayout, @NonNull MainProductContainerView productContainer,
      @NonNull MotionLayoutExtended productPagerConstraintLayout,
      @NonNull ViewMainProductPagerErrorBinding productPagerErrorLayout,
      @NonNull ViewMainProductPagerShimmerBinding productPagerShimmerLayout,
      @NonNull MaterialButton productsButton, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bonusView = bonusView;
    this.bottomBarrier = bottomBarrier;
    this.constraintButtons = constraintButtons;
    this.ellipse = ellipse;
    this.endGuideline = endGuideline;
    this.guidelineCollapsedCard = guidelineCollapsedCard;
    this.guidelineInfoEnd = guidelineInfoEnd;
    this.infoLayout = infoLayout;
    this.productContainer = productContainer;
    this.productPagerConstraintLayout = productPagerConstraintLayout;
    this.productPagerErrorLayout = productPagerErrorLayout;
    this.productPagerShimmerLayout = productPagerShimmerLayout;
    this.productsButton = productsButton;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainProductPagerV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check gives a NullPointerException
    // named "parent" instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the returned view is
    // ignored and parent is bound as the root; each call adds another copy of the layout's views
    // to parent.
    inflater.inflate(R.layout.view_main_product_pager_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainProductPagerV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonusView;
      BonusView bonusView = ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.constraintButtons;
      ConstraintLayout constraintButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintButtons == null) {
        break missingId;
      }

      // The ids ellipse, guideline_collapsed_card and product_container are also required inside
      // the shimmer sub-layout; a lookup by id returns the first match in the view tree, so tree
      // order decides which of the same-named views is bound here.
      id = R.id.ellipse;
      ImageView ellipse = ViewBindings.findChildViewById(rootView, id);
      if (ellipse == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_collapsed_card;
      Guideline guidelineCollapsedCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCollapsedCard == null) {
        break missingId;
      }

      id = R.id.guideline_info_end;
      Guideline guidelineInfoEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInfoEnd == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ProductInfoView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.product_container;
      MainProductContainerView productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_pager_constraint_layout;
      MotionLayoutExtended productPagerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPagerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.product_pager_error_layout;
      // The view is found as a plain View because only the sub-layout's binding is kept. The
      // nested bind then checks that sub-layout's own required ids and throws its own exception if
      // one is missing, before the remaining lookups here run.
      View productPagerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPagerErrorLayout == null) {
        break missingId;
      }
      ViewMainProductPagerErrorBinding binding_productPagerErrorLayout = ViewMainProductPagerErrorBinding.bind(productPagerErrorLayout);

      id = R.id.product_pager_shimmer_layout;
      View productPagerShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPagerShimmerLayout == null) {
        break missingId;
      }
      // ViewMainProductPagerShimmerBinding.bind casts this view to ShimmerFrameLayout and requires
      // all of its children. A failure there therefore surfaces as that class's ClassCastException
      // or NullPointerException, not as this method's message.
      ViewMainProductPagerShimmerBinding binding_productPagerShimmerLayout = ViewMainProductPagerShimmerBinding.bind(productPagerShimmerLayout);

      id = R.id.productsButton;
      MaterialButton productsButton = ViewBindings.findChildViewById(rootView, id);
      if (productsButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The constructor receives the two nested bindings, not the views they were bound from.
      return new ViewMainProductPagerV2Binding(rootView, bonusView, bottomBarrier,
          constraintButtons, ellipse, endGuideline, guidelineCollapsedCard, guidelineInfoEnd,
          infoLayout, productContainer, productPagerConstraintLayout, binding_productPagerErrorLayout, binding_productPagerShimmerLayout, productsButton, startGuideline);
    }
    // The message names the id left in id, which is the first one not found; for example,
    // "<package>:id/bonusView" when bonusView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
