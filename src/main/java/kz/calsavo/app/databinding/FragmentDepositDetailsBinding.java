/*
 * Wraps the inflated fragment_deposit_details layout, holding typed references to its
 * ConstraintLayout root and seventeen child views, so callers need no repeated lookups. Both
 * inflate overloads end in bind, which looks up every child id under the root in a fixed order and
 * passes the results to the private constructor. bind can also be given a view inflated elsewhere.
 * If a required id is absent, bind throws rather than returning a partly filled object.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomMultilineChipGroup;
import kz.calsavo.app.ui.forte_ui_kit.view.WhiteTabsLayoutView;

public final class FragmentDepositDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayoutView amountDollarEditText;

  @NonNull
  public final InputLayoutView amountEditText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CustomMultilineChipGroup durationLayout;

  @NonNull
  public final TextView effectiveRate;

  @NonNull
  public final ImageView effectiveRateImageView;

  @NonNull
  public final TextView effectiveRateLabel;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView minimumAmountText;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView paymentRate;

  @NonNull
  public final TextView paymentRateLabel;

  @NonNull
  public final TextView preliminaryCalculation;

  @NonNull
  public final TextView ratesText;

  /**
   * Same object as rootView. bind fills it by casting rootView, not by a child lookup, so it
   * refers to the layout's top view and not to a nested view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WhiteTabsLayoutView tabLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView yearlyRate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores them without checks.
   */
  private FragmentDepositDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayoutView amountDollarEditText, @NonNull InputLayoutView amountEditText,
      @NonNull TextView duration, @NonNull CustomMultilineChipGroup durationLayout,
      @NonNull TextView effectiveRate, @NonNull ImageView effectiveRateImageView,
      @NonNull TextView effectiveRateLabel, @NonNull TextView endText,
      @NonNull TextView minimumAmountText, @NonNull Button next, @NonNull TextView paymentRate,
      @NonNull TextView paymentRateLabel, @NonNull TextView preliminaryCalculation,
      @NonNull TextView ratesText, @NonNull ConstraintLayout root,
      @NonNull WhiteTabsLayoutView tabLayout, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView yearlyRate) {
    this.rootView = rootView;
    this.amountDollarEditText = amountDollarEditText;
    this.amountEditText = amountEditText;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.effectiveRate = effectiveRate;
    this.effectiveRateImageView = effectiveRateImageView;
    this.effectiveRateLabel = effectiveRateLabel;
    this.endText = endText;
    this.minimumAmountText = minimumAmountText;
    this.next = next;
    this.paymentRate = paymentRate;
    this.paymentRateLabel = paymentRateLabel;
    this.preliminaryCalculation = preliminaryCalculation;
    this.ratesText = ratesText;
    this.root = root;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.yearlyRate = yearlyRate;
  }

  /**
   * Returns the top-level view that was either inflated by inflate or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent is used only to build layout
   * params for the root, which addView then attaches. With attachToParent true the parent must be
   * non-null, or addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only when all are found.
   * The first absent one ends the search and becomes the reported id.
   */
  @NonNull
  public static FragmentDepositDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.amount_dollar_edit_text;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. The generic result is cast on assignment, so a view of an unrelated class under
      // this id fails with ClassCastException.
      InputLayoutView amountDollarEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountDollarEditText == null) {
        break missingId;
      }

      id = R.id.amount_edit_text;
      InputLayoutView amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      CustomMultilineChipGroup durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.effective_rate;
      TextView effectiveRate = ViewBindings.findChildViewById(rootView, id);
      if (effectiveRate == null) {
        break missingId;
      }

      id = R.id.effective_rate_image_view;
      ImageView effectiveRateImageView = ViewBindings.findChildViewById(rootView, id);
      if (effectiveRateImageView == null) {
        break missingId;
      }

      id = R.id.effective_rate_label;
      TextView effectiveRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (effectiveRateLabel == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.minimum_amount_text;
      TextView minimumAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minimumAmountText == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.payment_rate;
      TextView paymentRate = ViewBindings.findChildViewById(rootView, id);
      if (paymentRate == null) {
        break missingId;
      }

      id = R.id.payment_rate_label;
      TextView paymentRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentRateLabel == null) {
        break missingId;
      }

      id = R.id.preliminary_calculation;
      TextView preliminaryCalculation = ViewBindings.findChildViewById(rootView, id);
      if (preliminaryCalculation == null) {
        break missingId;
      }

      id = R.id.rates_text;
      TextView ratesText = ViewBindings.findChildViewById(rootView, id);
      if (ratesText == null) {
        break missingId;
      }

      // The cast happens here, in the middle of the checks. If rootView is not a ConstraintLayout,
      // this throws ClassCastException after the first fourteen ids were found and before
      // tabLayout, toolbarLayout and yearlyRate are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      WhiteTabsLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.yearlyRate;
      TextView yearlyRate = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentDepositDetailsBinding((ConstraintLayout) rootView, amountDollarEditText,
          amountEditText, duration, durationLayout, effectiveRate, effectiveRateImageView,
          effectiveRateLabel, endText, minimumAmountText, next, paymentRate, paymentRateLabel,
          preliminaryCalculation, ratesText, root, tabLayout, toolbarLayout, yearlyRate);
    }
    // getResourceName gives the full name, for example "kz.calsavo.app:id/next". The message then
    // reads "Missing required view with ID: kz.calsavo.app:id/next", thrown as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
