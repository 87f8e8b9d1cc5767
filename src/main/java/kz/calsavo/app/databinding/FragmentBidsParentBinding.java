/*
 * Binds the fragment_bids_parent layout, a FrameLayout root holding a floating add button,
 * auction-deadline and last-deal views, a TabLayout, a toolbar, a ViewPager and six included
 * onboarding layouts. Each included layout is exposed as its own nested binding object, not as a
 * plain view. Both inflate overloads funnel into bind. bind performs sixteen id lookups in a fixed
 * order, wraps each included root in its binding as soon as it is found, and throws on the first
 * view absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class FragmentBidsParentBinding implements ViewBinding {
  /**
   * The root is cast to FrameLayout only at the end of bind, after every lookup succeeded, so a
   * root of another type fails only once all sixteen children exist.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout auctionDeadline;

  @NonNull
  public final TextView auctionDeadlineText;

  @NonNull
  public final TextView lastDealCurrency;

  @NonNull
  public final ConstraintLayout lastDealLayout;

  @NonNull
  public final TextView lastDealRate;

  @NonNull
  public final TextView lastDealTime;

  /**
   * These six fields hold binding objects, not views. Each wraps the root of one included
   * onboarding layout, and callers reach that layout's children through the nested binding's
   * fields.
   */
  @NonNull
  public final OnboardingBestBidBinding onboardingBestBid;

  @NonNull
  public final OnboardingBuyBidsBinding onboardingBuyBids;

  @NonNull
  public final OnboardingCreateBidBinding onboardingCreateBid;

  @NonNull
  public final OnboardingLastDealBinding onboardingLastDeal;

  @NonNull
  public final OnboardingMyBidBinding onboardingMyBid;

  @NonNull
  public final OnboardingSellBidsBinding onboardingSellBids;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBidsParentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull LinearLayout auctionDeadline,
      @NonNull TextView auctionDeadlineText, @NonNull TextView lastDealCurrency,
      @NonNull ConstraintLayout lastDealLayout, @NonNull TextView lastDealRate,
      @NonNull TextView lastDealTime, @NonNull OnboardingBestBidBinding onboardingBestBid,
      @NonNull OnboardingBuyBidsBinding onboardingBuyBids,
      @NonNull OnboardingCreateBidBinding onboardingCreateBid,
      @NonNull OnboardingLastDealBinding onboardingLastDeal,
      @NonNull OnboardingMyBidBinding onboardingMyBid,
      @NonNull OnboardingSellBidsBinding onboardingSellBids, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbarLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.auctionDeadline = auctionDeadline;
    this.auctionDeadlineText = auctionDeadlineText;
    this.lastDealCurrency = lastDealCurrency;
    this.lastDealLayout = lastDealLayout;
    this.lastDealRate = lastDealRate;
    this.lastDealTime = lastDealTime;
    this.onboardingBestBid = onboardingBestBid;
    this.onboardingBuyBids = onboardingBuyBids;
    this.onboardingCreateBid = onboardingCreateBid;
    this.onboardingLastDeal = onboardingLastDeal;
    this.onboardingMyBid = onboardingMyBid;
    this.onboardingSellBids = onboardingSellBids;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidsParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; it is added by hand when attachToParent is true. A null
    // parent in that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bids_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidsParentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Every lookup first stores its id and then leaves the block on null. The exception below
    // therefore names the first missing view in this order, even if later ones are also absent.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.auctionDeadline;
      LinearLayout auctionDeadline = ViewBindings.findChildViewById(rootView, id);
      if (auctionDeadline == null) {
        break missingId;
      }

      id = R.id.auctionDeadlineText;
      TextView auctionDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (auctionDeadlineText == null) {
        break missingId;
      }

      id = R.id.lastDealCurrency;
      TextView lastDealCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lastDealCurrency == null) {
        break missingId;
      }

      id = R.id.lastDealLayout;
      ConstraintLayout lastDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDealLayout == null) {
        break missingId;
      }

      id = R.id.lastDealRate;
      TextView lastDealRate = ViewBindings.findChildViewById(rootView, id);
      if (lastDealRate == null) {
        break missingId;
      }

      id = R.id.lastDealTime;
      TextView lastDealTime = ViewBindings.findChildViewById(rootView, id);
      if (lastDealTime == null) {
        break missingId;
      }

      // The included layouts use underscore ids, here onboarding_best_bid, while the field uses
      // the camel-case name. The found root is wrapped at once, so its nested bind runs before any
      // later lookup.
      id = R.id.onboarding_best_bid;
      View onboardingBestBid = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBestBid == null) {
        break missingId;
      }
      OnboardingBestBidBinding binding_onboardingBestBid = OnboardingBestBidBinding.bind(onboardingBestBid);

      id = R.id.onboarding_buy_bids;
      View onboardingBuyBids = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBuyBids == null) {
        break missingId;
      }
      OnboardingBuyBidsBinding binding_onboardingBuyBids = OnboardingBuyBidsBinding.bind(onboardingBuyBids);

      id = R.id.onboarding_create_bid;
      View onboardingCreateBid = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateBid == null) {
        break missingId;
      }
      OnboardingCreateBidBinding binding_onboardingCreateBid = OnboardingCreateBidBinding.bind(onboardingCreateBid);

      id = R.id.onboarding_last_deal;
      View onboardingLastDeal = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLastDeal == null) {
        break missingId;
      }
      OnboardingLastDealBinding binding_onboardingLastDeal = OnboardingLastDealBinding.bind(onboardingLastDeal);

      id = R.id.onboarding_my_bid;
      View onboardingMyBid = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMyBid == null) {
        break missingId;
      }
      OnboardingMyBidBinding binding_onboardingMyBid = OnboardingMyBidBinding.bind(onboardingMyBid);

      id = R.id.onboarding_sell_bids;
      View onboardingSellBids = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSellBids == null) {
        break missingId;
      }
      OnboardingSellBidsBinding binding_onboardingSellBids = OnboardingSellBidsBinding.bind(onboardingSellBids);

      // The remaining three plain views are checked after all six included layouts have been
      // wrapped.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups succeeded. The six nested bindings are
      // passed in place of their raw root views.
      return new FragmentBidsParentBinding((FrameLayout) rootView, addButton, auctionDeadline,
          auctionDeadlineText, lastDealCurrency, lastDealLayout, lastDealRate, lastDealTime,
          binding_onboardingBestBid, binding_onboardingBuyBids, binding_onboardingCreateBid,
          binding_onboardingLastDeal, binding_onboardingMyBid, binding_onboardingSellBids, tabLayout,
          toolbarLayout, viewPager);
    }
    // id holds the failed lookup's value. getResourceName returns its package:type/entry name, for
    // instance one ending in id/onboarding_my_bid, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
