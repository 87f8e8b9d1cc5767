/*
 * Binds the calculations layout, a ConstraintLayout of titles and values for commission, exchange
 * rate, total and write-off, to typed fields. Besides text views it exposes two Barriers, a Group
 * and a Guideline. These ConstraintLayout helpers are Views too, so bind finds them by id like any
 * other child. bind checks all twelve children in declaration order, builds the binding only if
 * every one exists, and otherwise throws naming the first one missing. The instance holds final
 * references only, so callers read or change the views directly through its fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class GoldenCrownCalculationsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier positions against the edge of the views it references; it is bound so code can reach
   * it, though it shows nothing itself.
   */
  @NonNull
  public final Barrier commissionBarrier;

  /**
   * Changing this Group's visibility applies it to every view the Group references in the layout,
   * so exchange-rate rows can be shown or hidden together.
   */
  @NonNull
  public final Group exchangeRateGroup;

  @NonNull
  public final Barrier goldenCrownRateBarrier;

  @NonNull
  public final TextView tvCommissionSum;

  @NonNull
  public final TextView tvCommissionTitle;

  @NonNull
  public final TextView tvExchangeRateTitle;

  @NonNull
  public final TextView tvExchangeRateValue;

  @NonNull
  public final TextView tvGoldenCrownRateTitle;

  @NonNull
  public final TextView tvTotalSum;

  @NonNull
  public final TextView tvTotalSumTitle;

  @NonNull
  public final TextView tvWriteOffTitle;

  /**
   * A Guideline is an invisible positioning helper; it is still required by bind, so removing it
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private GoldenCrownCalculationsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier commissionBarrier, @NonNull Group exchangeRateGroup,
      @NonNull Barrier goldenCrownRateBarrier, @NonNull TextView tvCommissionSum,
      @NonNull TextView tvCommissionTitle, @NonNull TextView tvExchangeRateTitle,
      @NonNull TextView tvExchangeRateValue, @NonNull TextView tvGoldenCrownRateTitle,
      @NonNull TextView tvTotalSum, @NonNull TextView tvTotalSumTitle,
      @NonNull TextView tvWriteOffTitle, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.commissionBarrier = commissionBarrier;
    this.exchangeRateGroup = exchangeRateGroup;
    this.goldenCrownRateBarrier = goldenCrownRateBarrier;
    this.tvCommissionSum = tvCommissionSum;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvExchangeRateTitle = tvExchangeRateTitle;
    this.tvExchangeRateValue = tvExchangeRateValue;
    this.tvGoldenCrownRateTitle = tvGoldenCrownRateTitle;
    this.tvTotalSum = tvTotalSum;
    this.tvTotalSumTitle = tvTotalSumTitle;
    this.tvWriteOffTitle = tvWriteOffTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldenCrownCalculationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldenCrownCalculationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is wanted, so the parent only provides
    // LayoutParams; addView below attaches, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.golden_crown_calculations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldenCrownCalculationsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Helpers are checked before text views because lookups follow declaration order. A layout
    // missing both commissionBarrier and tvTotalSum therefore reports commissionBarrier, the first
    // failure.
    missingId: {
      id = R.id.commissionBarrier;
      Barrier commissionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commissionBarrier == null) {
        break missingId;
      }

      id = R.id.exchangeRateGroup;
      Group exchangeRateGroup = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateGroup == null) {
        break missingId;
      }

      id = R.id.goldenCrownRateBarrier;
      Barrier goldenCrownRateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (goldenCrownRateBarrier == null) {
        break missingId;
      }

      id = R.id.tvCommissionSum;
      TextView tvCommissionSum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSum == null) {
        break missingId;
      }

      id = R.id.tvCommissionTitle;
      TextView tvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionTitle == null) {
        break missingId;
      }

      id = R.id.tvExchangeRateTitle;
      TextView tvExchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateTitle == null) {
        break missingId;
      }

      id = R.id.tvExchangeRateValue;
      TextView tvExchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateValue == null) {
        break missingId;
      }

      id = R.id.tvGoldenCrownRateTitle;
      TextView tvGoldenCrownRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenCrownRateTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSum;
      TextView tvTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSum == null) {
        break missingId;
      }

      id = R.id.tvTotalSumTitle;
      TextView tvTotalSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSumTitle == null) {
        break missingId;
      }

      id = R.id.tvWriteOffTitle;
      TextView tvWriteOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffTitle == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new GoldenCrownCalculationsLayoutBinding((ConstraintLayout) rootView,
          commissionBarrier, exchangeRateGroup, goldenCrownRateBarrier, tvCommissionSum,
          tvCommissionTitle, tvExchangeRateTitle, tvExchangeRateValue, tvGoldenCrownRateTitle,
          tvTotalSum, tvTotalSumTitle, tvWriteOffTitle, verticalGuideline);
    }
    // id names the lookup that broke out of the block; getResourceName converts it to a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
