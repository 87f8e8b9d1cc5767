/*
 * Shows a paged list of invoices mixed with section titles and dividers, and sends each invoice
 * action to a payment screen, an "already paid" alert or a confirmation dialog. Taps on a row or
 * its menu go to the view model, which answers through LiveData observed in observeViewModel; each
 * observer toggles the shared loader from its resource's Loading state and shows errors. Delete
 * and unsubscribe dialogs are shown with a request code, and handleDialogListeners matches that
 * code to call cancelInvoice or editInvoice. A successful edit or cancel finishes the host
 * activity with RESULT_FIRST_USER, and the payment screen returning that code makes the list
 * refresh.
 */
package kz.calsavo.app.ui.main.payments.invoice.all_invoices

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentInvoicesBinding
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceERCAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.ui.main.home.model.DeleteInvoiceDialogParams
import kz.calsavo.app.ui.main.payments.invoice.adapter.PaymentInvoiceAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.templates.MakePaymentEventData
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateTitleAdapterDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * InvoiceMenuDialogFragment, shown as a child of this fragment, calls back into onPayClick,
 * onChangeNameClick, onDeleteClick and onInvoiceUnsubscribeClick through this listener.
 */
class InvoicesFragment : BaseFragment(R.layout.fragment_invoices),
    InvoiceMenuDialogFragment.InvoiceDialogListener {

    companion object {
        /**
         * Each request code ties one shown dialog to one listener in handleDialogListeners, so the
         * two codes must differ or a delete confirmation would also run the unsubscribe action.
         */
        private const val REQUEST_CODE_DELETE_DIALOG = "REQUEST_CODE_DELETE_DIALOG"
        private const val REQUEST_CODE_UNSUBSCRIBE_DIALOG = "REQUEST_CODE_UNSUBSCRIBE_DIALOG"
        private const val ZERO = 0
    }

    private val binding by viewBinding(FragmentInvoicesBinding::bind)

    /**
     * Created lazily because requireContext needs an attached fragment. One loader serves every
     * observer, and each passes only its own Loading flag, so whichever resource arrives last
     * decides whether it is shown.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val viewModel: InvoicesViewModel by lifecycleScope.viewModel(this)

    /**
     * The list mixes invoices, section titles and dividers, so items are typed Any.
     */
    private val adapter: CompositeAdapter<Any> by lazy {
        // Row clicks and menu clicks are routed back into this fragment through the two function
        // references.
        CompositeAdapter(
            PaymentInvoiceAdapterDelegate(::onInvoiceClicked, ::onInvoiceMenuClicked),
            PaymentTemplateTitleAdapterDelegate(),
            DividerItemDelegate()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialog result listeners are registered here, not on first creation only, so a recreated
        // view still receives confirmations from dialogs left open.
        observeViewModel()
        handleDialogListeners()

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.recyclerView.adapter = adapter
    }

    private fun onInvoiceClicked(invoice: PaymentInvoiceWithDetailsDTO, position: Int) {
        viewModel.onInvoiceClicked(invoice)
        // Rebinds only the tapped row after the view model has handled the click, instead of
        // redrawing the whole paged list.
        adapter.notifyItemChanged(position)
    }

    private fun onInvoiceMenuClicked(invoice: PaymentInvoiceWithDetailsDTO) {
        val dialog = InvoiceMenuDialogFragment.newInstance(invoice)
        // The menu's actions come back through InvoiceDialogListener rather than a result code.
        dialog.show(childFragmentManager, tag)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base back handling, the whole host activity is closed, since this fragment is
        // its content.
        activity?.finish()
    }

    // The payment screen reports a changed invoice with RESULT_FIRST_USER
    private val startPaymentActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_FIRST_USER) {
            // Any other result code, including RESULT_OK or a cancel, leaves the list as it is.
            viewModel.onRefresh()
        }
    }

    private fun observeViewModel() {
        viewModel.invoices.observe(viewLifecycleOwner, ::onTemplatesResult)
        viewModel.invoiceAdditionalInfoLiveData.observe(viewLifecycleOwner, ::handleAdditionalInfo)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
        // Edit and cancel share one handler because both end this screen the same way on success.
        viewModel.editInvoiceLiveData.observe(viewLifecycleOwner, ::handleEditProcess)
        viewModel.cancelInvoiceLiveData.observe(viewLifecycleOwner, ::handleEditProcess)
        viewModel.makePaymentEvent.observeData(viewLifecycleOwner, ::onMakePaymentEvent)
    }

    private fun handleViewState(viewState: StatefulResource<Unit>) {
        loader.showOrHide(viewState is StatefulResource.Loading)
    }

    private fun handleEditProcess(resource: Resource<Any>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Success){
            // Either path decrements the count before the launching screen gets RESULT_FIRST_USER
            // and this activity closes.
            viewModel.decreaseInvoiceCount()
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_FIRST_USER)
            activity.finish()
        } else if (resource is Resource.Error){
            showError(resource.exception)
        }
    }

    private fun handleAdditionalInfo(resource: Resource<InvoicesViewModel.InvoiceServiceEventData>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        }
        if (resource is Resource.Success) {
            val serviceEvents = resource.data
            val additionalInfo = serviceEvents.serviceWithDetails.additionalInfo
            
            // For example, an InvoiceAdditionalInfo whose invoice amount is 0 shows the alert
            // instead of opening the payment screen.
            if (isToPayAmountZeroOrLess(additionalInfo)) {
                showAlreadyPaidDialog(additionalInfo)
            } else {
                startActivity(
                    MakePaymentActivity.intent(
                        requireContext(),
                        MakePaymentActivity.StartedFrom.Invoice(
                            serviceEvents.invoice,
                            serviceEvents.serviceWithDetails
                        )
                    )
                )
            }
        }
    }
    
    /**
     * Penalties get their own wording; every other type, null included, gets the invoice wording.
     * Nothing is shown once the fragment has lost its context.
     */
    private fun showAlreadyPaidDialog(additionalInfo: AdditionalInfo?) {
        when (additionalInfo) {
            is PenaltyAdditionalInfo -> {
                context?.run {
                    ForteAlertDialog.Companion.Builder(this, parentFragmentManager)
                        .setTitle(R.string.penalty_already_paid)
                        .setDescription(R.string.penalty_already_paid_description)
                        .setPositiveButton(R.string.ok)
                        .show()
                }
            }
            else -> {
                context?.run {
                    ForteAlertDialog.Companion.Builder(this, parentFragmentManager)
                        .setTitle(R.string.invoice_already_paid)
                        .setDescription(R.string.invoice_already_paid_description)
                        .setPositiveButton(R.string.ok)
                        .show()
                }
            }
        }
    }
    
    /**
     * Penalties are judged by their total: amounts 1500.0 and -1500.0 sum to 0.0, which counts as
     * paid. Null or any other info type returns false, so payment goes ahead.
     */
    private fun isToPayAmountZeroOrLess(info: AdditionalInfo?): Boolean {
        return when (info) {
            is InvoiceAdditionalInfo -> info.invoice.amount <= 0
            is InvoiceKTEKAdditionalInfo -> info.invoice.amount <= 0
            is InvoiceERCAdditionalInfo -> info.invoice.amount <= 0
            is PenaltyAdditionalInfo -> info.penalties.sumOf { it.penaltyAmount } <= 0.0
            else -> false
        }
    }

    private fun onTemplatesResult(result: PagedList<Any>) {
        // submitList hands the paged items to the adapter, which diffs them against the current
        // list.
        adapter.submitList(result)
    }

    override fun onPayClick(item: PaymentInvoiceWithDetailsDTO) {
        // Paying from the menu takes the same path as tapping the row, but without rebinding the
        // row.
        viewModel.onInvoiceClicked(item)
    }

    private fun onMakePaymentEvent(resource: Resource<MakePaymentEventData>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            navigateToMakePayment(resource.data)
        }
    }

    private fun navigateToMakePayment(data: MakePaymentEventData) {
        val serviceWithDetails = data.serviceWithDetails
        // serviceWithDetails may be null; then the info is null, the check returns false and the
        // payment screen opens with a null service.
        val additionalInfo = serviceWithDetails?.additionalInfo
        
        if (isToPayAmountZeroOrLess(additionalInfo)) {
            showAlreadyPaidDialog(additionalInfo)
        } else {
            // Unlike handleAdditionalInfo, this starts the payment screen from a template and
            // passes the service account balance along.
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    MakePaymentActivity.StartedFrom.Template(
                        data.template,
                        serviceWithDetails,
                        data.serviceAccountBalance
                    )
                )
            )
        }
    }

    /**
     * Launched for a result so that a rename reported with RESULT_FIRST_USER refreshes the list.
     */
    override fun onChangeNameClick(item: PaymentInvoiceWithDetailsDTO) {
        startPaymentActivityForResult.launch(
            MakePaymentActivity.intent(requireContext(), MakePaymentActivity.StartedFrom.EditInvoice(item))
        )
    }

    override fun onDeleteClick(item: PaymentInvoiceWithDetailsDTO) {
        context?.run {
            // The invoice travels inside the custom params and is read back by the delete listener
            // in handleDialogListeners.
            ForteAlertDialog.Companion.Builder(this, parentFragmentManager, REQUEST_CODE_DELETE_DIALOG)
                .setTitle(R.string.invoice_delete_question)
                .setDescription(R.string.invoice_get_new_receipts)
                .setPositiveButton(R.string.invoice_delete)
                .setCustomParams(DeleteInvoiceDialogParams(item))
                .setNegativeButton(getString(R.string.cancel))
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .setCancelable(true)
                .show()
        }
    }

    override fun onInvoiceUnsubscribeClick(item: PaymentInvoiceWithDetailsDTO) {
        // Only the service sid "EGOV_PENALTY" gets the notification wording; every other service
        // is told it will stop getting new receipts.
        val description = if (item.service.sid == "EGOV_PENALTY") {
            getString(R.string.invoice_remove_notification_description)
        } else {
            getString(R.string.invoice_do_not_get_new_receipts_but)
        }

        showUnsubscribeDialog(item, description)
    }

    private fun showUnsubscribeDialog(
        item: PaymentInvoiceWithDetailsDTO,
        description: String
    ) {
        context?.run {
            // Built like the delete dialog but keyed with the unsubscribe code, so the same
            // DeleteInvoiceDialogParams type reaches a different listener.
            ForteAlertDialog.Companion.Builder(this, parentFragmentManager, REQUEST_CODE_UNSUBSCRIBE_DIALOG)
                .setTitle(R.string.invoice_remove_notification_question)
                .setDescription(description)
                .setPositiveButton(R.string.invoice_remove_notification)
                .setCustomParams(DeleteInvoiceDialogParams(item))
                .setNegativeButton(getString(R.string.cancel))
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .setCancelable(true)
                .show()
        }
    }

    private fun handleDialogListeners() {
        // Confirming delete cancels the invoice; params arriving as null are ignored, and the
        // outcome arrives through cancelInvoiceLiveData.
        ForteAlertDialog.subscribeListeners<DeleteInvoiceDialogParams>(
            parentFragmentManager,
            this,
            REQUEST_CODE_DELETE_DIALOG,
            { params ->
                if (params != null) {
                    viewModel.cancelInvoice(params.invoice)
                }
            }
        )

        // The result of this edit arrives through editInvoiceLiveData, so a success also closes
        // the screen with RESULT_FIRST_USER.
        ForteAlertDialog.subscribeListeners<DeleteInvoiceDialogParams>(
            parentFragmentManager,
            this,
            REQUEST_CODE_UNSUBSCRIBE_DIALOG,
            { params ->
                if (params != null) {
                    // Unsubscribing does not delete the invoice. It saves a copy with isSubscribedToInvoices
                    // set to false through the same edit path as renaming.
                    viewModel.editInvoice(params.invoice.copy(isSubscribedToInvoices = false))
                }
            }
        )
    }

}
