/*
 * Holds typed references to the views of the create-bid screen layout, so screen code can use them
 * without doing its own lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind finds each required child by ID, wraps the three onboarding
 * sub-layouts in their own binding objects, and builds the instance through the private
 * constructor. The fields are final and set once, and getRoot returns the top RelativeLayout that
 * a screen shows. If any required ID is absent, bind throws instead of returning a partly filled
 * binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.exchange.bids.create.ForexKeyboardView;

/**
 * Implementing ViewBinding lets generic screen code reach the root through getRoot without knowing
 * this class. The only way to get an instance is through bind, directly or through inflate.
 */
public final class FragmentCreateBidBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout for callers that need the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountingRating;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bestRateText;

  @NonNull
  public final LinearLayout bidLayout;

  @NonNull
  public final RadioButton buyRadioButton;

  @NonNull
  public final TextView chooseAction;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final ImageView dealCurrency;

  @NonNull
  public final TextView depositingAmount;

  /**
   * This is the app's own keyboard class, found by ID like the standard widgets, so its field type
   * must match the class declared in the layout.
   */
  @NonNull
  public final ForexKeyboardView forexKeyboardView;

  /**
   * This and the next two fields hold nested binding objects, not views; the views inside each
   * onboarding sub-layout are reached through that object's own fields.
   */
  @NonNull
  public final OnboardingCreateBidChooseBinding onboardingCreateBidChoose;

  @NonNull
  public final OnboardingCreateBidDataBinding onboardingCreateBidData;

  @NonNull
  public final OnboardingCreateBidFillingBinding onboardingCreateBidFilling;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText rateInput;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final RadioButton sellRadioButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalSumTextView;

  @NonNull
  public final TextView totalWriteOff;

  private FragmentCreateBidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountingRating, @NonNull EditText amountInput,
      @NonNull TextView amountLabel, @NonNull LinearLayout amountLayout,
      @NonNull TextView balance, @NonNull TextView bestRateText, @NonNull LinearLayout bidLayout,
      @NonNull RadioButton buyRadioButton, @NonNull TextView chooseAction,
      @NonNull LinearLayout commissionLayout, @NonNull TextView commissionValue,
      @NonNull ImageView dealCurrency, @NonNull TextView depositingAmount,
      @NonNull ForexKeyboardView forexKeyboardView,
      @NonNull OnboardingCreateBidChooseBinding onboardingCreateBidChoose,
      @NonNull OnboardingCreateBidDataBinding onboardingCreateBidData,
      @NonNull OnboardingCreateBidFillingBinding onboardingCreateBidFilling,
      @NonNull RadioGroup radioGroup, @NonNull EditText rateInput, @NonNull TextView rateLabel,
      @NonNull LinearLayout rateLayout, @NonNull RadioButton sellRadioButton,
      @NonNull Button submitButton, @NonNull MaterialToolbar toolbarLayout,
      @NonNull LinearLayout totalLayout, @NonNull TextView totalSumTextView,
      @NonNull TextView totalWriteOff) {
    this.rootView = rootView;
    this.accountingRating = accountingRating;
    this.amountInput = amountInput;
    this.amountLabel = amountLabel;
    this.amountLayout = amountLayout;
    this.balance = balance;
    this.bestRateText = bestRateText;
    this.bidLayout = bidLayout;
    this.buyRadioButton = buyRadioButton;
    this.chooseAction = chooseAction;
    this.commissionLayout = commissionLayout;
    this.commissionValue = commissionValue;
    this.dealCurrency = dealCurrency;
    this.depositingAmount = depositingAmount;
    this.forexKeyboardView = forexKeyboardView;
    this.onboardingCreateBidChoose = onboardingCreateBidChoose;
    this.onboardingCreateBidData = onboardingCreateBidData;
    this.onboardingCreateBidFilling = onboardingCreateBidFilling;
    this.radioGroup = radioGroup;
    this.rateInput = rateInput;
    this.rateLabel = rateLabel;
    this.rateLayout = rateLayout;
    this.sellRadioButton = sellRadioButton;
    this.submitButton = submitButton;
    this.toolbarLayout = toolbarLayout;
    this.totalLayout = totalLayout;
    this.totalSumTextView = totalSumTextView;
    this.totalWriteOff = totalWriteOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBidBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater cannot resolve the root element's layout
    // parameters against a parent, so the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed and attaching is done by hand below, because with true the inflater
    // returns the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_create_bid, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to RelativeLayout at the end and
   * any other root type throws ClassCastException. ViewBindings.findChildViewById searches only
   * the descendants of rootView.
   */
  @NonNull
  public static FragmentCreateBidBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block is left early by any break, with id still holding the ID that failed, and
    // only a full pass reaches the return. For example, if amountInput is absent, id equals
    // R.id.amountInput at the break, the later lookups are skipped, and the error names
    // amountInput.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.accountingRating;
      // The generic result is cast to the local's declared type, so a view of another class under
      // this ID throws ClassCastException here rather than the missing-view error.
      TextView accountingRating = ViewBindings.findChildViewById(rootView, id);
      if (accountingRating == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bestRateText;
      TextView bestRateText = ViewBindings.findChildViewById(rootView, id);
      if (bestRateText == null) {
        break missingId;
      }

      id = R.id.bidLayout;
      LinearLayout bidLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidLayout == null) {
        break missingId;
      }

      id = R.id.buyRadioButton;
      RadioButton buyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (buyRadioButton == null) {
        break missingId;
      }

      id = R.id.chooseAction;
      TextView chooseAction = ViewBindings.findChildViewById(rootView, id);
      if (chooseAction == null) {
        break missingId;
      }

      id = R.id.commissionLayout;
      LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.commissionValue;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.dealCurrency;
      ImageView dealCurrency = ViewBindings.findChildViewById(rootView, id);
      if (dealCurrency == null) {
        break missingId;
      }

      id = R.id.depositingAmount;
      TextView depositingAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositingAmount == null) {
        break missingId;
      }

      id = R.id.forexKeyboardView;
      ForexKeyboardView forexKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (forexKeyboardView == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View, because its concrete type is only needed
      // by the nested binding's own bind.
      id = R.id.onboarding_create_bid_choose;
      View onboardingCreateBidChoose = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateBidChoose == null) {
        break missingId;
      }
      // The nested bind runs its own checks on views inside the include and can throw on its own.
      // It runs here, before the later IDs are checked, so a fault inside this include is reported
      // first.
      OnboardingCreateBidChooseBinding binding_onboardingCreateBidChoose = OnboardingCreateBidChooseBinding.bind(onboardingCreateBidChoose);

      id = R.id.onboarding_create_bid_data;
      View onboardingCreateBidData = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateBidData == null) {
        break missingId;
      }
      OnboardingCreateBidDataBinding binding_onboardingCreateBidData = OnboardingCreateBidDataBinding.bind(onboardingCreateBidData);

      // The three onboarding includes are checked in the order choose, data, filling, and each is
      // bound right after it is found, so the first failing include stops the rest.
      id = R.id.onboarding_create_bid_filling;
      View onboardingCreateBidFilling = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateBidFilling == null) {
        break missingId;
      }
      OnboardingCreateBidFillingBinding binding_onboardingCreateBidFilling = OnboardingCreateBidFillingBinding.bind(onboardingCreateBidFilling);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rateInput;
      EditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }

      id = R.id.rateLabel;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.sellRadioButton;
      RadioButton sellRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sellRadioButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totalSumTextView;
      TextView totalSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSumTextView == null) {
        break missingId;
      }

      id = R.id.totalWriteOff;
      TextView totalWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (totalWriteOff == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the lookups above are
      // in the same order, so a view added to the layout needs a field, a constructor parameter,
      // an assignment and a lookup in matching places.
      return new FragmentCreateBidBinding((RelativeLayout) rootView, accountingRating, amountInput,
          amountLabel, amountLayout, balance, bestRateText, bidLayout, buyRadioButton, chooseAction,
          commissionLayout, commissionValue, dealCurrency, depositingAmount, forexKeyboardView,
          binding_onboardingCreateBidChoose, binding_onboardingCreateBidData,
          binding_onboardingCreateBidFilling, radioGroup, rateInput, rateLabel, rateLayout,
          sellRadioButton, submitButton, toolbarLayout, totalLayout, totalSumTextView,
          totalWriteOff);
    }
    // getResourceName gives the full name, such as "kz.calsavo.app:id/amountInput", so the message
    // says exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // binding and always fail loudly on a layout that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
