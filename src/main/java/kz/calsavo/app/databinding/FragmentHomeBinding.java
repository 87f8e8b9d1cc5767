/*
 * Binds the fragment_home layout to typed fields for the home screen. These are plain views such
 * as buttons, barriers, pagers and the content list, plus nested bindings for included
 * sub-layouts: the two wallet buttons, the service commission button, the blocked-product block,
 * the navigation shimmer, the transaction error layout and the transaction shimmer. inflate builds
 * the view tree and passes it to bind, which checks every required child in a fixed order and
 * builds the instance through the private constructor. The root is a
 * HorizontalScrollIgnorableSwipeRefreshLayout, returned by getRoot and also stored in the
 * swipeRefresh field. The first missing required view stops construction with a
 * NullPointerException naming that view's resource.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.home.view.HomeToolbar;
import kz.calsavo.app.ui.main.home.view.HorizontalScrollIgnorableCoordinatorLayout;
import kz.calsavo.app.ui.main.home.view.HorizontalScrollIgnorableSwipeRefreshLayout;
import kz.calsavo.app.ui.main.home.view.pager.MainProductPagerV2;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollIgnorableSwipeRefreshLayout rootView;

  /**
   * This field holds a nested binding object rather than a view. The views of the included
   * sub-layout are reached through its own fields, and the same applies to each other field typed
   * as a Binding.
   */
  @NonNull
  public final AddToGooglepayButtonBinding addToGooglePayButton;

  @NonNull
  public final AddToSamsungPayLayoutBinding addToSamsungPayButton;

  @NonNull
  public final Button alreadyAdded;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView bottomBackgroundView;

  @NonNull
  public final Barrier bottomLayoutBarrier;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final ButtonServiceCommissionBinding btnServiceCommission;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final MaterialButton creditsButton;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final HorizontalScrollIgnorableCoordinatorLayout mainPage;

  @NonNull
  public final Flow navigationsButtonsFlow;

  @NonNull
  public final Button newCard;

  @NonNull
  public final FrameLayout newProductsFrameLayout;

  @NonNull
  public final ViewPager2 notificationsPager;

  @NonNull
  public final MainProductPagerV2 pager;

  @NonNull
  public final LayoutProductBlockedBinding productBlockedLayout;

  @NonNull
  public final Barrier productNavigationBarrier;

  @NonNull
  public final ItemShimmerProductNavigationButtonsBinding productNavigationButtonsShimmerLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by searching the
   * children, so it cannot trigger the missing-view error.
   */
  @NonNull
  public final HorizontalScrollIgnorableSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final HomeToolbar toolbar;

  @NonNull
  public final LayoutTransactionsErrorWithRetryBinding transactionListErrorLayout;

  @NonNull
  public final ShimmerTransactionListBinding transactionListShimmerLayout;

  /**
   * The constructor is private so that instances come only from bind, after every lookup and
   * nested bind has succeeded. It takes the root plus twenty-eight children and nested bindings in
   * the same order as the fields.
   */
  private FragmentHomeBinding(@NonNull HorizontalScrollIgnorableSwipeRefreshLayout rootView,
      @NonNull AddToGooglepayButtonBinding addToGooglePayButton,
      @NonNull AddToSamsungPayLayoutBinding addToSamsungPayButton, @NonNull Button alreadyAdded,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundView,
      @NonNull ImageView bottomBackgroundView, @NonNull Barrier bottomLayoutBarrier,
      @NonNull Button btn0, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3,
      @NonNull ButtonServiceCommissionBinding btnServiceCommission,
      @NonNull RecyclerView contentList, @NonNull MaterialButton creditsButton,
      @NonNull LinearLayout homeContainer, @NonNull HorizontalScrollIgnorableCoordinatorLayout mainPage,
      @NonNull Flow navigationsButtonsFlow, @NonNull Button newCard,
      @NonNull FrameLayout newProductsFrameLayout, @NonNull ViewPager2 notificationsPager,
      @NonNull MainProductPagerV2 pager, @NonNull LayoutProductBlockedBinding productBlockedLayout,
      @NonNull Barrier productNavigationBarrier,
      @NonNull ItemShimmerProductNavigationButtonsBinding productNavigationButtonsShimmerLayout,
      @NonNull HorizontalScrollIgnorableSwipeRefreshLayout swipeRefresh,
      @NonNull HomeToolbar toolbar,
      @NonNull LayoutTransactionsErrorWithRetryBinding transactionListErrorLayout,
      @NonNull ShimmerTransactionListBinding transactionListShimmerLayout) {
    this.rootView = rootView;
    this.addToGooglePayButton = addToGooglePayButton;
    this.addToSamsungPayButton = addToSamsungPayButton;
    this.alreadyAdded = alreadyAdded;
    this.appBarLayout = appBarLayout;
    this.backgroundView = backgroundView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.bottomLayoutBarrier = bottomLayoutBarrier;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnServiceCommission = btnServiceCommission;
    this.contentList = contentList;
    this.creditsButton = creditsButton;
    this.homeContainer = homeContainer;
    this.mainPage = mainPage;
    this.navigationsButtonsFlow = navigationsButtonsFlow;
    this.newCard = newCard;
    this.newProductsFrameLayout = newProductsFrameLayout;
    this.notificationsPager = notificationsPager;
    this.pager = pager;
    this.productBlockedLayout = productBlockedLayout;
    this.productNavigationBarrier = productNavigationBarrier;
    this.productNavigationButtonsShimmerLayout = productNavigationButtonsShimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.transactionListErrorLayout = transactionListErrorLayout;
    this.transactionListShimmerLayout = transactionListShimmerLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollIgnorableSwipeRefreshLayout getRoot() {
    // The returned root is also the object held by swipeRefresh, so both give the same view.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attaching, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only provides layout params, and attaching
    // happens through the addView call below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup leaves this labeled block with id naming the view that failed, and
    // control falls to the error path below. Lookups run in a fixed order, so only the first
    // missing view is reported. For example, if both btn_2 and toolbar are absent, the message
    // names btn_2.
    missingId: {
      id = R.id.add_to_google_pay_button;
      // An included layout is first found as a plain View so that a null result can be reported
      // under this ID. Only after that check does the nested type's bind run on the found view.
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      // The nested bind runs at this point, before any of the remaining lookups in this method.
      // Whatever it does with its own children happens before the rest of the home layout is
      // checked.
      AddToGooglepayButtonBinding addToGooglePayButtonBinding = AddToGooglepayButtonBinding.bind(addToGooglePayButton);

      id = R.id.add_to_samsung_pay_button;
      View addToSamsungPayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToSamsungPayButton == null) {
        break missingId;
      }
      AddToSamsungPayLayoutBinding addToSamsungPayButtonBinding = AddToSamsungPayLayoutBinding.bind(addToSamsungPayButton);

      id = R.id.already_added;
      Button alreadyAdded = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAdded == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomBackgroundView;
      ImageView bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.bottomLayoutBarrier;
      // Layout helpers such as Barrier and Flow must be present under their IDs just like visible
      // views. Removing one from the layout makes bind fail even though it draws nothing.
      Barrier bottomLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutBarrier == null) {
        break missingId;
      }

      // btn_0 to btn_3 are four separate IDs, each checked on its own, so a layout with only three
      // of them fails at the first one that is absent.
      id = R.id.btn_0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btnServiceCommission;
      View btnServiceCommission = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceCommission == null) {
        break missingId;
      }
      ButtonServiceCommissionBinding btnServiceCommissionBinding = ButtonServiceCommissionBinding.bind(btnServiceCommission);

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.creditsButton;
      MaterialButton creditsButton = ViewBindings.findChildViewById(rootView, id);
      if (creditsButton == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      LinearLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.mainPage;
      // The declared custom type takes part in the assignment cast. A view with this ID but of
      // another class throws ClassCastException rather than being reported as missing, and the
      // same holds for pager and toolbar.
      HorizontalScrollIgnorableCoordinatorLayout mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }

      id = R.id.navigations_buttons_flow;
      Flow navigationsButtonsFlow = ViewBindings.findChildViewById(rootView, id);
      if (navigationsButtonsFlow == null) {
        break missingId;
      }

      id = R.id.new_card;
      Button newCard = ViewBindings.findChildViewById(rootView, id);
      if (newCard == null) {
        break missingId;
      }

      id = R.id.newProductsFrameLayout;
      FrameLayout newProductsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (newProductsFrameLayout == null) {
        break missingId;
      }

      id = R.id.notificationsPager;
      ViewPager2 notificationsPager = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPager == null) {
        break missingId;
      }

      id = R.id.pager;
      MainProductPagerV2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.product_blocked_layout;
      View productBlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (productBlockedLayout == null) {
        break missingId;
      }
      LayoutProductBlockedBinding productBlockedLayoutBinding = LayoutProductBlockedBinding.bind(productBlockedLayout);

      id = R.id.product_navigation_barrier;
      Barrier productNavigationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productNavigationBarrier == null) {
        break missingId;
      }

      id = R.id.product_navigation_buttons_shimmer_layout;
      View productNavigationButtonsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNavigationButtonsShimmerLayout == null) {
        break missingId;
      }
      ItemShimmerProductNavigationButtonsBinding productNavigationButtonsShimmerLayoutBinding = ItemShimmerProductNavigationButtonsBinding.bind(productNavigationButtonsShimmerLayout);

      // The root is cast rather than searched for, and id is not reassigned, so no missing-view
      // check applies. A root of any other class throws ClassCastException on this line.
      HorizontalScrollIgnorableSwipeRefreshLayout swipeRefresh = (HorizontalScrollIgnorableSwipeRefreshLayout) rootView;

      // id is reassigned before this lookup, so a missing toolbar is reported as toolbar and not
      // as the ID of the previous lookup.
      id = R.id.toolbar;
      HomeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transaction_list_error_layout;
      View transactionListErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionListErrorLayout == null) {
        break missingId;
      }
      LayoutTransactionsErrorWithRetryBinding transactionListErrorLayoutBinding = LayoutTransactionsErrorWithRetryBinding.bind(transactionListErrorLayout);

      id = R.id.transaction_list_shimmer_layout;
      View transactionListShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionListShimmerLayout == null) {
        break missingId;
      }
      ShimmerTransactionListBinding transactionListShimmerLayoutBinding = ShimmerTransactionListBinding.bind(transactionListShimmerLayout);

      // This is reached only when every lookup and every nested bind completed. rootView is passed
      // twice, once as the root and once more through swipeRefresh, so those two fields refer to
      // the same object.
      return new FragmentHomeBinding((HorizontalScrollIgnorableSwipeRefreshLayout) rootView,
          addToGooglePayButtonBinding, addToSamsungPayButtonBinding, alreadyAdded, appBarLayout,
          backgroundView, bottomBackgroundView, bottomLayoutBarrier, btn0, btn1, btn2, btn3,
          btnServiceCommissionBinding, contentList, creditsButton, homeContainer, mainPage,
          navigationsButtonsFlow, newCard, newProductsFrameLayout, notificationsPager, pager,
          productBlockedLayoutBinding, productNavigationBarrier,
          productNavigationButtonsShimmerLayoutBinding, swipeRefresh, toolbar,
          transactionListErrorLayoutBinding, transactionListShimmerLayoutBinding);
    }
    // id still holds the ID of the lookup that broke out of the block. getResourceName turns it
    // into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
