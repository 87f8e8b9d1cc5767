/*
 * Binds the credit calculator screen's layout to typed view references. Both inflate overloads
 * create the fragment_credit_calculator view tree and end in bind, which can also be called
 * directly on a tree that already exists. bind looks up each required child by id in a fixed order
 * and hands the found views to the private constructor, which stores them in final fields. The
 * first id that resolves to no view stops the binding with an exception naming that id. So a
 * binding object exists only when all thirty-four children were found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.HornProgressView;
import kz.calsavo.app.core.view.ProgressIndicatorView;

/**
 * Holds one reference per required child view, each final and set once in the constructor. A
 * binding therefore reflects the view tree as it stood when bind ran, and views added or replaced
 * later are not picked up by these fields.
 */
public final class FragmentCreditCalculatorBinding implements ViewBinding {
  /**
   * The exact object the caller passed to bind, cast to ConstraintLayout. It is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are read directly by callers. Each was non-null at bind time, because bind
   * refuses to build the object otherwise.
   */
  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final TextInputEditText cardCreditAmountEditText;

  @NonNull
  public final TextInputLayout cardCreditAmountTextInput;

  @NonNull
  public final SwitchCompat cardCreditSwitch;

  @NonNull
  public final ImageView cardIconImageView;

  @NonNull
  public final TextInputLayout cashCreditAmountTextInput;

  @NonNull
  public final TextInputEditText cashCreditEditText;

  @NonNull
  public final TextInputEditText cashCreditMonthEditText;

  @NonNull
  public final TextInputLayout cashCreditMonthTextInput;

  @NonNull
  public final TextView cashCreditPayment;

  @NonNull
  public final TextView cashCreditSubtitleTextView;

  @NonNull
  public final SwitchCompat cashCreditSwitch;

  @NonNull
  public final ImageView cashIconImageView;

  @NonNull
  public final TextView cashTitleTextView;

  /**
   * Barriers, the group and the guideline are ConstraintLayout helpers rather than visible
   * widgets. bind still requires each of them by id, so removing one from the layout makes bind
   * throw just as for a missing button.
   */
  @NonNull
  public final Barrier cashTopBarrier;

  @NonNull
  public final ConstraintLayout containerCardCredit;

  @NonNull
  public final ConstraintLayout containerCashCredit;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView creditCardSubtitleTextView;

  @NonNull
  public final TextView creditCardTitleTextView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorStateDescription;

  @NonNull
  public final ImageView errorStateIcon;

  @NonNull
  public final TextView errorStateTitle;

  @NonNull
  public final Group helperTextGroup;

  @NonNull
  public final Guideline inputsGuideline;

  @NonNull
  public final ProgressIndicatorView progressBar;

  @NonNull
  public final HornProgressView statusProgressBar;

  @NonNull
  public final TextView textHelperTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView totalLimitApprovedTextView;

  @NonNull
  public final TextView totalLimitTextView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * argument order must match the call in bind exactly: several parameters share a type (ten are
   * TextView), and a swap would still compile but wire the wrong view to a field.
   */
  private FragmentCreditCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull TextInputEditText cardCreditAmountEditText,
      @NonNull TextInputLayout cardCreditAmountTextInput, @NonNull SwitchCompat cardCreditSwitch,
      @NonNull ImageView cardIconImageView, @NonNull TextInputLayout cashCreditAmountTextInput,
      @NonNull TextInputEditText cashCreditEditText,
      @NonNull TextInputEditText cashCreditMonthEditText,
      @NonNull TextInputLayout cashCreditMonthTextInput, @NonNull TextView cashCreditPayment,
      @NonNull TextView cashCreditSubtitleTextView, @NonNull SwitchCompat cashCreditSwitch,
      @NonNull ImageView cashIconImageView, @NonNull TextView cashTitleTextView,
      @NonNull Barrier cashTopBarrier, @NonNull ConstraintLayout containerCardCredit,
      @NonNull ConstraintLayout containerCashCredit, @NonNull ScrollView contentContainer,
      @NonNull Button continueButton, @NonNull TextView creditCardSubtitleTextView,
      @NonNull TextView creditCardTitleTextView, @NonNull ConstraintLayout errorContainer,
      @NonNull TextView errorStateDescription, @NonNull ImageView errorStateIcon,
      @NonNull TextView errorStateTitle, @NonNull Group helperTextGroup,
      @NonNull Guideline inputsGuideline, @NonNull ProgressIndicatorView progressBar,
      @NonNull HornProgressView statusProgressBar, @NonNull TextView textHelperTitle,
      @NonNull MaterialToolbar toolbar, @NonNull Barrier topBarrier,
      @NonNull TextView totalLimitApprovedTextView, @NonNull TextView totalLimitTextView) {
    // Plain assignments with no checks of their own; excluding null is left entirely to bind.
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.cardCreditAmountEditText = cardCreditAmountEditText;
    this.cardCreditAmountTextInput = cardCreditAmountTextInput;
    this.cardCreditSwitch = cardCreditSwitch;
    this.cardIconImageView = cardIconImageView;
    this.cashCreditAmountTextInput = cashCreditAmountTextInput;
    this.cashCreditEditText = cashCreditEditText;
    this.cashCreditMonthEditText = cashCreditMonthEditText;
    this.cashCreditMonthTextInput = cashCreditMonthTextInput;
    this.cashCreditPayment = cashCreditPayment;
    this.cashCreditSubtitleTextView = cashCreditSubtitleTextView;
    this.cashCreditSwitch = cashCreditSwitch;
    this.cashIconImageView = cashIconImageView;
    this.cashTitleTextView = cashTitleTextView;
    this.cashTopBarrier = cashTopBarrier;
    this.containerCardCredit = containerCardCredit;
    this.containerCashCredit = containerCashCredit;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.creditCardSubtitleTextView = creditCardSubtitleTextView;
    this.creditCardTitleTextView = creditCardTitleTextView;
    this.errorContainer = errorContainer;
    this.errorStateDescription = errorStateDescription;
    this.errorStateIcon = errorStateIcon;
    this.errorStateTitle = errorStateTitle;
    this.helperTextGroup = helperTextGroup;
    this.inputsGuideline = inputsGuideline;
    this.progressBar = progressBar;
    this.statusProgressBar = statusProgressBar;
    this.textHelperTitle = textHelperTitle;
    this.toolbar = toolbar;
    this.topBarrier = topBarrier;
    this.totalLimitApprovedTextView = totalLimitApprovedTextView;
    this.totalLimitTextView = totalLimitTextView;
  }

  /**
   * Returns the root stored at construction. Every public field is a view that bind found beneath
   * this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params for the root
   * from. The caller must attach or return the root itself.
   */
  @NonNull
  public static FragmentCreditCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here by hand rather than by LayoutInflater. When attachToParent is true,
   * parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCreditCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params for the root from
    // the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.fragment_credit_calculator, parent, false);
    // The root is added before bind runs. With attachToParent true, a missing child makes bind
    // throw after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView and returns
   * null instead of throwing when no view has the id. The root itself must be a ConstraintLayout,
   * because the cast at the end otherwise throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentCreditCalculatorBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that failed. For
    // example, if card_credit_switch is absent, the first three lookups succeed, id equals
    // card_credit_switch at the break, and that name is reported even though later views may also
    // be missing.
    missingId: {
      id = R.id.button_retry;
      // The local variable's declared type fixes the generic return type. A view that has this id
      // but a different class therefore fails with ClassCastException at this assignment, not with
      // the missing-view exception.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.card_credit_amount_edit_text;
      TextInputEditText cardCreditAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditAmountEditText == null) {
        break missingId;
      }

      id = R.id.card_credit_amount_text_input;
      TextInputLayout cardCreditAmountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditAmountTextInput == null) {
        break missingId;
      }

      id = R.id.card_credit_switch;
      SwitchCompat cardCreditSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditSwitch == null) {
        break missingId;
      }

      id = R.id.card_icon_image_view;
      ImageView cardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardIconImageView == null) {
        break missingId;
      }

      id = R.id.cash_credit_amount_text_input;
      TextInputLayout cashCreditAmountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditAmountTextInput == null) {
        break missingId;
      }

      id = R.id.cash_credit_edit_text;
      TextInputEditText cashCreditEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditEditText == null) {
        break missingId;
      }

      id = R.id.cash_credit_month_edit_text;
      TextInputEditText cashCreditMonthEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditMonthEditText == null) {
        break missingId;
      }

      id = R.id.cash_credit_month_text_input;
      TextInputLayout cashCreditMonthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditMonthTextInput == null) {
        break missingId;
      }

      id = R.id.cash_credit_payment;
      TextView cashCreditPayment = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditPayment == null) {
        break missingId;
      }

      id = R.id.cash_credit_subtitle_text_view;
      TextView cashCreditSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.cash_credit_switch;
      SwitchCompat cashCreditSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cashCreditSwitch == null) {
        break missingId;
      }

      id = R.id.cash_icon_image_view;
      ImageView cashIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashIconImageView == null) {
        break missingId;
      }

      id = R.id.cash_title_text_view;
      TextView cashTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTextView == null) {
        break missingId;
      }

      id = R.id.cash_top_barrier;
      Barrier cashTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cashTopBarrier == null) {
        break missingId;
      }

      id = R.id.container_card_credit;
      ConstraintLayout containerCardCredit = ViewBindings.findChildViewById(rootView, id);
      if (containerCardCredit == null) {
        break missingId;
      }

      id = R.id.container_cash_credit;
      ConstraintLayout containerCashCredit = ViewBindings.findChildViewById(rootView, id);
      if (containerCashCredit == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.credit_card_subtitle_text_view;
      TextView creditCardSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.credit_card_title_text_view;
      TextView creditCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTitleTextView == null) {
        break missingId;
      }

      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_state_description;
      TextView errorStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStateDescription == null) {
        break missingId;
      }

      id = R.id.error_state_icon;
      ImageView errorStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorStateIcon == null) {
        break missingId;
      }

      id = R.id.error_state_title;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      id = R.id.helper_text_group;
      Group helperTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (helperTextGroup == null) {
        break missingId;
      }

      id = R.id.inputs_guideline;
      Guideline inputsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inputsGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // App-specific view classes are looked up the same way. The layout must declare a view of
      // this class, or a subclass, at this id.
      ProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      HornProgressView statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      id = R.id.text_helper_title;
      TextView textHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHelperTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.total_limit_approved_text_view;
      TextView totalLimitApprovedTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLimitApprovedTextView == null) {
        break missingId;
      }

      id = R.id.total_limit_text_view;
      TextView totalLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLimitTextView == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null. Returning here skips the
      // exception below, and the arguments follow the constructor's parameter order.
      return new FragmentCreditCalculatorBinding((ConstraintLayout) rootView, buttonRetry,
          cardCreditAmountEditText, cardCreditAmountTextInput, cardCreditSwitch, cardIconImageView,
          cashCreditAmountTextInput, cashCreditEditText, cashCreditMonthEditText,
          cashCreditMonthTextInput, cashCreditPayment, cashCreditSubtitleTextView, cashCreditSwitch,
          cashIconImageView, cashTitleTextView, cashTopBarrier, containerCardCredit,
          containerCashCredit, contentContainer, continueButton, creditCardSubtitleTextView,
          creditCardTitleTextView, errorContainer, errorStateDescription, errorStateIcon,
          errorStateTitle, helperTextGroup, inputsGuideline, progressBar, statusProgressBar,
          textHelperTitle, toolbar, topBarrier, totalLimitApprovedTextView, totalLimitTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id is unknown to rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull result of bind always holds and no partly
    // filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
