/*
 * Builds typed references to the views of the fragment_pay_service layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * looks up every required descendant by id and either constructs the binding or throws, naming the
 * first id it could not find. Two entries, the amount block and the bonus payment block, are
 * wrapped in their own binding classes by passing the found view to their bind. Once constructed,
 * every field is final and non-null, so callers read views straight from the fields.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

/**
 * Holds one public final field per looked-up view plus the private root. The constructor is
 * private, so instances come only from bind and a caller never sees a partly filled binding.
 */
public final class FragmentPayServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView accountBalanceLabel;

  @NonNull
  public final LinearLayout accountBalanceLayout;

  /**
   * Not a view but the binding of the view with id amountLayout, made by LayoutAmountBinding.bind.
   * Its own fields give access to the views inside that block.
   */
  @NonNull
  public final LayoutAmountBinding amountLayout;

  @NonNull
  public final LinearLayout balanceError;

  /**
   * Binding for the view found by id bonus_payment_layout, built with
   * BonusPaymentLayoutBinding.bind.
   */
  @NonNull
  public final BonusPaymentLayoutBinding bonusPaymentLayout;

  @NonNull
  public final TextInputEditText cardHolderName;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText expirationDateInput;

  @NonNull
  public final LinearLayout l0layout;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout limitError;

  @NonNull
  public final TextView maxLimitText;

  @NonNull
  public final TextView minLimitText;

  @NonNull
  public final LinearLayout minMaxLimit;

  @NonNull
  public final TextView nonEditableAmount;

  @NonNull
  public final ConstraintLayout nonEditableAmountLayout;

  @NonNull
  public final TextView notEditableAmountTextLabel;

  @NonNull
  public final TextView otherBankName;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sourceAva;

  @NonNull
  public final TextView sourceCardNameAndBalance;

  @NonNull
  public final TextView sourceCardNumber;

  @NonNull
  public final TextView sourceDefault;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final ImageView sourcePaymentSystem;

  @NonNull
  public final ConstraintLayout sourceProductLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvDestination;

  private FragmentPayServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalance, @NonNull TextView accountBalanceLabel,
      @NonNull LinearLayout accountBalanceLayout, @NonNull LayoutAmountBinding amountLayout,
      @NonNull LinearLayout balanceError, @NonNull BonusPaymentLayoutBinding bonusPaymentLayout,
      @NonNull TextInputEditText cardHolderName, @NonNull TextInputEditText cardNumber,
      @NonNull ImageView chevron, @NonNull TextInputEditText cvvInput,
      @NonNull LinearLayout destinationLayout, @NonNull TextView errorText,
      @NonNull TextInputEditText expirationDateInput, @NonNull LinearLayout l0layout,
      @NonNull TextView label, @NonNull LinearLayout limitError, @NonNull TextView maxLimitText,
      @NonNull TextView minLimitText, @NonNull LinearLayout minMaxLimit,
      @NonNull TextView nonEditableAmount, @NonNull ConstraintLayout nonEditableAmountLayout,
      @NonNull TextView notEditableAmountTextLabel, @NonNull TextView otherBankName,
      @NonNull Button payButton, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView sourceAva,
      @NonNull TextView sourceCardNameAndBalance, @NonNull TextView sourceCardNumber,
      @NonNull TextView sourceDefault, @NonNull TextView sourceLabel,
      @NonNull LinearLayout sourceLayout, @NonNull ImageView sourcePaymentSystem,
      @NonNull ConstraintLayout sourceProductLayout, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountBalanceLabel = accountBalanceLabel;
    this.accountBalanceLayout = accountBalanceLayout;
    this.amountLayout = amountLayout;
    this.balanceError = balanceError;
    this.bonusPaymentLayout = bonusPaymentLayout;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.chevron = chevron;
    this.cvvInput = cvvInput;
    this.destinationLayout = destinationLayout;
    this.errorText = errorText;
    this.expirationDateInput = expirationDateInput;
    this.l0layout = l0layout;
    this.label = label;
    this.limitError = limitError;
    this.maxLimitText = maxLimitText;
    this.minLimitText = minLimitText;
    this.minMaxLimit = minMaxLimit;
    this.nonEditableAmount = nonEditableAmount;
    this.nonEditableAmountLayout = nonEditableAmountLayout;
    this.notEditableAmountTextLabel = notEditableAmountTextLabel;
    this.otherBankName = otherBankName;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sourceAva = sourceAva;
    this.sourceCardNameAndBalance = sourceCardNameAndBalance;
    this.sourceCardNumber = sourceCardNumber;
    this.sourceDefault = sourceDefault;
    this.sourceLabel = sourceLabel;
    this.sourceLayout = sourceLayout;
    this.sourcePaymentSystem = sourcePaymentSystem;
    this.sourceProductLayout = sourceProductLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvDestination = tvDestination;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no container
   * to be resolved against. Use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater read the root's layout attributes against it. attachToParent
   * true needs a non-null parent, since the code calls parent.addView directly.
   */
  @NonNull
  public static FragmentPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below. That way the returned view is the
    // inflated root itself rather than the parent, which is what bind needs to search and to cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_pay_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces here as the exception from bind, after the
    // view may already have been added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order with ViewBindings.findChildViewById, which returns
   * null when no descendant of rootView has that id. The first null jumps out of the labeled
   * block, leaving that id in id. For example, if chevron and payButton are both absent, chevron
   * is checked first, so the error names only chevron. The binding is built only if all lookups
   * succeed.
   */
  @NonNull
  public static FragmentPayServiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in `id`.
    int id;
    // A labeled block rather than a loop: break missingId skips the rest of the block, including
    // the return, and lands on the error lines after it.
    missingId: {
      // Each step sets id before its lookup, so on a break id still holds the id that failed.
      id = R.id.accountBalance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.accountBalanceLabel;
      TextView accountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.accountBalanceLayout;
      LinearLayout accountBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLayout == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      // Found as a plain View because the field keeps the block's binding, not the view;
      // LayoutAmountBinding.bind turns it into that binding.
      View amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything LayoutAmountBinding.bind raises surfaces before
      // the remaining ids are checked.
      LayoutAmountBinding binding_amountLayout = LayoutAmountBinding.bind(amountLayout);

      id = R.id.balanceError;
      LinearLayout balanceError = ViewBindings.findChildViewById(rootView, id);
      if (balanceError == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is bonusPaymentLayout, so renaming the id
      // in the layout means changing this reference.
      id = R.id.bonus_payment_layout;
      View bonusPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusPaymentLayout == null) {
        break missingId;
      }
      BonusPaymentLayoutBinding binding_bonusPaymentLayout = BonusPaymentLayoutBinding.bind(bonusPaymentLayout);

      id = R.id.cardHolderName;
      TextInputEditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cvvInput;
      TextInputEditText cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.expirationDateInput;
      TextInputEditText expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.l0layout;
      LinearLayout l0layout = ViewBindings.findChildViewById(rootView, id);
      if (l0layout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.limitError;
      LinearLayout limitError = ViewBindings.findChildViewById(rootView, id);
      if (limitError == null) {
        break missingId;
      }

      id = R.id.maxLimitText;
      TextView maxLimitText = ViewBindings.findChildViewById(rootView, id);
      if (maxLimitText == null) {
        break missingId;
      }

      id = R.id.minLimitText;
      TextView minLimitText = ViewBindings.findChildViewById(rootView, id);
      if (minLimitText == null) {
        break missingId;
      }

      id = R.id.minMaxLimit;
      LinearLayout minMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (minMaxLimit == null) {
        break missingId;
      }

      id = R.id.nonEditableAmount;
      TextView nonEditableAmount = ViewBindings.findChildViewById(rootView, id);
      if (nonEditableAmount == null) {
        break missingId;
      }

      id = R.id.nonEditableAmountLayout;
      ConstraintLayout nonEditableAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonEditableAmountLayout == null) {
        break missingId;
      }

      id = R.id.notEditableAmountTextLabel;
      TextView notEditableAmountTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (notEditableAmountTextLabel == null) {
        break missingId;
      }

      id = R.id.otherBankName;
      TextView otherBankName = ViewBindings.findChildViewById(rootView, id);
      if (otherBankName == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Id scroll_view maps to the field scrollView.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sourceAva;
      ImageView sourceAva = ViewBindings.findChildViewById(rootView, id);
      if (sourceAva == null) {
        break missingId;
      }

      id = R.id.sourceCardNameAndBalance;
      TextView sourceCardNameAndBalance = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardNameAndBalance == null) {
        break missingId;
      }

      id = R.id.sourceCardNumber;
      TextView sourceCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardNumber == null) {
        break missingId;
      }

      id = R.id.sourceDefault;
      TextView sourceDefault = ViewBindings.findChildViewById(rootView, id);
      if (sourceDefault == null) {
        break missingId;
      }

      id = R.id.sourceLabel;
      TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.sourcePaymentSystem;
      ImageView sourcePaymentSystem = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaymentSystem == null) {
        break missingId;
      }

      id = R.id.sourceProductLayout;
      ConstraintLayout sourceProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceProductLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // bind expects rootView to be a ConstraintLayout; a root of any other type that contains all
      // the ids still fails at this cast with ClassCastException.
      return new FragmentPayServiceBinding((ConstraintLayout) rootView, accountBalance,
          accountBalanceLabel, accountBalanceLayout, binding_amountLayout, balanceError,
          binding_bonusPaymentLayout, cardHolderName, cardNumber, chevron, cvvInput,
          destinationLayout, errorText, expirationDateInput, l0layout, label, limitError,
          maxLimitText, minLimitText, minMaxLimit, nonEditableAmount, nonEditableAmountLayout,
          notEditableAmountTextLabel, otherBankName, payButton, recyclerView, scrollView, sourceAva,
          sourceCardNameAndBalance, sourceCardNumber, sourceDefault, sourceLabel, sourceLayout,
          sourcePaymentSystem, sourceProductLayout, toolbarLayout, tvDestination);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, so a missing pay button gives a message ending in :id/payButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller handling the missing-view case must catch that
    // type. The message carries the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
