/*
 * Shows a deposit setup screen where the user picks a currency tab and a duration chip, types an
 * amount, sees the yearly income and then moves on to confirmation. onCreate reads the deposit
 * group and currency from the arguments. onViewCreated wires the listeners, builds the tabs, fills
 * the fields and builds the chips. Tab and chip selections change the shared currency and
 * durationValue, then call updateDeposit, which resets the amount to the deposit minimum.
 * onAmountChange and onAmountDollarChange mirror each other's field through toRate and recompute
 * income with calculation.
 */
package kz.calsavo.app.ui.products.issue.deposit.details

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.udojava.evalex.Expression
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.FragmentDepositDetailsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.registry.DepositGroup
import kz.calsavo.app.entity.registry.ProductName
import kz.calsavo.app.ui.forte_ui_kit.OnChipSelectedListener
import kz.calsavo.app.ui.products.issue.deposit.confirmation.DepositConfirmationFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class DepositDetailsFragment : BaseFragment(R.layout.fragment_deposit_details) {

    private val binding by viewBindingFragment(FragmentDepositDetailsBinding::bind)

    companion object {
        private const val CURRENCY_NUMBER = 2
        private const val TRAILING_ZEROS_PATTERN = "0.##"
        // Number of fractional digits kept when onAmountChange converts tenge to dollars.
        private const val PRECISION = 2
    }

    private val depositAnalytics by inject<DepositAnalytics>()

    /**
     * Stays null when the argument is missing or fails to unparcel; most entry points then return
     * early or navigate back.
     */
    private var depositGroup: DepositGroup? = null
    /**
     * Defaults to "KZT" when no currency argument is given; tab selection overwrites it, and it
     * decides the USD branches throughout.
     */
    private var currency = "KZT"
    /**
     * Duration of the selected chip; while null, getCurrentDeposit falls back to the first
     * deposit.
     */
    private var durationValue: Long? = null

    /**
     * Tenge per dollar: tenge divided by it gives dollars, and dollars multiplied by it give
     * tenge. It is read once, on first use.
     */
    private val toRate by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_currency_rate") as Double
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed parcel read is only logged, which leaves depositGroup null and makes the screen
        // skip its setup.
        try {
            arguments?.getParcelable<DepositGroup>("issue_product_registry")?.let {
                depositGroup = it
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        arguments?.getString("issue_currency")?.let {
            currency = it
        }
    }

    override fun onResume() {
        super.onResume()
        if (depositGroup == null) return
        // On return to the screen, the dollar field and income are rebuilt from whatever is in the
        // tenge field, forced because that field may not be focused.
        if (isCurrencyUSD()) {
            binding.amountDollarEditText.setHint(getString(R.string.deposit_sum_in_dollar))
            onAmountChange(handleInputText(binding.amountEditText.editTextInstance.text), true)
        }
    }

    private fun isCurrencyUSD() = currency == "USD"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the null check, so the toolbar back button still works
        // when there is no deposit group.
        initListeners()
        if (depositGroup == null) return
        initTablayout()
        initViews()
        updateDurationChips()
    }

    private fun updateDurationChips() = with(binding) {
        durationLayout.removeAllViews()
        val currencyGroup = depositGroup?.currencyGroups?.find { it.currency == currency }
        currencyGroup?.deposits?.forEach { deposit -> durationLayout.addChip(deposit.duration) }
        // Preselect the last duration offering the highest rate
        val maxRate = currencyGroup?.deposits?.maxBy { it.rate }?.rate
        // With rates 10, 12, 12 the chip at index 2 is selected. If there is no matching currency
        // group, null is passed.
        durationLayout.selectChip(currencyGroup?.deposits?.indexOfLast { it.rate == maxRate })
    }

    private fun initTablayout(): Unit = with(binding.tabLayout.getTabLayout()) {
        // With fewer than two currency groups no tabs or tab listener exist, so currency keeps its
        // argument value.
        if ((depositGroup?.currencyGroups?.size ?: 0) < 2) {
            binding.tabLayout.hide()
            return
        }
        depositGroup?.currencyGroups?.forEach {
            addTab(newTab().setText(it.currency))
        }
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    currency = it.text.toString()
                    updateDurationChips()
                    updateDeposit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The first added tab is selected before the listener exists. Selecting index 1 here fires
        // onTabSelected, which rebuilds the chips and the amount fields.
        if (isCurrencyUSD()) getTabAt(1)?.select()
    }

    private fun initViews() = with(binding) {
        yearlyRate.setText(Balance(0.0, currency).toString())
        val amountTying = amountEditText.editTextInstance
        val amountDollarTying = amountDollarEditText.editTextInstance
        amountTying.inputType = InputType.TYPE_CLASS_NUMBER
        amountTying.imeOptions = EditorInfo.IME_ACTION_DONE
        amountDollarTying.inputType = InputType.TYPE_CLASS_NUMBER
        amountDollarTying.imeOptions = EditorInfo.IME_ACTION_DONE
        // Minimum amounts come with spaces as group separators, so "100 000" becomes "100000"
        // before parsing.
        val minAmount = getCurrentDeposit().minAmount.replace(" ", "")
        if (isCurrencyUSD()) {
            amountDollarTying.setText(minAmount)
            onAmountDollarChange(minAmount.toDouble(), true)
        } else {
            // The forced call below is still needed, because the tenge watcher ignores changes
            // unless the field is focused.
            amountTying.requestFocus()
            amountTying.setText(minAmount)
            onAmountChange(minAmount.toDouble(), true)
        }
    }

    /**
     * Matches both currency and durationValue. Otherwise, for example before any chip is chosen,
     * it returns the first deposit of the first currency group, which may be in another currency.
     * It requires depositGroup to be non-null.
     */
    private fun getCurrentDeposit() =
        depositGroup?.currencyGroups?.find {
            it.currency == currency
        }?.deposits?.find {
            it.duration == durationValue
        } ?: depositGroup!!.currencyGroups.first().deposits.first()

    private fun updateDeposit() = with(binding) {
        val deposit = getCurrentDeposit()
        val effectiveRateProperties =
            deposit.properties.find { it.name == ProductName.EFFECTIVE_RATE }
        val paymentRateProperties =
            deposit.properties.find { it.name == ProductName.RATE }
        val currentCurrency = Currency.findByCurrency(currency)

        effectiveRate.setText(effectiveRateProperties?.value)
        paymentRate.setText(paymentRateProperties?.value)
        if (isCurrencyUSD()) {
            amountDollarEditText.show()
            minimumAmountText.show()
            ratesText.show()

            with(amountEditText) {
                setHelperText(null)
                amountDollarEditText.setHelperText(null)
                setHint(getString(R.string.deposit_sum_in_tenge))
            }
            amountDollarEditText.setHint(getString(R.string.deposit_sum_in_dollar))
            minimumAmountText.text =
                getString(R.string.min_amount, deposit.minAmount + " " + currentCurrency.symbol)
            // The rate is truncated for display, so 452.7 shows as 452.
            ratesText.text =
                getString(R.string.dollar_to_kzt, toRate.toInt())
            val minAmount = deposit.minAmount.replace(" ", "")
            val amountDollarTying = amountDollarEditText.editTextInstance

            amountDollarTying.setText(minAmount)

            // Setting the text alone does not recompute, because the dollar watcher also requires
            // focus.
            onAmountDollarChange(minAmount.toDouble(), true)

        } else {
            amountDollarEditText.hide()
            ratesText.hide()
            minimumAmountText.hide()

            amountEditText.setHelperText(
                getString(R.string.min_amount, deposit.minAmount + " " + currentCurrency.symbol)
            )
            amountEditText.setHint(getString(R.string.sum_of_deposit))

            val minAmount = deposit.minAmount.replace(" ", "")
            val amountTying = amountEditText.editTextInstance
            // Recalculated directly, since the watcher only reacts when the tenge field is
            // focused.
            amountTying.setText(minAmount)
            onAmountChange(minAmount.toDouble(), true)

        }
    }

    private fun initListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        next.setSafeOnClickListener { next() }
        amountEditText.editTextInstance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each field's watcher acts only while its field is focused, so programmatic
                // writes into the other field do not bounce back and forth.
                onAmountChange(handleInputText(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        amountDollarEditText.editTextInstance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onAmountDollarChange(handleInputText(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        durationLayout.setOnChipSelectedListener(object : OnChipSelectedListener {
            // The chip tag is used as the duration that getCurrentDeposit matches.
            override fun onChipSelected(tag: Long) {
                durationValue = tag
                updateDeposit()
            }
        })
        effectiveRateImageView.setOnClickListener {
            EffectiveRateBottomDialog().show(childFragmentManager, null)
        }
    }

    /**
     * Empty or non-numeric text, such as "" or ".", becomes 0.0.
     */
    private fun handleInputText(text: Editable?) = text.toString().toDoubleOrNull() ?: 0.0

    /**
     * Validates the amount in the active field against the current deposit's minimum, logs
     * analytics, then navigates to confirmation with the chosen deposit and amount.
     */
    private fun next() {
        if (depositGroup == null) {
            handleBackPress()
            return
        }
        val amountInput = if (!isCurrencyUSD()) {
            handleInputText(binding.amountEditText.editTextInstance.text)
        } else {
            handleInputText(binding.amountDollarEditText.editTextInstance.text)
        }
        // A minimum that cannot be parsed stops the flow silently, with no error shown.
        val minAmount = getCurrentDeposit().minAmount.replace(" ", "").toDoubleOrNull()
        if (minAmount == null) {
            return
        } else if (amountInput < minAmount) {
            if (!isCurrencyUSD()) {
                binding.amountEditText.setError(getString(R.string.deposit_min_sum))
            } else {
                binding.amountDollarEditText.setError(getString(R.string.deposit_min_sum))
            }
            return
        } else {
            val amount = Balance(amountInput, currency)
            // The currency group's EXTENSION property is passed to confirmation separately from
            // the group-level cashWithdrawalTariff.
            val cashWithdrawalTariff = depositGroup?.currencyGroups?.find {
                it.currency == currency
            }?.properties?.find { it.name == ProductName.EXTENSION }
            depositAnalytics.onDepositCalcEvent(
                depositGroup!!.id,
                currency,
                amount.format(),
                getCurrentDeposit().duration.toString(),
                getCurrentDeposit().effectiveRate.toString()
            )
            findNavController().navigate(
                R.id.deposit_confirmation,
                DepositConfirmationFragment.bundle(
                    arguments,
                    getCurrentDeposit(),
                    depositGroup!!.cashWithdrawalTariff,
                    depositGroup!!.prematureClosureTerms,
                    amount,
                    cashWithdrawalTariff,
                    depositGroup!!.id
                )
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Pops this screen after the base class has handled the back press.
        findNavController().popBackStack()
    }

    private fun Double.formatTrailingZeros(): String =
        DecimalFormat(TRAILING_ZEROS_PATTERN, DecimalFormatSymbols(Locale.US)).format(this)

    private fun onAmountChange(amount: Double, isForced: Boolean = false) {
        // Typing elsewhere does not reach here unless forced, which guards against feedback from
        // the dollar field's writes.
        if (!binding.amountEditText.editTextInstance.isFocused && !isForced) return
        binding.amountEditText.setError(null)
        // 100000 tenge at a rate of 450 gives 222.222…, rounded to 222.22.
        val amountConverted: Double =
            DecimalUtils.round(
                amount.toDouble() / toRate,
                PRECISION
            ).toDouble()
        var amountValue = amount
        // For USD the income formula runs on the dollar value; otherwise it runs on the tenge
        // amount.
        if (isCurrencyUSD()) {
            amountValue = amountConverted
        }
        val yearlyRate = calculation(amountValue)
        binding.yearlyRate.setText(Balance(yearlyRate.toDouble(), currency).toString())
        // The "0.##" pattern keeps at most two fractional digits, so 222.22 shows as "222.22" and
        // 222.0 as "222".
        binding.amountDollarEditText.setText(amountConverted.formatTrailingZeros())
    }

    private fun onAmountDollarChange(amount: Double, isForced: Boolean = false) {
        if (!binding.amountDollarEditText.editTextInstance.isFocused && !isForced) return
        binding.amountDollarEditText.setError(null)
        val yearlyRate = calculation(amount)
        binding.yearlyRate.setText(Balance(yearlyRate.toDouble(), currency).toString())
        // Dollars are converted back to whole tenge by truncation, so 1000 dollars at 450 writes
        // "450000".
        binding.amountEditText.setText((amount * toRate).toInt().toString())
    }

    // Evaluates the deposit's income formula for the given amount
    private fun calculation(amount: Double): BigDecimal {
        // Uses the formula of the second expression and binds the first user variable to the
        // amount as text, for example "1000.0". Each constant is then bound by its key before
        // evaluation.
        val deposit = getCurrentDeposit()
        val formula = deposit.calculationFormula.expressions[1].formula
        val constData = deposit.calculationFormula.constData
        var expression = Expression(formula)
            .with(deposit.calculationFormula.userData[0].key, "$amount")
        constData.keys.forEach {
            // The expression's and method returns the same expression, so reassigning keeps every
            // binding.
            expression = expression.and(it, constData[it].toString())
        }
        return expression.eval()
    }
}
