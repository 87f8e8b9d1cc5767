/*
 * Shows a utility invoice as a list of service rows and pays their combined total. When the view
 * is created, each row gets a calculated sum from its fixed charge and its metered consumption.
 * The rows go to the adapter as the same list this fragment holds, so changes to a row object are
 * seen by both. Amounts typed in the list come back through the listener callbacks, and changes
 * made on the edit screen come back as a fragment result. Both paths end in updatePayButton, which
 * rebuilds the total and the button label, and paying is refused while the total is zero.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.erc

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.abs
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentInvoiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceERCAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceErcParam
import kz.calsavo.app.entity.payment.calculateTariff
import kz.calsavo.app.entity.payment.toTariffInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit.EditErcInvoiceParamsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer.PayerInfoFragment

/**
 * Number of decimal places kept when the summed total is rounded.
 */
private const val AMOUNT_PRECISION = 2

class InvoiceErcFragment: BaseAdditionalInfoFragment(R.layout.fragment_invoice), OnErcInvoiceClickListener {

    private lateinit var invoiceAdditionalInfo: InvoiceERCAdditionalInfo
    /**
     * The same list object as invoiceAdditionalInfo.invoiceParams and the adapter's rows, so rows
     * are changed in place rather than replaced.
     */
    private lateinit var params: List<InvoiceErcParam>
    /**
     * Rebuilt from zero on each updatePayButton call; prepare reads it to decide whether payment
     * can go ahead.
     */
    private var totalAmount: Double = 0.0

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val binding by viewBindingFragment(FragmentInvoiceBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the base class's additionalInfo to be the ERC variant; any other type fails
        // this cast.
        this.invoiceAdditionalInfo = additionalInfo as InvoiceERCAdditionalInfo
        params = invoiceAdditionalInfo.invoiceParams
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the white status bar lasts only while this screen is in front.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.pay.setSafeOnClickListener {
            prepare()
        }

        binding.toolbarLayout.title = getString(
            R.string.invoice_toolbar_text,
            DateUtils.getStandAloneMonthAndYear(requireContext())
        )

        // Every row is marked shown, so each one gets its calculated sum before the adapter first
        // binds it.
        invoiceAdditionalInfo.invoiceParams.forEach {
            it.show = true
            it.calcSum = if (it.show) calculateAmount(it) else 0.0
        }

        val invoiceInfo = InvoiceInfo(
            type = service.serviceCategory.name,
            logo = service.logo,
            name = service.name,
            payerId = invoiceAdditionalInfo.payer.id
        )

        val adapter = InvoiceErcAdapter(
            info = invoiceInfo,
            params = invoiceAdditionalInfo.invoiceParams,
            listener = this@InvoiceErcFragment
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        updatePayButton()

        // The edit screen reports its changes under this key, and tying the listener to
        // viewLifecycleOwner drops it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_amount",
            viewLifecycleOwner
        ) { _, b ->
            unpackResult(b)
        }
    }

    private fun prepare() {
        // A total of exactly zero, for example when every row sums to zero, shows the alert
        // instead of opening the payment page.
        if (totalAmount != 0.0) {
            invoiceAdditionalInfo.invoice.amount = totalAmount
            openServicePage(totalAmount)
        } else {
            showPaymentAmountAlertDialog()
        }
    }

    private fun showPaymentAmountAlertDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setDescription(R.string.payment_amount_alert_text)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onAmountChanged(params: InvoiceErcParam, amount: Double) {
        params.paySum = amount
        updatePayButton()
    }

    private fun updatePayButton() {
        totalAmount = 0.0
        // An entered pay sum takes precedence over the calculated one
        this.params.forEach {
            // A paySum of 0.0 counts as not entered, so typing 0 falls back to calcSum. For
            // example, rows (calcSum 1200.45, paySum 0) and (calcSum 300, paySum 500) give
            // 1700.45.
            totalAmount += if (it.paySum == 0.0) it.calcSum else it.paySum
        }
        // Rounding after the sum keeps floating-point error from the additions out of the label
        // and the invoice amount.
        totalAmount = DecimalUtils.round(totalAmount, AMOUNT_PRECISION).toDouble()
        invoiceAdditionalInfo.invoice.amount = totalAmount
        binding.pay.text = getString(R.string.pay_amount, Balance(totalAmount, "KZT").toString())
    }

    override fun onInfoButtonClicked() {
        findNavController().navigate(
            R.id.open_payer_info,
            PayerInfoFragment.bundle(null, invoiceAdditionalInfo.payerInfo)
        )
    }

    // Fixed sum plus the tariff applied to the consumption between counter readings
    private fun calculateAmount(params: InvoiceErcParam): Double {
        var calcSum = params.fixSum
        // A row without a counter, or without a tariff, charges only fixSum.
        params.counter?.let { counter ->
            val totalCounter = if (counter.lastCount == 0.0 || counter.lastCount < counter.prevCount) counter.prevCount else counter.lastCount
            params.tariff?.let { tariff ->
                val used = abs(totalCounter - counter.prevCount)
                calcSum += calculateTariff(used, tariff.toTariffInfo())
            }
        }
        return calcSum
    }

    override fun onEditButtonClicked(param: InvoiceErcParam) {
        findNavController().navigate(
            R.id.open_erc_edit,
            EditErcInvoiceParamsFragment.bundle(param)
        )
    }

    private fun unpackResult(b: Bundle) {
        // The row is matched by serviceName and only the first match is updated; only paySum and
        // the counter's lastCount are copied back.
        val param = b.getParcelable<InvoiceErcParam>("arg_invoice_params")!!
        params.first {
            it.serviceName == param.serviceName
        }.apply {
            this.paySum = param.paySum
            param.counter?.let {
                // Skipped when this row has no counter.
                this.counter?.lastCount = it.lastCount
            }
            // Recalculated from the new reading, so the fallback sum in updatePayButton reflects
            // the edit.
            this.calcSum = if (this.show) calculateAmount(this) else 0.0
        }
        updatePayButton()
        // The rows were changed in place, so there is no per-item change to report and the whole
        // list is redrawn.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // When the nav graph has no destination to go back to, the hosting activity is closed
        // instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
