/*
 * Wraps the view tree inflated from R.layout.fragment_exchange_home and exposes each required
 * child as a typed, non-null public field. Callers get an instance from inflate, which inflates
 * the layout and may add it to a parent, or from bind on a tree that is already inflated. Both
 * paths end in bind, which looks up every id in a fixed order and calls the private constructor
 * only after all lookups succeed. Five included layouts are exposed as their own binding objects
 * rather than as raw views, each built by that binding's bind on the included root. If any id is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.calsavo.app.R;

/**
 * Holds no state beyond the references assigned in the constructor. Every field is final and set
 * once, so a field keeps pointing at the view it was bound to even if that view is later removed
 * from the tree.
 */
public final class FragmentExchangeHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that type; getRoot is the
   * only way to read it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button auctionButton;

  @NonNull
  public final Button auctionClosedButton;

  @NonNull
  public final TextView auctionDeadline;

  @NonNull
  public final LinearLayout auctionTimeLayout;

  @NonNull
  public final TextView auctionTitle;

  @NonNull
  public final ConstraintLayout auctionValues;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final TextView buyValue;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView currenciesRecycler;

  @NonNull
  public final ConstraintLayout exchangeTitleLayout;

  /**
   * Holds a nested binding rather than a View. bind finds the included layout's root by
   * R.id.fragment_content_exchange_home and passes it to FragmentContentExchangeHomeBinding.bind,
   * so that layout's children are reached through this field.
   */
  @NonNull
  public final FragmentContentExchangeHomeBinding fragmentContentExchangeHome;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  /**
   * The onboarding fields, like fragmentContentExchangeHome, are bindings of included layouts.
   * Each is built from the view found under the matching snake_case id, such as
   * R.id.onboarding_financial_instruments for this one.
   */
  @NonNull
  public final OnboardingFinancialInstrumentsBinding onboardingFinancialInstruments;

  @NonNull
  public final OnboardingMyBidsBinding onboardingMyBids;

  @NonNull
  public final OnboardingRatesBinding onboardingRates;

  @NonNull
  public final OnboardingSettingsBinding onboardingSettings;

  @NonNull
  public final OnboardingStartBidsBinding onboardingStartBids;

  @NonNull
  public final TextView sellTitle;

  @NonNull
  public final TextView sellValue;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes arguments only after checking each
   * lookup for null. The argument order in bind's return must match this list exactly: many
   * parameters share the types TextView, Button and ConstraintLayout, so a swap would still
   * compile but bind the wrong views.
   */
  private FragmentExchangeHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull AppBarLayout appBar,
      @NonNull Button auctionButton, @NonNull Button auctionClosedButton,
      @NonNull TextView auctionDeadline, @NonNull LinearLayout auctionTimeLayout,
      @NonNull TextView auctionTitle, @NonNull ConstraintLayout auctionValues,
      @NonNull ImageView background, @NonNull TextView buyTitle, @NonNull TextView buyValue,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView currenciesRecycler,
      @NonNull ConstraintLayout exchangeTitleLayout,
      @NonNull FragmentContentExchangeHomeBinding fragmentContentExchangeHome,
      @NonNull SwipeRefreshLayout homeSwipeRefresh,
      @NonNull OnboardingFinancialInstrumentsBinding onboardingFinancialInstruments,
      @NonNull OnboardingMyBidsBinding onboardingMyBids,
      @NonNull OnboardingRatesBinding onboardingRates,
      @NonNull OnboardingSettingsBinding onboardingSettings,
      @NonNull OnboardingStartBidsBinding onboardingStartBids, @NonNull TextView sellTitle,
      @NonNull TextView sellValue, @NonNull TextView textToolbarTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBar = appBar;
    this.auctionButton = auctionButton;
    this.auctionClosedButton = auctionClosedButton;
    this.auctionDeadline = auctionDeadline;
    this.auctionTimeLayout = auctionTimeLayout;
    this.auctionTitle = auctionTitle;
    this.auctionValues = auctionValues;
    this.background = background;
    this.buyTitle = buyTitle;
    this.buyValue = buyValue;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.currenciesRecycler = currenciesRecycler;
    this.exchangeTitleLayout = exchangeTitleLayout;
    this.fragmentContentExchangeHome = fragmentContentExchangeHome;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.onboardingFinancialInstruments = onboardingFinancialInstruments;
    this.onboardingMyBids = onboardingMyBids;
    this.onboardingRates = onboardingRates;
    this.onboardingSettings = onboardingSettings;
    this.onboardingStartBids = onboardingStartBids;
    this.sellTitle = sellTitle;
    this.sellValue = sellValue;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view that was passed to bind, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used to build the root's layout
   * parameters, and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentExchangeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static FragmentExchangeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so inflate returns the layout's own root rather than
    // the parent. The parent is still passed so it can supply the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_exchange_home, parent, false);
    // Attaching here, after inflation, has the same effect as the inflater's attach flag, while
    // root keeps pointing at the inflated view that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. rootView must be a FrameLayout, or the cast at
   * the end throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragmentExchangeHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: a null lookup breaks out to the code after the block and skips the
    // constructor call. That call is reached only when every lookup in the block found its view.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so when several ids are
      // missing the exception names only the earliest. For example, if both addButton and toolbar
      // are absent, the message names addButton.
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.auctionButton;
      Button auctionButton = ViewBindings.findChildViewById(rootView, id);
      if (auctionButton == null) {
        break missingId;
      }

      id = R.id.auctionClosedButton;
      Button auctionClosedButton = ViewBindings.findChildViewById(rootView, id);
      if (auctionClosedButton == null) {
        break missingId;
      }

      id = R.id.auctionDeadline;
      TextView auctionDeadline = ViewBindings.findChildViewById(rootView, id);
      if (auctionDeadline == null) {
        break missingId;
      }

      id = R.id.auctionTimeLayout;
      LinearLayout auctionTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionTimeLayout == null) {
        break missingId;
      }

      // The layout id uses snake case (auction_title) while the field is auctionTitle; buy_title
      // and sell_title below follow the same pattern.
      id = R.id.auction_title;
      TextView auctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (auctionTitle == null) {
        break missingId;
      }

      id = R.id.auctionValues;
      ConstraintLayout auctionValues = ViewBindings.findChildViewById(rootView, id);
      if (auctionValues == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buy_title;
      TextView buyTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTitle == null) {
        break missingId;
      }

      id = R.id.buyValue;
      TextView buyValue = ViewBindings.findChildViewById(rootView, id);
      if (buyValue == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.currenciesRecycler;
      RecyclerView currenciesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (currenciesRecycler == null) {
        break missingId;
      }

      id = R.id.exchangeTitleLayout;
      ConstraintLayout exchangeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitleLayout == null) {
        break missingId;
      }

      // An included layout: its root is found by the include's id and typed as a plain View, then
      // handed to the included layout's own binding.
      id = R.id.fragment_content_exchange_home;
      View fragmentContentExchangeHome = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentExchangeHome == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own NullPointerException if one of its
      // children is missing, before the remaining ids here are checked.
      FragmentContentExchangeHomeBinding binding_fragmentContentExchangeHome = FragmentContentExchangeHomeBinding.bind(fragmentContentExchangeHome);

      id = R.id.homeSwipeRefresh;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      // The same find-then-bind pattern repeats for each onboarding include, and each nested bind
      // runs before the next lookup here.
      id = R.id.onboarding_financial_instruments;
      View onboardingFinancialInstruments = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFinancialInstruments == null) {
        break missingId;
      }
      OnboardingFinancialInstrumentsBinding binding_onboardingFinancialInstruments = OnboardingFinancialInstrumentsBinding.bind(onboardingFinancialInstruments);

      id = R.id.onboarding_my_bids;
      View onboardingMyBids = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMyBids == null) {
        break missingId;
      }
      OnboardingMyBidsBinding binding_onboardingMyBids = OnboardingMyBidsBinding.bind(onboardingMyBids);

      id = R.id.onboarding_rates;
      View onboardingRates = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRates == null) {
        break missingId;
      }
      OnboardingRatesBinding binding_onboardingRates = OnboardingRatesBinding.bind(onboardingRates);

      id = R.id.onboarding_settings;
      View onboardingSettings = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSettings == null) {
        break missingId;
      }
      OnboardingSettingsBinding binding_onboardingSettings = OnboardingSettingsBinding.bind(onboardingSettings);

      id = R.id.onboarding_start_bids;
      View onboardingStartBids = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartBids == null) {
        break missingId;
      }
      OnboardingStartBidsBinding binding_onboardingStartBids = OnboardingStartBidsBinding.bind(onboardingStartBids);

      id = R.id.sell_title;
      TextView sellTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellTitle == null) {
        break missingId;
      }

      id = R.id.sellValue;
      TextView sellValue = ViewBindings.findChildViewById(rootView, id);
      if (sellValue == null) {
        break missingId;
      }

      id = R.id.textToolbarTitle;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all twenty-six references passed to the constructor
      // are non-null.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, so a root of another type fails with
      // ClassCastException rather than the missing-id exception.
      return new FragmentExchangeHomeBinding((FrameLayout) rootView, addButton, appBar, auctionButton,
          auctionClosedButton, auctionDeadline, auctionTimeLayout, auctionTitle, auctionValues,
          background, buyTitle, buyValue, collapsingToolbar, coordinatorLayout, currenciesRecycler,
          exchangeTitleLayout, binding_fragmentContentExchangeHome, homeSwipeRefresh,
          binding_onboardingFinancialInstruments, binding_onboardingMyBids,
          binding_onboardingRates, binding_onboardingSettings, binding_onboardingStartBids,
          sellTitle, sellValue, textToolbarTitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:id/entry; for example, it ends in id/toolbar when the toolbar
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, instead of leaving a null in a
    // field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
