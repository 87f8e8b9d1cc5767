/*
 * Shows an invoice for a complex payment service as a list of lines, each with a pay sum that
 * starts from its typed value adjusted for debt and recalculation. The fragment passes itself to
 * InvoiceAdapter as the OnInvoiceClickListener, so amount edits land in onAmountChanged. That
 * method writes paySum back into the shared InvoiceParams objects and recomputes the rounded
 * total, which is stored on the invoice and shown on the pay button. Pressing pay goes on to
 * openServicePage only when the total is nonzero; otherwise it shows an alert.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.max
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentInvoiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceParams
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit.EditInvoiceParamsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer.PayerInfoFragment

/**
 * Number of decimal places the summed total is rounded to before it is stored and displayed.
 */
private const val AMOUNT_PRECISION = 2

class InvoiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_invoice), OnInvoiceClickListener {

    private val binding: FragmentInvoiceBinding by viewBindingFragment(FragmentInvoiceBinding::bind)

    /**
     * Assigned in onCreate by casting the base class's additionalInfo; any other subtype throws
     * there, before onViewCreated reads it.
     */
    private lateinit var invoiceAdditionalInfo: InvoiceAdditionalInfo
    /**
     * Rebuilt from scratch by updatePayButton on every change; prepare reads it to decide whether
     * payment may proceed.
     */
    private var totalAmount: Double = 0.0

    /**
     * Lazy so requireActivity is first called in onResume, when the fragment is attached.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceAdditionalInfo = additionalInfo as InvoiceAdditionalInfo
    }

    override fun onResume() {
        super.onResume()

        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume so the white toolbar color is undone whenever this screen leaves
        // the foreground.
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.pay.setSafeOnClickListener { prepare() }

        binding.toolbarLayout.title = getString(R.string.invoice_toolbar_text, DateUtils.getStandAloneMonthAndYear(requireContext()))

        val invoiceParams = invoiceAdditionalInfo.invoiceParams
        // Hidden lines get 0 so they add nothing to the total. This runs on every view creation,
        // so any paySum typed earlier is replaced by the computed amount when the view is rebuilt.
        invoiceParams.forEach { invoiceParam -> invoiceParam.paySum = if (invoiceParam.show) calculateAmount(invoiceParam) else 0.0 }

        val invoiceInfo = InvoiceInfo(
            type = service.serviceCategory.name,
            logo = service.logo,
            name = service.name,
            payerId = invoiceAdditionalInfo.payer.id
        )

        val adapter = InvoiceAdapter(invoiceInfo, invoiceParams, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Fills totalAmount and the button label before the user edits anything.
        updatePayButton()
    }

    private fun prepare() {

        // A zero total blocks payment, for example when every line is hidden or every amount is
        // fully covered by debt.
        if (totalAmount != 0.0) {
            invoiceAdditionalInfo.invoice.amount = totalAmount
            openServicePage(totalAmount)
        } else {
            showPaymentAmountAlertDialog()
        }
    }

    private fun showPaymentAmountAlertDialog() {
        context?.let { context ->

            ForteAlertDialog.Companion.Builder(context, parentFragmentManager)
                .setDescription(R.string.payment_amount_alert_text)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * The adapter holds the same InvoiceParams objects, so this mutation is visible to both the
     * list and the total.
     */
    override fun onAmountChanged(params: InvoiceParams, amount: Double) {

        params.paySum = amount

        updatePayButton()
    }

    private fun updatePayButton() {

        // Reset first so repeated calls don't add onto the previous total.
        totalAmount = 0.0

        invoiceAdditionalInfo.invoiceParams.forEach {
            totalAmount += it.paySum
        }
        // Amounts are summed as Double, then rounded so that accumulated floating-point error does
        // not reach the stored amount or the label.
        totalAmount = DecimalUtils.round(totalAmount, AMOUNT_PRECISION).toDouble()

        invoiceAdditionalInfo.invoice.amount = totalAmount

        // Currency is always KZT here.
        binding.pay.text = getString(R.string.pay_amount, Balance(totalAmount, "KZT").toString())
    }

    override fun onInfoButtonClicked() {
        findNavController().navigate(R.id.open_payer_info, PayerInfoFragment.bundle(serviceWithDetails))
    }

    /**
     * Example with typedValue 1000, totalDebtSum 300 and recalculationSum 50: debt only gives 700,
     * recalculation only gives 1050, both give 750, and neither gives 1000. A missing
     * recalculationInfo counts as 0.
     */
    private fun calculateAmount(param: InvoiceParams): Double {
        var sum = param.typedValue

        if (param.includeDebt && !param.includeRecalculation) {
            // debt included only
            sum = (param.typedValue - param.totalDebtSum).coerceAtLeast(0.0)
        } else if (!param.includeDebt && param.includeRecalculation) {
            // recalculation included only
            sum += param.recalculationInfo?.recalculationSum ?: 0.0
        } else if (param.includeDebt && param.includeRecalculation) {
            // debt and recalculation both included
            sum -= param.totalDebtSum
            sum += param.recalculationInfo?.recalculationSum ?: 0.0
        }

        // Any negative result is clamped to 0, including the both-flags branch, which does no
        // clamping of its own.
        return max(0.0, sum)
    }

    /**
     * The resident number travels with the edited line to the edit screen.
     */
    override fun onEditButtonClicked(params: InvoiceParams) {
        findNavController().navigate(
            R.id.open_edit,
            EditInvoiceParamsFragment.bundle(params, invoiceAdditionalInfo.residentNumber)
        )
    }

}
