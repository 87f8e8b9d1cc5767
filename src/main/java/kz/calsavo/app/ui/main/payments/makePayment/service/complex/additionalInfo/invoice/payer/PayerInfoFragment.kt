/*
 * Shows a screen listing payer details for a payment service, read from the fragment arguments
 * built by bundle(). Both arguments are read lazily on first use in onViewCreated, which then sets
 * the toolbar title and fills the list. The title is the service name, or the account info string
 * when no service or name is present. The toolbar navigation button and handleBackPress both end
 * by popping the navigation back stack.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentPayerInfoBinding
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.PayerInfo
import kz.calsavo.app.entity.payment.ServiceWithDetails

class PayerInfoFragment :
    BaseFragment(R.layout.fragment_payer_info) {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentPayerInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * With no arguments or no service entry this yields null, which the title and list logic below
     * fall back from.
     */
    private val invoicableService: ServiceWithDetails? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INVOICABLE_SERVICE) as ServiceWithDetails?
    }

    /**
     * Only the list type is checked by the cast, not the type of each element.
     */
    private val payerInfo: List<PayerInfo>? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PAYER_INFO) as List<PayerInfo>?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.toolbarLayout.title = invoicableService?.service?.name ?: getString(R.string.account_info)

        // Becomes null when there is no service or its additional info is of another type.
        val serviceAdditionalInfo = invoicableService?.additionalInfo as? InvoiceAdditionalInfo
        // The service's invoice payer list wins over the passed list; for example, a service
        // carrying InvoiceAdditionalInfo with a payer list ignores any payerInfo argument. Without
        // that, the payerInfo argument must be present.
        val payers: List<PayerInfo> = serviceAdditionalInfo?.payerInfo ?: payerInfo!!
        binding.recyclerView.adapter = PayerInfoAdapter(payers)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleBackPress() {
        // The base handling runs before the pop, so both happen on every back press.
        super.handleBackPress()
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_INVOICABLE_SERVICE = "arg_invoicable_service"
        private const val ARG_PAYER_INFO = "arg_payer_Info"

        /**
         * Leaving payerInfo as null means the screen relies on the service carrying invoice payer
         * info.
         */
        fun bundle(
            service: ServiceWithDetails?,
            payerInfo: List<PayerInfo>? = null
        ) = bundleOf(
            ARG_INVOICABLE_SERVICE to service,
            ARG_PAYER_INFO to payerInfo
        )
    }
}
