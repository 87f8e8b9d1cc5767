/*
 * Shows a utility invoice as a list of services and totals what the user will pay. In onCreate the
 * additional info is unpacked, and onViewCreated fills in a computed sum for each shown service
 * before building the adapter. Amount edits come back in two ways: directly through
 * onAmountChanged, or as a fragment result from the counter editor opened by onEditButtonClicked.
 * Both paths end in updatePayButton, which sums the shown services into totalAmount and writes it
 * into the invoice. prepare then passes that total on, or warns when it is zero.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentInvoiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.Invoice
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceParamWithCounter
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer.PayerInfoFragment
import kotlin.math.absoluteValue

class InvoiceKtekFragment :
    BaseAdditionalInfoFragment(R.layout.fragment_invoice),
    OnKtekInvoiceClickListener {

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private val binding: FragmentInvoiceBinding by viewBinding(FragmentInvoiceBinding::bind)

    private lateinit var invoiceAdditionalInfo: InvoiceKTEKAdditionalInfo

    private lateinit var params: List<InvoiceParamWithCounter>

    /**
     * Running total of the shown services, rebuilt from zero on each updatePayButton call and kept
     * in step with invoice.amount.
     */
    private var totalAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the base class holds any other additional-info type.
        invoiceAdditionalInfo = additionalInfo as InvoiceKTEKAdditionalInfo
        // This is the same list object the adapter gets later, so changes made through params show
        // up in the list.
        params = invoiceAdditionalInfo.invoiceParams
    }

    override fun onResume() {
        super.onResume()
        // The toolbar colour applies only while the screen is resumed and is put back in onPause.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }

            pay.setSafeOnClickListener {
                prepare()
            }
        }

        binding.toolbarLayout.title =
            getString(
                R.string.invoice_toolbar_text,
                DateUtils.getStandAloneMonthAndYear(requireContext())
            )

        // Hidden services get calcSum 0, and updatePayButton leaves them out of the total anyway.
        invoiceAdditionalInfo.invoiceParams.forEach {
            val sum = if (it.show) calculateAmount(it) else 0.0
            it.calcSum = sum
        }
        val invoiceInfo = InvoiceInfo(
            service.serviceCategory.name,
            service.logo, service.name,
            invoiceAdditionalInfo.payer.id
        )
        val adapter = InvoiceKtekAdapter(
            invoiceInfo,
            invoiceAdditionalInfo.invoiceParams,
            this
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        updatePayButton()

        // The result bundle carries new instances, so the matching list entry has to be found and
        // updated by hand.
        parentFragmentManager.setFragmentResultListener(
            "request_amount",
            viewLifecycleOwner
        ) { _, bundle ->
            val invoice: Invoice = bundle.getParcelable("arg_invoice")!!
            val param: InvoiceParamWithCounter =
                bundle.getParcelable("arg_invoice_param")!!
            // Entries are matched on serviceId. If nothing matches, no sum changes, but the list
            // and button are still refreshed.
            val findInvoiceParam = params.find {
                it.serviceId == param.serviceId
            }
            invoiceAdditionalInfo.invoice.amount = invoice.amount
            findInvoiceParam?.paySum = param.paySum
            adapter.notifyDataSetChanged()
            updatePayButton()
        }
    }

    private fun prepare() {
        // A zero total, for example when every shown service sums to 0, shows an alert instead of
        // moving on to payment.
        if (totalAmount != 0.0) {
            invoiceAdditionalInfo.invoice.amount = totalAmount
            openServicePage(totalAmount)
        } else {
            showPaymentAmountAlertDialog()
        }
    }

    private fun showPaymentAmountAlertDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager
            )
                .setDescription(R.string.payment_amount_alert_text)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onAmountChanged(params: InvoiceParamWithCounter, amount: Double) {
        params.paySum = amount
        updatePayButton()
    }

    private fun updatePayButton() {
        totalAmount = 0.0
        params.filter {
            it.show
        }.forEach {
            // A nonzero paySum, the user's entry, replaces the computed calcSum. With calcSum 120:
            // paySum 0 gives 120 and paySum 150 gives 150. An entered 0 falls back to calcSum.
            totalAmount += if (it.paySum != 0.0) it.paySum else it.calcSum
        }
        // Rounded to AMOUNT_PRECISION decimal places before it is stored and shown.
        totalAmount = DecimalUtils.round(totalAmount, AMOUNT_PRECISION).toDouble()
        invoiceAdditionalInfo.invoice.amount = totalAmount
        binding.pay.apply {
            // Payment is possible only with a positive total. The label always shows the amount in
            // KZT.
            isEnabled = totalAmount > 0
            text = getString(R.string.pay_amount, Balance(totalAmount, "KZT").toString())
        }
    }

    override fun onInfoButtonClicked() {
        findNavController().navigate(
            R.id.open_payer_info,
            PayerInfoFragment.bundle(null, invoiceAdditionalInfo.payerInfo)
        )
    }

    // Fixed sum plus the tariffed difference between the subscriber's reading (if any) and the last reading
    private fun calculateAmount(params: InvoiceParamWithCounter): Double {
        var sum: Double = params.fixSum
        params.counter?.let {
            it.forEach {
                // A zero abonentLastValue means no reading was entered, so the difference is 0.
                // Example: fixSum 100, lastValue 50, abonentLastValue 60, tariff 2 gives 100 +
                // |(60 − 50) × 2| = 120. Because absoluteValue is taken, a reading of 40 also adds
                // 20.
                sum += (if (it.abonentLastValue == 0.0) it.lastValue else it.abonentLastValue).minus(
                    it.lastValue
                )
                    .times(it.tariff).absoluteValue
            }
        }
        return sum
    }

    override fun onEditButtonClicked(params: InvoiceParamWithCounter) {
        // Copies are passed on, not the instances the adapter is showing.
        val invoice = invoiceAdditionalInfo.invoice.copy()
        val param = params.copy()
        val bundle = InvoiceKtekCounterFragment.bundle(invoice, param)
        findNavController().navigate(R.id.open_ktek_edit, bundle)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no destination to go back to, and then the whole
        // activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

}

/**
 * Number of decimal places kept in the payable total.
 */
private const val AMOUNT_PRECISION = 2
