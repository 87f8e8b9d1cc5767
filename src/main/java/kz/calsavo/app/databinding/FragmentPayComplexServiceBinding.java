/*
 * Builds typed references to the views of the fragment_pay_complex_service layout, either by
 * inflating that layout or by wrapping a view tree that already exists. Both inflate overloads end
 * in bind, which looks up 36 required ids under the root one at a time and stops at the first one
 * it cannot find. On success, the private constructor stores every reference in a final field, and
 * two sub-layouts are wrapped in their own binding types. No state changes after construction;
 * getRoot hands back the same root view that was bound.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import kz.calsavo.app.R;

/**
 * Implements ViewBinding so callers can reach the root through getRoot without knowing the
 * concrete type. Every public field is final and is set once by the private constructor, and only
 * bind calls that constructor. So in any instance that exists, each field refers to a view that
 * passed bind's null check.
 */
public final class FragmentPayComplexServiceBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind
     * casts the root view to that class before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * amount is a plain EditText, while the card fields below are TextInputEditText, a subclass of
     * EditText. Code that needs TextInputEditText-only calls must use those fields, not this one.
     */
    @NonNull
    public final EditText amount;

    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final TextView amountTitleText;

    @NonNull
    public final LinearLayout balanceError;

    /**
     * Holds a binding object, not a view. The view with id bonus_payment_layout is wrapped by
     * BonusPaymentLayoutBinding.bind during bind, so its inner views are reached through this
     * object.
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
    public final ConstraintLayout destination;

    @NonNull
    public final TextInputEditText expirationDateInput;

    @NonNull
    public final LinearLayout l0layout;

    @NonNull
    public final TextView label;

    /**
     * A plain ConstraintLayout found by id layoutAmount. Keep it apart from paymentLayout, which
     * is a LayoutAmountBinding built from a different id.
     */
    @NonNull
    public final ConstraintLayout layoutAmount;

    @NonNull
    public final LinearLayout layoutDestination;

    @NonNull
    public final LinearLayout layoutSource;

    @NonNull
    public final TextView maxLimitText;

    @NonNull
    public final TextView minLimitText;

    @NonNull
    public final LinearLayout minMaxLimitLayout;

    @NonNull
    public final Button pay;

    /**
     * Built from the view with id paymentLayout, so the field name follows the id, not its
     * LayoutAmountBinding type.
     */
    @NonNull
    public final LayoutAmountBinding paymentLayout;

    /**
     * Ids with underscores map to camelCase fields here, for example scroll_view to scrollView and
     * min_max_limit_layout to minMaxLimitLayout. The R.id names used in bind are the ones to match
     * when an id changes.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView serviceCategoryName;

    @NonNull
    public final ImageView serviceChevron;

    @NonNull
    public final TextView serviceDetails;

    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final ConstraintLayout source;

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
    public final ImageView sourcePaymentSystem;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final MaterialToolbar toolbarLayout;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded, and no checks
     * are repeated here. The parameter order must match the call in bind exactly. Many parameters
     * share a type such as TextView or ImageView, so two swapped arguments still compile but wire
     * the wrong view into a field.
     */
    private FragmentPayComplexServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText amount, @NonNull LinearLayout amountLayout,
            @NonNull TextView amountTitleText, @NonNull LinearLayout balanceError,
            @NonNull BonusPaymentLayoutBinding bonusPaymentLayout,
            @NonNull TextInputEditText cardHolderName, @NonNull TextInputEditText cardNumber,
            @NonNull ImageView chevron, @NonNull TextInputEditText cvvInput,
            @NonNull ConstraintLayout destination,
            @NonNull TextInputEditText expirationDateInput, @NonNull LinearLayout l0layout,
            @NonNull TextView label, @NonNull ConstraintLayout layoutAmount,
            @NonNull LinearLayout layoutDestination, @NonNull LinearLayout layoutSource,
            @NonNull TextView maxLimitText, @NonNull TextView minLimitText,
            @NonNull LinearLayout minMaxLimitLayout, @NonNull Button pay,
            @NonNull LayoutAmountBinding paymentLayout, @NonNull NestedScrollView scrollView,
            @NonNull TextView serviceCategoryName, @NonNull ImageView serviceChevron,
            @NonNull TextView serviceDetails, @NonNull ImageView serviceIcon,
            @NonNull TextView serviceName, @NonNull ConstraintLayout source,
            @NonNull ImageView sourceAva, @NonNull TextView sourceCardNameAndBalance,
            @NonNull TextView sourceCardNumber, @NonNull TextView sourceDefault,
            @NonNull TextView sourceLabel, @NonNull ImageView sourcePaymentSystem,
            @NonNull TextView textLabel, @NonNull MaterialToolbar toolbarLayout) {
        this.rootView = rootView;
        this.amount = amount;
        this.amountLayout = amountLayout;
        this.amountTitleText = amountTitleText;
        this.balanceError = balanceError;
        this.bonusPaymentLayout = bonusPaymentLayout;
        this.cardHolderName = cardHolderName;
        this.cardNumber = cardNumber;
        this.chevron = chevron;
        this.cvvInput = cvvInput;
        this.destination = destination;
        this.expirationDateInput = expirationDateInput;
        this.l0layout = l0layout;
        this.label = label;
        this.layoutAmount = layoutAmount;
        this.layoutDestination = layoutDestination;
        this.layoutSource = layoutSource;
        this.maxLimitText = maxLimitText;
        this.minLimitText = minLimitText;
        this.minMaxLimitLayout = minMaxLimitLayout;
        this.pay = pay;
        this.paymentLayout = paymentLayout;
        this.scrollView = scrollView;
        this.serviceCategoryName = serviceCategoryName;
        this.serviceChevron = serviceChevron;
        this.serviceDetails = serviceDetails;
        this.serviceIcon = serviceIcon;
        this.serviceName = serviceName;
        this.source = source;
        this.sourceAva = sourceAva;
        this.sourceCardNameAndBalance = sourceCardNameAndBalance;
        this.sourceCardNumber = sourceCardNumber;
        this.sourceDefault = sourceDefault;
        this.sourceLabel = sourceLabel;
        this.sourcePaymentSystem = sourcePaymentSystem;
        this.textLabel = textLabel;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Returns the view that was passed to bind, already cast to ConstraintLayout, and the same
     * object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not build
     * layout params for the root from its layout attributes, and the caller receives a detached
     * tree to attach itself.
     */
    @NonNull
    public static FragmentPayComplexServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentPayComplexServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Attaching
        // inside inflate would make it return the parent instead of the inflated root, and bind
        // needs the root. The parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_pay_complex_service, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so when attachToParent is true and a view is missing,
            // the root is already in the parent when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere. rootView must be a ConstraintLayout, but that cast
     * happens only after every lookup succeeds, so a missing id is reported before a wrong root
     * class would be.
     */
    @NonNull
    public static FragmentPayComplexServiceBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id kept for the error message.
        int id;
        // The labeled block returns from inside on success. The only way to reach the code after
        // it is a break, so everything past the block is the failure path, and id then holds the
        // id that was last tried.
        missingId: {
            // id is set before each lookup so that a break right after carries that exact id out
            // of the block.
            id = R.id.amount;
            // The generic result of findChildViewById takes its type from the local variable. A
            // view found under this id that is not an EditText therefore fails with
            // ClassCastException here, not through the missing-id path.
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amountLayout;
            LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.amountTitleText;
            TextView amountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (amountTitleText == null) {
                break missingId;
            }

            id = R.id.balanceError;
            LinearLayout balanceError = ViewBindings.findChildViewById(rootView, id);
            if (balanceError == null) {
                break missingId;
            }

            // Looked up as a plain View because only the sub-layout's own binding knows the views
            // inside it.
            id = R.id.bonus_payment_layout;
            View bonusPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bonusPaymentLayout == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining lookups. Anything it throws
            // propagates from here unchanged and is not turned into the missing-view message at
            // the end.
            BonusPaymentLayoutBinding bonusPaymentLayoutBinding = BonusPaymentLayoutBinding.bind(bonusPaymentLayout);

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

            id = R.id.destination;
            ConstraintLayout destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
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

            id = R.id.layoutAmount;
            ConstraintLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmount == null) {
                break missingId;
            }

            id = R.id.layoutDestination;
            LinearLayout layoutDestination = ViewBindings.findChildViewById(rootView, id);
            if (layoutDestination == null) {
                break missingId;
            }

            id = R.id.layoutSource;
            LinearLayout layoutSource = ViewBindings.findChildViewById(rootView, id);
            if (layoutSource == null) {
                break missingId;
            }

            id = R.id.max_limit_text;
            TextView maxLimitText = ViewBindings.findChildViewById(rootView, id);
            if (maxLimitText == null) {
                break missingId;
            }

            id = R.id.min_limit_text;
            TextView minLimitText = ViewBindings.findChildViewById(rootView, id);
            if (minLimitText == null) {
                break missingId;
            }

            id = R.id.min_max_limit_layout;
            LinearLayout minMaxLimitLayout = ViewBindings.findChildViewById(rootView, id);
            if (minMaxLimitLayout == null) {
                break missingId;
            }

            id = R.id.pay;
            Button pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            // Same pattern as bonus_payment_layout: a plain View is found first and then wrapped.
            id = R.id.paymentLayout;
            View paymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentLayout == null) {
                break missingId;
            }
            // The resulting LayoutAmountBinding is what gets stored in the paymentLayout field;
            // the raw view is not kept.
            LayoutAmountBinding layoutAmountBinding = LayoutAmountBinding.bind(paymentLayout);

            // The id here is scroll_view while the local and the field are scrollView. The lookup
            // goes by the R.id name, not the field name.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serviceCategoryName;
            TextView serviceCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (serviceCategoryName == null) {
                break missingId;
            }

            id = R.id.serviceChevron;
            ImageView serviceChevron = ViewBindings.findChildViewById(rootView, id);
            if (serviceChevron == null) {
                break missingId;
            }

            id = R.id.serviceDetails;
            TextView serviceDetails = ViewBindings.findChildViewById(rootView, id);
            if (serviceDetails == null) {
                break missingId;
            }

            id = R.id.serviceIcon;
            ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.serviceName;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.source;
            ConstraintLayout source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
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

            id = R.id.sourcePaymentSystem;
            ImageView sourcePaymentSystem = ViewBindings.findChildViewById(rootView, id);
            if (sourcePaymentSystem == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // This is the last of the 36 lookups. Reaching the next statement means every required
            // view was found and both nested bindings were built.
            MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the bound root is another
            // kind of view. The two nested bindings are passed in place of their raw views, in the
            // constructor's parameter order.
            return new FragmentPayComplexServiceBinding((ConstraintLayout) rootView, amount,
                    amountLayout, amountTitleText, balanceError, bonusPaymentLayoutBinding,
                    cardHolderName, cardNumber, chevron, cvvInput, destination,
                    expirationDateInput, l0layout, label, layoutAmount, layoutDestination,
                    layoutSource, maxLimitText, minLimitText, minMaxLimitLayout, pay,
                    layoutAmountBinding, scrollView, serviceCategoryName, serviceChevron,
                    serviceDetails, serviceIcon, serviceName, source, sourceAva,
                    sourceCardNameAndBalance, sourceCardNumber, sourceDefault, sourceLabel,
                    sourcePaymentSystem, textLabel, toolbarLayout);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "kz.calsavo.app:id/pay", so the error names the exact id. Only the first missing view is
        // reported, in the order of the checks above.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of both inflate overloads receive it
        // without any throws clause. The message is the fixed prefix followed by the resource
        // name, for example "Missing required view with ID: kz.calsavo.app:id/pay".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
