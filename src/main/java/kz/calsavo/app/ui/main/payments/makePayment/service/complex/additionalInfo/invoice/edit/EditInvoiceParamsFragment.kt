/*
 * Lets the user adjust one invoice line before paying: switch debt and recalculation in or out,
 * enter meter readings, or type the amount directly. Every edit goes to paramsCopy, which onCreate
 * copies from the InvoiceParams argument. onViewCreated fills the views from that copy and wires
 * watchers and switch listeners. The meter watchers price consumption with the tiered
 * calculateAmount(count), then updateTotalAmount adds debt and recalculation through
 * calculateAmount(params, ...). Only the confirm button writes the copy back into the argument
 * object, so leaving by back discards edits.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.math.abs
import kotlin.math.max
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.NumberTextWatcher
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentEditInvoiceParamsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceParams
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsFragment

private const val AMOUNT_PRECISION = 2

class EditInvoiceParamsFragment : BaseFragment(R.layout.fragment_edit_invoice_params) {

    companion object {

        private const val ARG_INVOICE_PARAMS = "arg_invoice_params"
        private const val ARG_RESIDENT_NUMBER = "arg_resident_number"

        /**
         * Builds the bundle this fragment reads. residentNumber is stored only when it is
         * non-null, so a missing key later reads back as null and the tariff thresholds stay
         * unscaled.
         */
        fun bundle(
            params: InvoiceParams,
            residentNumber: Int?
        ): Bundle = Bundle().apply {
            putParcelable(ARG_INVOICE_PARAMS, params)
            residentNumber?.let {
                putInt(ARG_RESIDENT_NUMBER, it)
            }
        }
    }

    /**
     * The cast throws if the arguments lack this entry, so the fragment has to be created with
     * bundle(). This object is the one that confirm writes back into.
     */
    private val params by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INVOICE_PARAMS) as InvoiceParams
    }
    private val residentNumber by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_RESIDENT_NUMBER) as Int?
    }
    /**
     * The working copy that every watcher and listener edits. It is set in onCreate, so nothing
     * may read it before then.
     */
    private lateinit var paramsCopy: InvoiceParams

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentEditInvoiceParamsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Working on a copy leaves params unchanged unless confirm runs.
        this.paramsCopy = params.copy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbarLayout.title = paramsCopy.serviceName
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }

            // This runs before the lines below, which may overwrite countAmount text with
            // typedValue.
            showViews()

            amount.addTextChangedListener(NumberTextWatcher(amount))

            // A positive totalDebtSum gets the balance title in green; zero or negative gets the
            // debt title in red. Both show the absolute value, so -1500 appears as 1500 under the
            // debt title.
            val balanceColor = ContextCompat.getColor(
                requireContext(),
                if (paramsCopy.totalDebtSum > 0) R.color.textColorGreen else R.color.textColorRed
            )
            val balanceTitle = getString(
                if (paramsCopy.totalDebtSum > 0) R.string.balance_colon else R.string.account_dept
            )

            // A negative recalculation sum is shown green and any other value red, again as its
            // absolute value.
            val recalcColor = ContextCompat.getColor(
                requireContext(),
                if ((paramsCopy.recalculationInfo?.recalculationSum ?: 0.0) < 0) R.color.textColorGreen else R.color.textColorRed
            )
            val recalcTitle = getString(R.string.recalculation)
            val params = params
            val recalculation = params.recalculationInfo?.recalculationSum ?: 0.0
            val recalculationSum = abs(recalculation)

            val deptText = SpannableStringBuilder("$balanceTitle ").apply {
                append(
                    SpannableString(Balance(abs(paramsCopy.totalDebtSum), "KZT").toString()).apply {
                        setSpan(ForegroundColorSpan(balanceColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            }
            val recalcText = SpannableStringBuilder("$recalcTitle: ").apply {
                append(
                    SpannableString(Balance(recalculationSum, "KZT").toString()).apply {
                        setSpan(ForegroundColorSpan(recalcColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            }

            dept.text = deptText
            // Half opacity marks a sum that exists but is left out of the total.
            dept.alpha = if (paramsCopy.includeDebt) 1f else 0.5f
            debtLayout.showOrHide(paramsCopy.totalDebtSum != 0.0)
            debtDivider.showOrHide(paramsCopy.totalDebtSum != 0.0)

            recalc.text = recalcText
            recalc.alpha = if (paramsCopy.includeRecalculation) 1f else 0.5f
            recalcLayout.showOrHide(paramsCopy.recalculationAvailable)
            recalcDivider.showOrHide(paramsCopy.recalculationAvailable)

            // When a calc value exists, countAmount shows its absolute value; a non-zero
            // typedValue below replaces it.
            if (paramsCopy.calc?.calculationValue != null) {
                countAmount.show()
                countAmount.text = Balance(abs(paramsCopy.calc?.calculationValue!!), "KZT").toString()
            } else {
                countAmount.hide()
            }

            // typedValue is the amount already derived from readings or typed earlier, so when it
            // is non-zero it wins over the calc value.
            if (paramsCopy.typedValue != 0.0) {
                countAmount.show()
                countAmount.text = Balance(paramsCopy.typedValue, "KZT").toString()
            }

            // The amount is filled before amountTextWatcher is attached, so this initial text does
            // not switch off the include toggles.
            amount.setText(
                formatDouble(
                    calculateAmount(
                        paramsCopy,
                        paramsCopy.includeDebt,
                        paramsCopy.includeRecalculation
                    )
                )
            )
            amount.addTextChangedListener(amountTextWatcher)

            amountDescription.text = generateAmountDescription()
            amountDescription.showOrHide(paramsCopy.includeDebt || paramsCopy.includeRecalculation)

            // Each checked state is restored before its listener is attached, so restoring does
            // not recompute the total.
            includeDebtSwitch.isChecked = paramsCopy.includeDebt
            includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)
            includeRecalcSwitch.isChecked = paramsCopy.includeRecalculation
            includeRecalcSwitch.setOnCheckedChangeListener(includeRecalcChangeListener)

            // A missing reading is shown as 0.00.
            prevCount.setText(formatDouble(paramsCopy.checkCount?.previousCountInfo?.prevCountSubscriber ?: 0.0))
            lastCount.setText(formatDouble(paramsCopy.checkCount?.lastCountInfo?.lastCountSubscriber ?: 0.0))

            // The reading hints include the reading dates only when those dates are present.
            paramsCopy.checkCount
                ?.previousCountInfo
                ?.previousCountDate
                ?.let { date ->
                    prevCountInput.hint = getString(R.string.invoice_prev_count_format, formatToDate(date))
                }

            paramsCopy.checkCount
                ?.lastCountInfo
                ?.lastCountDate
                ?.let { date ->
                    lastCountInput.hint = getString(R.string.invoice_current_count_format, formatToDate(date))
                }

            // These watchers are attached after the readings are filled, so the initial setText
            // calls do not recompute typedValue.
            lastCount.addTextChangedListener(lastCountTextWatcher)
            prevCount.addTextChangedListener(prevCountTextWatcher)

            // Copies the readings, include flags and typedValue into the argument object, then
            // leaves. If the current reading is below the previous one, nothing is saved and the
            // screen stays open. payCount is the consumption: readings 1250 over 1200 give 50.
            confirm.setSafeOnClickListener {
                val lastCount = paramsCopy.checkCount
                    ?.lastCountInfo
                    ?.lastCountSubscriber ?: 0.0
                val prevCount = paramsCopy.checkCount
                    ?.previousCountInfo
                    ?.prevCountSubscriber ?: 0.0
                if (lastCount >= prevCount) {
                    params.checkCount?.lastCountInfo?.lastCountSubscriber = lastCount
                    params.checkCount?.previousCountInfo?.prevCountSubscriber = prevCount
                    params.includeDebt = paramsCopy.includeDebt
                    params.includeRecalculation = paramsCopy.includeRecalculation
                    params.typedValue = paramsCopy.typedValue
                    params.payCount = lastCount - prevCount
                    handleBackPress()
                }
            }
        }
    }

    /**
     * Shows or hides the tariff, calculations, meter, calculated amount, counter number and
     * verification date sections according to paramsCopy.
     */
    private fun showViews() {
        binding.apply {
            if (paramsCopy.isComplexCalculation) {
                tariffLayout.hide()
                showCalculationsDivider.show()
                showCalculations.show()

                // Opens the calculations screen with consumption equal to the current reading text
                // minus the stored previous reading. Nothing happens without a tariff, or when
                // that text does not parse as a number.
                showCalculations.setSafeOnClickListener {
                    val currentCount = lastCount.text.toString().toDoubleOrNull()
                    val previousCount = paramsCopy.checkCount
                        ?.previousCountInfo
                        ?.prevCountSubscriber ?: 0.0

                    if (paramsCopy.tariff != null && currentCount != null) {
                        val direction = InvoiceCalculationsFragment.bundle(
                            currentCount - previousCount,
                            paramsCopy.tariff!!,
                            residentNumber,
                            paramsCopy.serviceName,
                            paramsCopy.measure
                        )
                        findNavController().navigate(
                            R.id.open_calculations,
                            direction
                        )
                    }
                }
            } else {
                showCalculations.hide()
                showCalculationsDivider.hide()

                // Outside complex calculation, the tariff row shows the absolute minTariffValue,
                // or is hidden when there is none.
                if (paramsCopy.tariff?.minTariffValue != null) {
                    tariffLayout.show()
                    tariff.text = Balance(abs(paramsCopy.tariff?.minTariffValue!!), "KZT").toString()
                } else {
                    tariffLayout.hide()
                }
            }

            // The meter block appears only when both reading records exist. Its inputs are
            // editable only when a tariff with minTariffValue is present, because the watchers
            // price readings with that tariff.
            if (
                paramsCopy.checkCount?.lastCountInfo != null &&
                paramsCopy.checkCount?.previousCountInfo != null
            ) {
                invoiceCountsTitle.show()
                lastCountInput.show()
                counterDivider.show()
                prevCountInput.show()
                countLayout.show()

                val prevCount = paramsCopy.checkCount?.previousCountInfo?.prevCountSubscriber ?: 0.0
                val lastCount = paramsCopy.checkCount?.lastCountInfo?.lastCountSubscriber ?: 0.0

                // Consumption is clamped at zero for display, so a reading of 90 after 100 shows
                // 0.00.
                usedCount.text = "${formatDouble(max(0.0, lastCount - prevCount))} ${paramsCopy.measure ?: ""}"

                if (paramsCopy.tariff?.minTariffValue != null) {
                    prevCountInput.enable()
                    lastCountInput.enable()
                } else {
                    prevCountInput.disable()
                    lastCountInput.disable()
                }
            } else {
                invoiceCountsTitle.hide()
                lastCountInput.hide()
                counterDivider.hide()
                prevCountInput.hide()
                countLayout.hide()
            }

            if (paramsCopy.calc?.calculationValue != null) {
                countAmountLayout.show()
                countAmount.text = Balance(abs(paramsCopy.calc?.calculationValue!!), "KZT").toString()
            } else {
                countAmountLayout.hide()
            }

            if (paramsCopy.counterNumber.isNullOrEmpty()) {
                llInstrumentNumber.hide()
            } else {
                llInstrumentNumber.show()
                tvInstrumentNumber.text = params.counterNumber
            }

            if (paramsCopy.counterVerificationDate != null) {
                llVerificationDate.show()
                tvVerificationDate.text = paramsCopy.counterVerificationDate?.let { DateUtils.formatToDate(it) }
            } else {
                llVerificationDate.hide()
            }
        }
    }

    /**
     * Computes the total to pay from typedValue. totalDebtSum is subtracted when debt is included,
     * and the recalculation sum is added when recalculation is included. For example, typedValue
     * 5000 with totalDebtSum -1200 and recalculation -300 gives 6200 with debt alone, 4700 with
     * recalculation alone and 5900 with both. The result never drops below zero.
     */
    private fun calculateAmount(params: InvoiceParams, includeDebt: Boolean, includeRecalc: Boolean): Double {
        var value = params.typedValue
        if (includeDebt && !includeRecalc) {
            value = (params.typedValue - params.totalDebtSum).coerceAtLeast(0.0)
        } else if (!includeDebt && includeRecalc) {
            value += params.recalculationInfo?.recalculationSum ?: 0.0
        } else if (includeDebt && includeRecalc) {
            value -= params.totalDebtSum
            value += params.recalculationInfo?.recalculationSum ?: 0.0
        }

        return max(0.0, value)
    }

    // Tiered tariff: consumption up to the min threshold, then up to the middle threshold, then the rest
    private fun calculateAmount(count: Double): Double {
        // Returns 0 when there is no tariff and 0 for negative consumption. Outside complex
        // calculation the result is count times minTariffValue, so 12.5 units at 20 cost 250.
        if (paramsCopy.tariff == null) return 0.0

        val tariff = paramsCopy.tariff!!
        val value = when {
            count < 0 -> 0.0
            paramsCopy.isComplexCalculation -> {
                var tariffValue: Double
                var middleValue = 0.0

                // A missing middle threshold falls back to the min threshold, which gives the
                // middle tier zero width. When residentNumber is known both thresholds are scaled
                // by it, so 100 and 200 with 2 residents become 200 and 400.
                var minThreshold = tariff.minTariffThreshold ?: 0.0
                var middleThreshold = tariff.middleTariffThreshold ?: minThreshold
                residentNumber?.let {
                    val residents = it.toDouble()
                    middleThreshold *= residents
                    minThreshold *= residents
                }

                // maxValue holds the quantity billed at the middle rate, and middleValue the
                // quantity above middleThreshold billed at the max rate. With thresholds 200 and
                // 400 and a count of 500, that is 200 at min, 200 at middle and 100 at max. Rates
                // of 10, 15 and 20 then give 2000 + 3000 + 2000 = 7000.
                val maxValue = if (count <= minThreshold) {
                    tariffValue = count
                    0.0
                } else if (count <= middleThreshold) {
                    tariffValue = minThreshold
                    count - minThreshold
                } else {
                    tariffValue = minThreshold
                    middleValue = count - (middleThreshold - minThreshold) - minThreshold
                    middleThreshold - minThreshold
                }

                tariffValue * tariff.minTariffValue +
                        maxValue * (tariff.middleTariffValue ?: 0.0) +
                        middleValue * (tariff.maxTariffValue ?: 0.0)
            }
            else -> {
                count * tariff.minTariffValue
            }
        }

        return value
    }

    // Inverse of the tiered tariff: finds the consumption matching a given amount
    private fun calculateCount(amount: Double): Double {
        return paramsCopy.tariff?.let { tariff ->
            val minThreshold = (tariff.minTariffThreshold ?: 0.0) * (residentNumber?.toDouble() ?: 1.0)
            val middleThreshold = (tariff.middleTariffThreshold ?: tariff.minTariffThreshold ?: 0.0) * (residentNumber?.toDouble() ?: 1.0)

            when {
                !paramsCopy.isComplexCalculation -> {
                    amount / tariff.minTariffValue
                }

                amount <= minThreshold * tariff.minTariffValue -> {
                    amount / tariff.minTariffValue
                }

                amount <= minThreshold * tariff.minTariffValue +
                        (middleThreshold - minThreshold) * (tariff.middleTariffValue ?: 0.0) -> {
                    ((amount - minThreshold * tariff.minTariffValue) / (tariff.middleTariffValue ?: 1.0)) +
                            minThreshold
                }

                else -> {
                    (
                            (amount - minThreshold * tariff.minTariffValue) -
                                    (middleThreshold - minThreshold) * (tariff.middleTariffValue ?: 0.0)
                            ) / (tariff.maxTariffValue ?: 1.0)
                }
            }
        } ?: 0.0
    }

    /**
     * String.format uses the default locale, so any comma decimal separator is replaced: 12.5
     * becomes 12.50 rather than 12,50.
     */
    private fun formatDouble(value: Double): String {
        return String.format("%.2f", value).replace(",", ".")
    }

    /**
     * Parses the ISO date-time string with its time zone and reformats it for the reading hints.
     */
    private fun formatToDate(date: String): String {
        return DateUtils.formatToDate(DateUtils.iso8604FormatWithTimeZoneToDate(date))
    }

    /**
     * Builds the caption under the amount from the parts that are included, joined with the "and"
     * string. With debt included, it adds debt when debtSum is negative, overpay when it is
     * positive and nothing at zero, then penalty when penaltySum is positive. It then adds
     * recalculation when that is both available and included. All amounts are shown as absolute
     * values, so debt -1000, penalty 50 and included recalculation give three parts joined twice.
     */
    private fun generateAmountDescription(): String {
        val balanceToPay = Balance(abs(paramsCopy.debtSum ?: 0.0), "KZT").toString()
        val penalty = Balance(abs(paramsCopy.penaltySum ?: 0.0), "KZT").toString()
        val recalculation = Balance(abs(paramsCopy.recalculationInfo?.recalculationSum ?: 0.0), "KZT").toString()

        val detailsDescription: StringBuilder = StringBuilder()
        if (paramsCopy.includeDebt) {
            if ((paramsCopy.debtSum ?: 0.0) < 0) {
                detailsDescription.append(getString(R.string.including_dept, balanceToPay))
            } else if ((paramsCopy.debtSum ?: 0.0) > 0) {
                detailsDescription.append(getString(R.string.including_overpay, balanceToPay))
            }

            if ((paramsCopy.penaltySum ?: 0.0) > 0) {
                if (detailsDescription.isNotBlank()) {
                    detailsDescription.append(" ${getString(R.string.and)} ")
                }
                detailsDescription.append(getString(R.string.including_penalty, penalty))
            }
        }
        if (paramsCopy.recalculationAvailable && paramsCopy.includeRecalculation) {
            if (detailsDescription.isNotBlank()) {
                detailsDescription.append(" ${getString(R.string.and)} ")
            }

            detailsDescription.append(getString(R.string.including_recalculation, recalculation))
        }

        return getString(R.string.with, detailsDescription.toString())
    }

    /**
     * Rewrites the total from paramsCopy. The amount watcher is removed around this change so it
     * is not taken as manual entry, which would switch off both toggles.
     */
    private fun updateTotalAmount() {
        binding.amount.removeTextChangedListener(amountTextWatcher)
        binding.amount.setText("")
        binding.amount.append(
            formatDouble(
                calculateAmount(
                    paramsCopy,
                    paramsCopy.includeDebt,
                    paramsCopy.includeRecalculation
                )
            )
        )
        binding.amount.addTextChangedListener(amountTextWatcher)
    }

    /**
     * Reacts only while lastCount has focus, so text set by code is ignored. Text that does not
     * parse as a number leaves the state unchanged.
     */
    private val lastCountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (requireActivity().currentFocus == binding.lastCount) {
                binding.lastCount.text.toString().toDoubleOrNull()?.let { lastCount ->
                    paramsCopy.checkCount?.lastCountInfo?.lastCountSubscriber = lastCount

                    val prevCount = paramsCopy.checkCount
                        ?.previousCountInfo
                        ?.prevCountSubscriber ?: 0.0

                    val difference = lastCount - prevCount
                    // typedValue becomes the tiered price of the consumption, and a negative
                    // difference prices at 0. updateTotalAmount then adds debt and recalculation
                    // on top.
                    paramsCopy.typedValue = calculateAmount(difference)

                    binding.usedCount.text = "${formatDouble(max(0.0, difference))} ${paramsCopy.measure ?: ""}"
                    binding.countAmount.text = Balance(paramsCopy.typedValue, "KZT").toString()

                    updateTotalAmount()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Works like the last-reading watcher but for the previous reading, and has no focus check. It
     * is attached only after the initial text is set.
     */
    private val prevCountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.prevCount.text.toString().toDoubleOrNull()?.let { prevCount ->
                paramsCopy.checkCount?.previousCountInfo?.prevCountSubscriber = prevCount

                val lastCount = paramsCopy.checkCount
                    ?.lastCountInfo
                    ?.lastCountSubscriber ?: 0.0

                val difference = lastCount - prevCount
                paramsCopy.typedValue = calculateAmount(difference)

                binding.usedCount.text = "${formatDouble(max(0.0, difference))} ${paramsCopy.measure ?: ""}"
                binding.countAmount.text = Balance(paramsCopy.typedValue, "KZT").toString()

                updateTotalAmount()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Manual entry replaces the calculated amount, so both include switches are turned off. A null
     * parsed value of a non-empty field leaves everything unchanged.
     */
    private val amountTextWatcher: AmountTextWatcher = AmountTextWatcher {
        // Manual entry is detected through focus. The switch listeners are detached while the
        // switches are unchecked, so they cannot call updateTotalAmount and overwrite the typed
        // amount; they are reattached afterwards. An empty field sets typedValue to 0.
        if (requireActivity().currentFocus == binding.amount) {
            paramsCopy.typedValue = it ?: if (binding.amount.text.isNullOrEmpty()) 0.0 else return@AmountTextWatcher
            binding.apply {
                includeDebtSwitch.setOnCheckedChangeListener(null)
                includeRecalcSwitch.setOnCheckedChangeListener(null)

                includeDebtSwitch.isChecked = false
                includeRecalcSwitch.isChecked = false

                paramsCopy.includeDebt = false
                paramsCopy.includeRecalculation = false

                amountDescription.hide()
                includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)
                includeRecalcSwitch.setOnCheckedChangeListener(includeRecalcChangeListener)
            }
        }
    }

    /**
     * Stores the debt flag, refreshes the caption and recomputes the total. The caption stays
     * visible while either toggle is on.
     */
    private val includeDeptChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            paramsCopy.includeDebt = isChecked
            binding.amountDescription.showOrHide(isChecked || paramsCopy.includeRecalculation)
            binding.amountDescription.text = generateAmountDescription()
            updateTotalAmount()
        }

    /**
     * Does the same as the debt listener, but for the recalculation flag.
     */
    private val includeRecalcChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            paramsCopy.includeRecalculation = isChecked
            binding.amountDescription.showOrHide(isChecked || paramsCopy.includeDebt)
            binding.amountDescription.text = generateAmountDescription()
            updateTotalAmount()
        }

    /**
     * Pops this screen without copying paramsCopy back, so any unconfirmed edits are lost.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
