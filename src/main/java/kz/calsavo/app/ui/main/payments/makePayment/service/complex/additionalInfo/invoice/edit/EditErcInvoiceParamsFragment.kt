/*
 * Lets the user edit one invoice line, made of meter readings and the amount to pay, and sends the
 * edited result back to the screen that opened it. onCreate makes a working copy, paramsCopy, from
 * the argument. onViewCreated recalculates paySum, fills the views and only then attaches the
 * listeners. Typing a new last reading updates paySum through calcTotalSum and refreshes the
 * derived texts. Typing in the amount field overwrites paySum while that field has focus. Confirm
 * publishes paramsCopy under REQUEST_AMOUNT and then navigates up.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.enableOrDisable
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.NumberTextWatcher
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentEditInvoiceParamsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceErcParam
import kz.calsavo.app.entity.payment.PaymentOption
import kz.calsavo.app.entity.payment.calculateTariff
import kz.calsavo.app.entity.payment.toTariffInfo
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation.InvoiceCalculationsFragment

internal class EditErcInvoiceParamsFragment : BaseFragment(R.layout.fragment_edit_invoice_params) {

    /**
     * Read once from the arguments, which must hold ARG_INVOICE_PARAMS as put by bundle(). The
     * cast fails if that argument is absent.
     */
    private val params: InvoiceErcParam by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INVOICE_PARAMS) as InvoiceErcParam
    }
    private val binding: FragmentEditInvoiceParamsBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentEditInvoiceParamsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Every edit lands here, so params keeps its received values. It is assigned in onCreate,
     * which must run before any watcher or view code touches it.
     */
    private lateinit var paramsCopy: InvoiceErcParam

    // #region  TextWatchers

    private val lastCountTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Reacts only while the last-reading field has focus, so text set from code does not
            // trigger a recalculation.
            if (requireActivity().currentFocus != binding.lastCount) return

            // Empty or unparsable text leaves paramsCopy and the views unchanged.
            val lastCount = binding.lastCount.text.toString().toDoubleOrNull() ?: return

            paramsCopy.counter?.lastCount = lastCount
            val prevCount = paramsCopy.counter?.prevCount ?: 0.0
            calcTotalSum()
            binding.run {
                // For example, prev 120.0, last 135.5 and measure "m3" give "15.50 m3". A last
                // reading below prev shows 0.00.
                usedCount.text = "${(lastCount - prevCount).coerceAtLeast(0.0).formatDouble()} ${paramsCopy.measure ?: ""}"
                countAmount.text = Balance(paramsCopy.paySum, "KZT").toString()
                // The amount watcher ignores this mirrored text because focus is on lastCount, so
                // it does not feed back into paySum.
                amount.setText(paramsCopy.paySum.formatDouble())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Null amounts are ignored. Only user edits count, and the field is enabled only for
     * PaymentOption.Free. A later change to the last reading recomputes paySum and replaces a
     * manual amount.
     */
    private val amountTextWatcher = AmountTextWatcher { amount ->
        if (requireActivity().currentFocus == binding.amount && amount != null) {
            paramsCopy.paySum = amount
        }
    }

    // #endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The counter is copied on its own because lastCount is written to it. Otherwise
        // paramsCopy and params would share one counter object.
        paramsCopy = params.copy(counter = params.counter?.copy())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // calcTotalSum runs first so the views show the recalculated paySum. Listeners come last
        // so filling the views does not fire them.
        calcTotalSum()
        showViews()
        initListeners()
    }

    private fun returnResult() {
        parentFragmentManager.apply {
            // The whole edited copy travels under the ARG_INVOICE_PARAMS key to whichever listener
            // is registered for REQUEST_AMOUNT on the parent fragment manager.
            setFragmentResult(REQUEST_AMOUNT, bundleOf(ARG_INVOICE_PARAMS to paramsCopy))
        }
        handleBackPress()
    }

    private fun initListeners() {
        binding.run {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            amount.addTextChangedListener(NumberTextWatcher(amount))
            amount.addTextChangedListener(amountTextWatcher)
            lastCount.addTextChangedListener(lastCountTextWatcher)

            confirm.setSafeOnClickListener { returnResult() }
        }
    }

    /**
     * Sets paySum to fixSum plus the tariff charge for consumption. With no tariff, paySum is just
     * fixSum and the readings do not affect it.
     */
    private fun calcTotalSum() {
        val prevCount = paramsCopy.counter?.prevCount ?: 0.0
        var lastCount = paramsCopy.counter?.lastCount ?: 0.0

        // Starting again from fixSum makes repeated calls give the same result instead of adding
        // up. For example, fixSum 500, prev 100 and last 130 give 500 plus calculateTariff(30, …).
        // A last reading of 0 becomes 100, giving 500 plus calculateTariff(0, …).
        paramsCopy.paySum = paramsCopy.fixSum
        paramsCopy.tariff?.let { tariff ->
            // A missing last reading, or one below the previous reading, means no consumption yet
            if (lastCount == 0.0 || lastCount < prevCount) lastCount = prevCount
            paramsCopy.paySum += calculateTariff(lastCount - prevCount, tariff.toTariffInfo())
        }
    }

    private fun showViews() {
        with(binding) {
            prevCount.isFocusable = false

            toolbarLayout.title = paramsCopy.serviceName

            // These sections are not used on this screen.
            listOf(debtLayout, recalcLayout, amountDescription, llInstrumentNumber, llVerificationDate).hide()
            countAmount.show()
            countAmount.text = Balance(paramsCopy.paySum, "KZT").toString()
            amount.setText(paramsCopy.paySum.formatDouble())
            // The amount is editable only when the payment option is Free.
            amount.enableOrDisable(paramsCopy.paymentOption == PaymentOption.Free)

            // The fixed-amount field appears only when there is a nonzero fixed sum.
            if (paramsCopy.fixSum != 0.0) {
                fixedAmountInput.show()
                fixedAmount.setText(paramsCopy.fixSum.formatDouble())
            }

            prevCount.setText((paramsCopy.counter?.prevCount ?: 0.0).formatDouble())
            lastCount.setText((paramsCopy.counter?.lastCount ?: 0.0).formatDouble())

            showTariffInfo()
            showCounterInfo()
        }
    }

    /**
     * Shows the minimum tariff value. The calculations entry appears only when the tariff has a
     * middle threshold, and every part is hidden when there is no tariff.
     */
    private fun showTariffInfo() {
        with(binding) {
            paramsCopy.tariff?.let { tariffDto ->
                val tariffInfo = tariffDto.toTariffInfo()
                tariffLayout.show()
                tariff.text = Balance(tariffInfo.minTariffValue, "KZT").toString()
                showCalculationsDivider.show()
                if (tariffInfo.middleTariffThreshold != null) {
                    showCalculations.show()
                    showCalculations.setSafeOnClickListener {
                        // Reads the field text rather than paramsCopy, so the click does nothing
                        // while the text does not parse.
                        val lastCount = binding.lastCount.text.toString().toDoubleOrNull()
                        val prevCount = paramsCopy.counter?.prevCount ?: 0.0
                        if (lastCount != null) {
                            // Always passes one resident to the calculations screen.
                            val residentNumber = 1
                            // A reading below prev counts as zero consumption, so the value sent
                            // is never negative.
                            val safeLastCount = if (lastCount < prevCount) prevCount else lastCount
                            findNavController().navigate(
                                R.id.open_calculations,
                                InvoiceCalculationsFragment.bundle(
                                    safeLastCount - prevCount,
                                    tariffInfo,
                                    residentNumber,
                                    paramsCopy.serviceName,
                                    paramsCopy.measure
                                )
                            )
                        }
                    }
                } else showCalculations.hide()
            } ?: run {
                tariffLayout.hide()
                showCalculations.hide()
                showCalculationsDivider.hide()
            }
        }
    }

    /**
     * When a counter exists, countAmount is replaced with the tariff charge for consumption alone,
     * without fixSum, or 0.0 when there is no tariff. With no counter, all reading views are
     * hidden.
     */
    private fun showCounterInfo() {
        with(binding) {
            paramsCopy.counter?.let { counterDto ->
                invoiceCountsTitle.show()
                lastCountInput.show()
                counterDivider.show()
                prevCountInput.show()
                countLayout.show()

                val prevCount = counterDto.prevCount ?: 0.0
                val lastCount = counterDto.lastCount ?: 0.0
                // A zero last reading, or one below the previous reading, is treated as no
                // consumption, the same rule calcTotalSum uses.
                val newLastCount = if (lastCount == 0.0 || lastCount < prevCount) prevCount else lastCount
                usedCount.text = "${(newLastCount - prevCount).coerceAtLeast(0.0).formatDouble()} ${paramsCopy.measure ?: ""}"

                prevCountInput.enable()
                lastCountInput.enable()
                countAmountLayout.show()
                countAmount.text = Balance(
                    paramsCopy.tariff?.let { calculateTariff(newLastCount - prevCount, it.toTariffInfo()) } ?: 0.0,
                    "KZT"
                ).toString()
            } ?: run {
                invoiceCountsTitle.hide()
                lastCountInput.hide()
                counterDivider.hide()
                prevCountInput.hide()
                countLayout.hide()
                countAmountLayout.hide()
            }
        }
    }

    // #region Private Helpers

    private fun Double.formatDouble(): String {
        // Always uses a dot as the decimal separator, whatever the locale. For example, 12.5 gives
        // "12.50" even where the locale would print "12,50".
        return String.format("%.2f", this).replace(",", ".")
    }

    private fun String.formatToDate(): String {
        return DateUtils.formatToDate(DateUtils.iso8604FormatWithTimeZoneToDate(this))
    }

    // #endregion

    override fun handleBackPress() {
        super.handleBackPress()

        // navigateUp returns false when there is nothing to go back to, and then the whole
        // activity is closed.
        val isBackPressHandled = findNavController().navigateUp()
        if (!isBackPressHandled) requireActivity().finish()
    }

    internal companion object {
        const val ARG_INVOICE_PARAMS = "arg_invoice_params"
        const val REQUEST_AMOUNT = "request_amount"

        /**
         * Builds the arguments that params later reads.
         */
        fun bundle(params: InvoiceErcParam) = Bundle().apply {
            putParcelable(ARG_INVOICE_PARAMS, params)
        }
    }
}
