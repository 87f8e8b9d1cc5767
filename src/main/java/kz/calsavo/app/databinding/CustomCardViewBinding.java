/*
 * Gives typed access to the root ConstraintLayout of the custom_card_view layout and to 37 of its
 * children, so callers can reach them without repeated lookups. A caller either inflates the
 * layout through one of the two inflate overloads, both of which end in bind, or passes an already
 * inflated root straight to bind. bind finds every child by ID and hands them to the private
 * constructor, which only stores them, so every public field is non-null once an instance exists.
 * The binding keeps no state beyond these references, and bind changes no view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the same
 * view tree it was bound to.
 */
public final class CustomCardViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which exposes it as a ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView additionalLayoutName;

  @NonNull
  public final AppCompatImageView cardLayout;

  @NonNull
  public final AppCompatTextView cardName;

  /**
   * Barriers and guidelines only position other children, but they are bound like any other child,
   * so a layout that drops one of them makes bind fail.
   */
  @NonNull
  public final Barrier cardNameBarrier;

  @NonNull
  public final AppCompatTextView cardNameSide;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final Barrier cardNumberBarrier;

  @NonNull
  public final AppCompatTextView debtLayoutTitle;

  @NonNull
  public final AppCompatTextView debtLayoutValue;

  @NonNull
  public final AppCompatTextView depositLayoutSumTitle;

  @NonNull
  public final AppCompatTextView depositLayoutSumValue;

  @NonNull
  public final AppCompatTextView expDate;

  @NonNull
  public final Barrier forteBarrier;

  @NonNull
  public final AppCompatImageView forteLogo;

  @NonNull
  public final AppCompatTextView forteText;

  /**
   * All six guidelines are required; bind throws if any one of them is absent from the tree.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCardName;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView loanLayoutPercent;

  @NonNull
  public final AppCompatTextView loanLayoutPercentValue;

  @NonNull
  public final AppCompatTextView loanLayoutSpentLimit;

  @NonNull
  public final AppCompatTextView loanLayoutSpentLimitValue;

  @NonNull
  public final AppCompatTextView loanLayoutUserLimit;

  @NonNull
  public final AppCompatTextView loanLayoutUserLimitValue;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final AppCompatTextView platinumText;

  /**
   * Declared as a plain View, so a child with this ID passes whatever its widget class is; every
   * other field demands its exact type.
   */
  @NonNull
  public final View statusArea;

  @NonNull
  public final AppCompatImageView statusBlockImage;

  @NonNull
  public final LinearLayoutCompat statusBlockLayout;

  @NonNull
  public final AppCompatTextView statusBlockText;

  @NonNull
  public final AppCompatImageView statusHiddenImage;

  @NonNull
  public final LinearLayoutCompat statusHiddenLayout;

  @NonNull
  public final AppCompatTextView statusHiddenText;

  @NonNull
  public final AppCompatTextView textCvv;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them because bind has already rejected nulls.
   */
  private CustomCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView additionalLayoutName, @NonNull AppCompatImageView cardLayout,
      @NonNull AppCompatTextView cardName, @NonNull Barrier cardNameBarrier,
      @NonNull AppCompatTextView cardNameSide, @NonNull AppCompatTextView cardNumber,
      @NonNull Barrier cardNumberBarrier, @NonNull AppCompatTextView debtLayoutTitle,
      @NonNull AppCompatTextView debtLayoutValue, @NonNull AppCompatTextView depositLayoutSumTitle,
      @NonNull AppCompatTextView depositLayoutSumValue, @NonNull AppCompatTextView expDate,
      @NonNull Barrier forteBarrier, @NonNull AppCompatImageView forteLogo,
      @NonNull AppCompatTextView forteText, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCardName, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull AppCompatTextView loanLayoutPercent,
      @NonNull AppCompatTextView loanLayoutPercentValue,
      @NonNull AppCompatTextView loanLayoutSpentLimit,
      @NonNull AppCompatTextView loanLayoutSpentLimitValue,
      @NonNull AppCompatTextView loanLayoutUserLimit,
      @NonNull AppCompatTextView loanLayoutUserLimitValue,
      @NonNull AppCompatImageView paymentImage, @NonNull AppCompatTextView platinumText,
      @NonNull View statusArea, @NonNull AppCompatImageView statusBlockImage,
      @NonNull LinearLayoutCompat statusBlockLayout, @NonNull AppCompatTextView statusBlockText,
      @NonNull AppCompatImageView statusHiddenImage,
      @NonNull LinearLayoutCompat statusHiddenLayout, @NonNull AppCompatTextView statusHiddenText,
      @NonNull AppCompatTextView textCvv) {
    this.rootView = rootView;
    this.additionalLayoutName = additionalLayoutName;
    this.cardLayout = cardLayout;
    this.cardName = cardName;
    this.cardNameBarrier = cardNameBarrier;
    this.cardNameSide = cardNameSide;
    this.cardNumber = cardNumber;
    this.cardNumberBarrier = cardNumberBarrier;
    this.debtLayoutTitle = debtLayoutTitle;
    this.debtLayoutValue = debtLayoutValue;
    this.depositLayoutSumTitle = depositLayoutSumTitle;
    this.depositLayoutSumValue = depositLayoutSumValue;
    this.expDate = expDate;
    this.forteBarrier = forteBarrier;
    this.forteLogo = forteLogo;
    this.forteText = forteText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCardName = guidelineCardName;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.loanLayoutPercent = loanLayoutPercent;
    this.loanLayoutPercentValue = loanLayoutPercentValue;
    this.loanLayoutSpentLimit = loanLayoutSpentLimit;
    this.loanLayoutSpentLimitValue = loanLayoutSpentLimitValue;
    this.loanLayoutUserLimit = loanLayoutUserLimit;
    this.loanLayoutUserLimitValue = loanLayoutUserLimitValue;
    this.paymentImage = paymentImage;
    this.platinumText = platinumText;
    this.statusArea = statusArea;
    this.statusBlockImage = statusBlockImage;
    this.statusBlockLayout = statusBlockLayout;
    this.statusBlockText = statusBlockText;
    this.statusHiddenImage = statusHiddenImage;
    this.statusHiddenLayout = statusHiddenLayout;
    this.statusHiddenText = statusHiddenText;
    this.textCvv = textCvv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the result is detached, and the XML root's layout_ attributes get no
   * LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static CustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static CustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching LayoutParams; false keeps the
    // inflater from attaching, so it returns the layout root that bind needs rather than the
    // parent.
    View root = inflater.inflate(R.layout.custom_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; otherwise the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static CustomCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the ID that
    // failed. For example, if additional_layout_name and card_layout are found but card_name is
    // not, id is R.id.card_name when the block exits.
    missingId: {
      id = R.id.additional_layout_name;
      // findChildViewById searches only the root's children and their subtrees, so the root's own
      // ID never matches. A child found under the right ID but of another class fails the
      // assignment's cast with ClassCastException rather than reaching the missing-ID throw.
      AppCompatTextView additionalLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayoutName == null) {
        break missingId;
      }

      id = R.id.card_layout;
      AppCompatImageView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_name;
      AppCompatTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_name_barrier;
      Barrier cardNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardNameBarrier == null) {
        break missingId;
      }

      id = R.id.card_name_side;
      AppCompatTextView cardNameSide = ViewBindings.findChildViewById(rootView, id);
      if (cardNameSide == null) {
        break missingId;
      }

      id = R.id.card_number;
      AppCompatTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_barrier;
      Barrier cardNumberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberBarrier == null) {
        break missingId;
      }

      id = R.id.debt_layout_title;
      AppCompatTextView debtLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtLayoutTitle == null) {
        break missingId;
      }

      id = R.id.debt_layout_value;
      AppCompatTextView debtLayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (debtLayoutValue == null) {
        break missingId;
      }

      id = R.id.deposit_layout_sum_title;
      AppCompatTextView depositLayoutSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositLayoutSumTitle == null) {
        break missingId;
      }

      id = R.id.deposit_layout_sum_value;
      AppCompatTextView depositLayoutSumValue = ViewBindings.findChildViewById(rootView, id);
      if (depositLayoutSumValue == null) {
        break missingId;
      }

      id = R.id.exp_date;
      AppCompatTextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.forte_barrier;
      Barrier forteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (forteBarrier == null) {
        break missingId;
      }

      id = R.id.forte_logo;
      AppCompatImageView forteLogo = ViewBindings.findChildViewById(rootView, id);
      if (forteLogo == null) {
        break missingId;
      }

      id = R.id.forte_text;
      AppCompatTextView forteText = ViewBindings.findChildViewById(rootView, id);
      if (forteText == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_card_name;
      Guideline guidelineCardName = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardName == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.loan_layout_percent;
      AppCompatTextView loanLayoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutPercent == null) {
        break missingId;
      }

      id = R.id.loan_layout_percent_value;
      AppCompatTextView loanLayoutPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutPercentValue == null) {
        break missingId;
      }

      id = R.id.loan_layout_spent_limit;
      AppCompatTextView loanLayoutSpentLimit = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutSpentLimit == null) {
        break missingId;
      }

      id = R.id.loan_layout_spent_limit_value;
      AppCompatTextView loanLayoutSpentLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutSpentLimitValue == null) {
        break missingId;
      }

      id = R.id.loan_layout_user_limit;
      AppCompatTextView loanLayoutUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutUserLimit == null) {
        break missingId;
      }

      id = R.id.loan_layout_user_limit_value;
      AppCompatTextView loanLayoutUserLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutUserLimitValue == null) {
        break missingId;
      }

      id = R.id.payment_image;
      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.platinum_text;
      AppCompatTextView platinumText = ViewBindings.findChildViewById(rootView, id);
      if (platinumText == null) {
        break missingId;
      }

      id = R.id.status_area;
      // The last lookups run in field order, so when several views are missing, the one declared
      // first is the one reported.
      View statusArea = ViewBindings.findChildViewById(rootView, id);
      if (statusArea == null) {
        break missingId;
      }

      id = R.id.status_block_image;
      AppCompatImageView statusBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (statusBlockImage == null) {
        break missingId;
      }

      id = R.id.status_block_layout;
      LinearLayoutCompat statusBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBlockLayout == null) {
        break missingId;
      }

      id = R.id.status_block_text;
      AppCompatTextView statusBlockText = ViewBindings.findChildViewById(rootView, id);
      if (statusBlockText == null) {
        break missingId;
      }

      id = R.id.status_hidden_image;
      AppCompatImageView statusHiddenImage = ViewBindings.findChildViewById(rootView, id);
      if (statusHiddenImage == null) {
        break missingId;
      }

      id = R.id.status_hidden_layout;
      LinearLayoutCompat statusHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusHiddenLayout == null) {
        break missingId;
      }

      id = R.id.status_hidden_text;
      AppCompatTextView statusHiddenText = ViewBindings.findChildViewById(rootView, id);
      if (statusHiddenText == null) {
        break missingId;
      }

      id = R.id.text_cvv;
      AppCompatTextView textCvv = ViewBindings.findChildViewById(rootView, id);
      if (textCvv == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeeded, so the constructor never receives a null.
      return new CustomCardViewBinding((ConstraintLayout) rootView, additionalLayoutName,
          cardLayout, cardName, cardNameBarrier, cardNameSide, cardNumber, cardNumberBarrier,
          debtLayoutTitle, debtLayoutValue, depositLayoutSumTitle, depositLayoutSumValue, expDate,
          forteBarrier, forteLogo, forteText, guidelineBottom, guidelineCardName, guidelineCenter,
          guidelineEnd, guidelineStart, guidelineTop, loanLayoutPercent, loanLayoutPercentValue,
          loanLayoutSpentLimit, loanLayoutSpentLimitValue, loanLayoutUserLimit,
          loanLayoutUserLimitValue, paymentImage, platinumText, statusArea, statusBlockImage,
          statusBlockLayout, statusBlockText, statusHiddenImage, statusHiddenLayout,
          statusHiddenText, textCvv);
    }
    // getResourceName turns the int ID into its full package:type/entry name, such as
    // kz.calsavo.app:id/card_name, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
