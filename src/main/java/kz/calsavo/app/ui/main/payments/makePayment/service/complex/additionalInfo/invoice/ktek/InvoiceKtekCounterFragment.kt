/*
 * Shows one invoice parameter with its meter counters, lets the user edit the amount to pay, and
 * hands the invoice and parameter back to the parent fragment manager under REQUEST_AMOUNT.
 * Arguments come from bundle(). The amount field starts from paySum, or from a value recomputed
 * from fixSum and the counters when paySum is zero. The counter adapter reports edits through
 * onAmountChanged, which recomputes and rewrites the field. The text watcher copies amounts into
 * invoiceParam, the one mutable object that is finally returned.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.FragmentKtekCounterBinding
import kz.calsavo.app.entity.payment.CounterInfo
import kz.calsavo.app.entity.payment.Invoice
import kz.calsavo.app.entity.payment.InvoiceParamWithCounter

private const val AMOUNT_PRECISION = 2

class InvoiceKtekCounterFragment : BaseFragment(R.layout.fragment_ktek_counter) {

    companion object {
        const val ARG_INVOICE_PARAM = "arg_invoice_param"
        const val ARG_INVOICE = "arg_invoice"

        const val REQUEST_AMOUNT = "request_amount"

        /**
         * Keys here must match those the lazy properties read back, and both objects must be
         * storable by bundleOf.
         */
        fun bundle(
            invoice: Invoice,
            invoiceParam: InvoiceParamWithCounter
        ): Bundle = bundleOf(
            ARG_INVOICE to invoice,
            ARG_INVOICE_PARAM to invoiceParam
        )
    }

    private val adapter = CompositeAdapter(
        InvoiceKtekCounterInfoAdapter(::onAmountChanged)
    )

    /**
     * A missing argument makes this cast throw on first access rather than at creation.
     */
    private val invoiceParam: InvoiceParamWithCounter by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_INVOICE_PARAM) as InvoiceParamWithCounter }

    private val invoice: Invoice by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_INVOICE) as Invoice }

    private val binding: FragmentKtekCounterBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentKtekCounterBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.confirm.setSafeOnClickListener { returnResult() }
        binding.toolbarLayout.title = invoiceParam.serviceName
        binding.fixedAmount.setText(DecimalUtils.format(invoiceParam.fixSum))
        // A zero paySum is treated as unset; example: fixSum 100, one counter with lastValue 10,
        // abonentLastValue 15 and tariff 2 gives 100 + (15 − 10) × 2 = 110.
        binding.payAmount.setText(DecimalUtils.format(if (invoiceParam.paySum != 0.0) invoiceParam.paySum else DecimalUtils.round(recalcAmount(), AMOUNT_PRECISION).toDouble()))
        binding.payAmount.addTextChangedListener(
            AmountTextWatcher(
                { amount ->
                    if (amount != null) {
                        // Null amounts are ignored, so paySum keeps its previous value.
                        invoiceParam.paySum = amount
                    }
                }
            )
        )
        // A null or empty counter list hides the list instead of attaching the adapter.
        invoiceParam.counter?.takeIf { it.isNotEmpty() }?.also { list ->
            adapter.submitList(list)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.show()
        } ?: binding.recyclerView.hide()
    }

    /**
     * The result is set before navigating back so the parent receives it as this screen closes.
     */
    private fun returnResult() {
        parentFragmentManager.setFragmentResult(
            REQUEST_AMOUNT,
            bundleOf(
                ARG_INVOICE to invoice,
                ARG_INVOICE_PARAM to invoiceParam,
            )
        )
        handleBackPress()
    }

    /**
     * Rewriting the field also goes through the text watcher added in onViewCreated.
     */
    private fun onAmountChanged(params: CounterInfo) {
        binding.payAmount.setText(DecimalUtils.round(recalcAmount(), AMOUNT_PRECISION).toString())
        // Locates the edited row by equality in the same list the adapter was given.
        val position = invoiceParam.counter?.indexOf(params)
        // The row refresh is posted 100 ms later rather than run inside the adapter's callback.
        binding.recyclerView.postDelayed({
            position?.let {
                adapter.notifyItemChanged(it)
            }
        }, 100L)
    }

    private fun recalcAmount(): Double {
        var result = invoiceParam.fixSum
        invoiceParam.counter?.forEach { params ->
            val useLastValue = if (params.abonentLastValue != 0.0) params.abonentLastValue else params.lastValue
            result += (useLastValue - params.lastValue) * params.tariff
        }
        return result
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // With nothing to navigate up to, the host activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
