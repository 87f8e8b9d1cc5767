/*
 * Screen reached through a deep link that takes an invoice compound id, loads that invoice and
 * hands off to the payment screen. onViewCreated subscribes to three view model streams, then
 * requests the invoice and shows a shared loader. A loaded invoice goes back to the view model
 * through onInvoiceClicked, and the handlers for the other two streams open MakePaymentActivity.
 * Each handler sets the visibility of the single loader dialog. Leaving the screen finishes the
 * host activity.
 */
package kz.calsavo.app.ui.main.payments.invoice.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentInvoiceDetailsDeepLinkBinding
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.templates.MakePaymentEventData
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class InvoiceDetailsDeepLinkFragment :
    BaseFragment(R.layout.fragment_invoice_details_deep_link) {

    /**
     * Built from requireView(), so it can only be read once the view exists, from onViewCreated
     * onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentInvoiceDetailsDeepLinkBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Lazy because requireContext() needs the fragment to be attached. One dialog is shared by all
     * three streams.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    // Captured at construction time, before the view model is first requested
    private val scope = lifecycleScope

    /**
     * Unsynchronized lazy. It is read only from onViewCreated and LiveData observers, which run on
     * the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.getViewModel<InvoiceDetailsDeepLinkViewModel>(this)
    }

    /**
     * The cast fails if the argument is missing, so the fragment must be created with the Bundle
     * from bundle().
     */
    private val compoundId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_COMPOUND_ID) as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        viewModel.getInvoice(compoundId)
        // Shown after the request starts. The invoice stream only hides it on Error, so on success
        // it stays up until another stream emits Loading, Error or Success.
        loader.showOrHide(true)
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
    }

    /**
     * Reached from both the toolbar navigation icon and the base back handling. Finishing the
     * activity closes the whole flow, not just this fragment.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        requireActivity().finish()
    }

    private fun observeViewModel() {
        viewModel.invoiceAdditionalInfoLiveData.observe(viewLifecycleOwner, ::handleAdditionalInfo)
        viewModel.invoiceLiveData.observe(viewLifecycleOwner, ::handleInvoice)
        viewModel.makePaymentEvent.observeData(viewLifecycleOwner, ::onMakePaymentEvent)
    }

    /**
     * Loading is ignored here. On Success the loader and navigation are left to the streams that
     * onInvoiceClicked may drive.
     */
    private fun handleInvoice(resource: Resource<PaymentInvoiceWithDetailsDTO>) {
        if (resource is Resource.Error) {
            loader.showOrHide(false)
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            viewModel.onInvoiceClicked(resource.data)
        }
    }

    private fun onMakePaymentEvent(resource: Resource<MakePaymentEventData>) {
        // Visible only while Loading. Both Error and Success hide it.
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val template = resource.data.template
            val serviceAccountBalance = resource.data.serviceAccountBalance
            val serviceWithDetails = resource.data.serviceWithDetails
            // Unlike handleAdditionalInfo, the activity is not finished here, so this screen stays
            // on the back stack.
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    MakePaymentActivity.StartedFrom.Template(
                        template,
                        serviceWithDetails,
                        serviceAccountBalance
                    )
                )
            )
        }
    }

    /**
     * Errors on this stream hide the loader and show the error message.
     */
    private fun handleAdditionalInfo(resource: Resource<InvoiceDetailsDeepLinkViewModel.InvoiceServiceEventData>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    MakePaymentActivity.StartedFrom.Invoice(
                        resource.data.invoice,
                        resource.data.serviceWithDetails
                    )
                )
            )
            // Finishing right after startActivity means returning from the payment screen does not
            // come back to this deep-link screen.
            requireActivity().finish()
        }
    }

    companion object {
        private const val ARG_COMPOUND_ID = "ARG_COMPOUND_ID"

        /**
         * Writes the compoundId under the same key that the compoundId property reads, so the two
         * stay paired.
         */
        fun bundle(compoundId: String) = Bundle().apply { putString(ARG_COMPOUND_ID, compoundId) }
    }
}
