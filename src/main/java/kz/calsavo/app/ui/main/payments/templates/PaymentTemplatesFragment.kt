/*
 * Shows a paged, mixed list of payment templates and invoices, and turns taps and menu choices on
 * its rows into view-model calls or launches of the make-payment activity. The view model owns the
 * data: the fragment observes its paged list, its overall load state and several Resource streams.
 * For those streams, Loading shows a shared blocking loader, Error goes to showError, and Success
 * leads to navigation or a reload. Template and invoice menu dialogs call back through the two
 * listener interfaces, while destructive invoice actions pass through confirmation alerts whose
 * results return under request keys registered in handleDialogListeners.
 */
package kz.calsavo.app.ui.main.payments.templates

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.startIfVisible
import kz.calsavo.app.core.extension.stopIfVisible
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPaymentsTemplateBinding
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceERCAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.ui.main.home.model.DeleteInvoiceDialogParams
import kz.calsavo.app.ui.main.payments.invoice.adapter.PaymentInvoiceAdapterDelegate
import kz.calsavo.app.ui.main.payments.invoice.adapter.PaymentInvoiceShowMoreAdapterDelegate
import kz.calsavo.app.ui.main.payments.invoice.all_invoices.InvoiceMenuDialogFragment
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateAdapterDelegate
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateTitleAdapterDelegate
import kz.calsavo.app.ui.main.payments.templates.dialog.TemplateMenuDialogFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Implements Refreshable so a host can force a full reload, and both menu-dialog listener
 * interfaces so the child menu dialogs can hand their chosen action back here.
 */
class PaymentTemplatesFragment : BaseFragment(R.layout.fragment_payments_template),
    Refreshable,
    TemplateMenuDialogFragment.DialogListener,
    InvoiceMenuDialogFragment.InvoiceDialogListener {

    /**
     * Created on first use, so requireContext runs only once the fragment is attached. Every
     * Resource handler toggles this one instance, so the last Loading or non-Loading value
     * received decides whether it is visible.
     */
    private val forteLoader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Resolved from the fragment's Koin lifecycle scope, with this fragment passed as the
     * view-model owner.
     */
    private val viewModel by lifecycleScope.viewModel<PaymentTemplatesViewModel>(this)

    private val binding by viewBindingFragment(FragmentPaymentsTemplateBinding::bind)

    /**
     * One adapter renders four row kinds: templates, invoices, section titles and a show-more row.
     * Items are typed Any, so each delegate claims the rows it handles. Template taps go straight
     * to the view model, while the other callbacks route through this fragment so it can also
     * rebind a row or open a dialog.
     */
    private val adapter: PagedCompositeAdapter<Any> by lazy {
        PagedCompositeAdapter(
            PaymentTemplateAdapterDelegate(
                viewModel::onTemplateClicked,
                ::openMenu
            ),
            PaymentInvoiceAdapterDelegate(
                ::onInvoiceClicked,
                ::onInvoiceMenuClicked
            ),
            PaymentTemplateTitleAdapterDelegate(),
            PaymentInvoiceShowMoreAdapterDelegate(
                ::onInvoiceShowMoreClicked
            )
        )
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment starts. Change-order, edit-template and edit-invoice launches all share
     * it, so all three report back through the same result check.
     */
    private val startPaymentActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_FIRST_USER reloads the list. Any other code, including a cancelled or
        // back-pressed activity, leaves the current list as it is.
        if (it.resultCode == Activity.RESULT_FIRST_USER) {
            viewModel.onInitialRefreshPaymentTemplate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first so the adapter is attached before the observers deliver the first
        // paged list.
        initViews()
        observeViewModel()
        setListeners()
        handleDialogListeners()
    }

    private fun initViews() {
        val typedValue = TypedValue()
        // Resolves the theme's colorAccent into typedValue.data. Passing true follows attribute
        // references down to the final colour, which then tints the swipe-refresh spinner.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        with(binding) {
            swipeRefresh.setColorSchemeColors(typedValue.data)
            // Tells RecyclerView that adapter changes do not alter its own size, so item updates
            // skip a full relayout of the list view.
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    private fun observeViewModel() {
        // The three payment-related streams use observeData, and the rest use plain observe. All
        // of them are tied to viewLifecycleOwner, so no callback reaches a binding whose view has
        // been destroyed.
        viewModel.removeTemplateEvent.observeData(viewLifecycleOwner, ::onRemoveTemplateResult)
        viewModel.makePaymentEvent.observeData(viewLifecycleOwner, ::onMakePaymentEvent)
        viewModel.makeTemplatePaymentEvent.observeData(viewLifecycleOwner, ::onMakeTemplatePaymentEvent)
        viewModel.paymentsTemplatesDataSourceFactory.observe(
            viewLifecycleOwner,
            ::handleInvoicesAndTemplates)
        viewModel.paymentsTemplatesViewState.observe(
            viewLifecycleOwner,
            ::handleInvoicesAndTemplatesState)
        viewModel.invoiceAdditionalInfoLiveData.observe(
            viewLifecycleOwner,
            ::handleAdditionalInfo)
        viewModel.editTemplateLiveData.observe(
            viewLifecycleOwner,
            ::onEditTemplateEvent)
        // Invoice edits and invoice cancellations share one handler, because success in either
        // case counts as one invoice fewer and triggers a refresh.
        viewModel.editInvoiceLiveData.observe(
            viewLifecycleOwner,
            ::handleEditProcess)
        viewModel.cancelInvoiceLiveData.observe(
            viewLifecycleOwner,
            ::handleEditProcess)

    }

    private fun handleEditProcess(resource: Resource<*>) {
        // The loader shows only for Loading and is hidden for any other state, including Success
        // and Error.
        showForteLoader(resource is Resource.Loading)
        if (resource is Resource.Success) {
            // The invoice count is lowered before the refresh starts, so the counter changes even
            // if the reload later fails.
            viewModel.decreaseInvoiceCount()
            viewModel.onRefreshPaymentTemplate()
        } else if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    private fun handleInvoicesAndTemplates(pagedList: PagedList<Any>) {
        // Each new PagedList from the factory replaces the adapter's list. That same emitted list
        // is read back in the Data branch below to decide emptiness.
        adapter.submitList(pagedList) {}
    }

    private fun handleInvoicesAndTemplatesState(state: StatefulResource<Unit>) = with(binding) {
        // The spinner shows only for Loading, and the when below leaves every other view unchanged
        // for that state. For example: Initial shows the shimmer with swipe disabled, Loading
        // shows just the spinner, Error shows the error layout, and Data shows either the list or
        // the empty text.
        swipeRefresh.isRefreshing = state is StatefulResource.Loading
        when (state) {
            is StatefulResource.Initial -> showShimmer()
            is StatefulResource.Error -> showErrorState()
            is StatefulResource.Data -> {
                contentShimmer.shimmerLayout.hideAndStopShimmer()
                contentErrorState.layoutLoadingError.hide()
                swipeRefresh.isEnabled = true
                // Emptiness comes from the paged list the factory last emitted, not from the
                // state. The state can arrive before that list (both are posted from background
                // threads); a list not handed over yet is not taken for an empty one, so the list
                // stays shown and fills when its first page arrives.
                val isEmpty = viewModel.paymentsTemplatesDataSourceFactory.value?.isEmpty() ?: false
                tvEmptyState.showOrHide(isEmpty)
                recyclerView.showOrHide(!isEmpty)
            }
            else -> {}
        }
    }

    /**
     * Handles the result of tapping an invoice: once its service details arrive, a fully paid
     * invoice gets an information dialog instead of opening the payment screen.
     */
    private fun handleAdditionalInfo(resource: Resource<InvoiceServiceEventData>) {
        showForteLoader(resource is Resource.Loading)
        if (resource is Resource.Success) {
            val additionalInfo = resource.data.serviceWithDetails.additionalInfo
            if (isToPayAmountZeroOrLess(additionalInfo)) {
                showAlreadyPaidDialog(additionalInfo)
            } else {
                startActivity(MakePaymentActivity.intent(
                    requireContext(),
                    MakePaymentActivity.StartedFrom.Invoice(
                        resource.data.invoice,
                        resource.data.serviceWithDetails)
                ))
            }
        } else if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    private fun showAlreadyPaidDialog(additionalInfo: AdditionalInfo?) {
        // Penalty info gets penalty-specific wording. Any other type, including null, gets the
        // invoice wording, and context?.let skips the dialog if the fragment is detached.
        if (additionalInfo is PenaltyAdditionalInfo) {
            context?.let {
                ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.penalty_already_paid)
                    .setDescription(R.string.penalty_already_paid_description)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        } else {
            context?.let {
                ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.invoice_already_paid)
                    .setDescription(R.string.invoice_already_paid_description)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    /**
     * Decides whether there is nothing left to pay. For example, penalties of 500.0 and -500.0 sum
     * to 0.0, giving true, and an empty penalty list also sums to 0.0, giving true. An invoice
     * amount of 0.01 gives false. Null or an unlisted info type gives false, so payment goes
     * ahead.
     */
    private fun isToPayAmountZeroOrLess(additionalInfo: AdditionalInfo?): Boolean {
        return when (additionalInfo) {
            is InvoiceAdditionalInfo -> {
                additionalInfo.invoice.amount <= 0.0
            }
            is InvoiceKTEKAdditionalInfo -> {
                additionalInfo.invoice.amount <= 0.0
            }
            is InvoiceERCAdditionalInfo -> {
                additionalInfo.invoice.amount <= 0.0
            }
            is PenaltyAdditionalInfo -> {
                additionalInfo.penalties.sumOf { it.penaltyAmount } <= 0.0
            }
            else -> {
                false
            }
        }
    }

    private fun showErrorState() = with(binding) {
        contentShimmer.shimmerLayout.hideAndStopShimmer()
        // Swipe stays enabled on error, so the user can retry either by pulling or through the
        // try-again text.
        swipeRefresh.isEnabled = true
        recyclerView.hide()
        tvEmptyState.hide()
        contentErrorState.layoutLoadingError.show()
    }

    private fun showShimmer() = with(binding) {
        contentShimmer.shimmerLayout.showAndStartShimmer()
        // Swipe is disabled while the shimmer shows, so a pull cannot start a second load during
        // the initial one.
        swipeRefresh.isEnabled = false
        recyclerView.hide()
        tvEmptyState.hide()
        contentErrorState.layoutLoadingError.hide()
    }

    @VisibleForTesting
    internal fun onRemoveTemplateResult(resource: Resource<Unit>) {
        // Only failures are surfaced here; Loading and Success show nothing.
        if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    @VisibleForTesting
    internal fun onMakePaymentEvent(resource: Resource<MakePaymentEventData>) {
        // Unlike onMakeTemplatePaymentEvent, the success path checks for an already-paid amount
        // before opening the payment screen.
        showForteLoader(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            navigateToMakePayment(resource.data)
        }
    }

    @VisibleForTesting
    internal fun onMakeTemplatePaymentEvent(resource: Resource<MakePaymentEventData>) {
        showForteLoader(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            navigateToTemplatePayment(resource.data)
        }
    }

    private fun onEditTemplateEvent(resource: Resource<Unit>) {
        showForteLoader(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            // A successful subscription change reloads the list through the initial-refresh path,
            // the same path the retry button uses.
            viewModel.onInitialRefreshPaymentTemplate()
        }
    }

    private fun navigateToMakePayment(data: MakePaymentEventData) {
        // serviceWithDetails may be null; the info is then null, the check returns false, and the
        // activity opens with a null service.
        val additionalInfo = data.serviceWithDetails?.additionalInfo
        if (isToPayAmountZeroOrLess(additionalInfo)) {
            showAlreadyPaidDialog(additionalInfo)
        } else {
            startActivity(MakePaymentActivity.intent(
                requireContext(),
                MakePaymentActivity.StartedFrom.Template(
                    data.template,
                    data.serviceWithDetails,
                    data.serviceAccountBalance)
            ))
        }
    }

    private fun navigateToTemplatePayment(data: MakePaymentEventData) {
        // Opens the template payment directly, with no already-paid check.
        startActivity(MakePaymentActivity.intent(
            requireContext(),
            MakePaymentActivity.StartedFrom.Template(
                data.template,
                data.serviceWithDetails,
                data.serviceAccountBalance)
        ))
    }

    private fun setListeners() = with(binding) {
        // Retry uses the initial refresh, whereas pulling down uses the regular refresh.
        contentErrorState.textTryAgain.setSafeOnClickListener { viewModel.onInitialRefreshPaymentTemplate() }
        swipeRefresh.setOnRefreshListener { viewModel.onRefreshPaymentTemplate() }
    }

    @VisibleForTesting
    internal fun onInvoiceClicked(invoice: PaymentInvoiceWithDetailsDTO, position: Int) {
        viewModel.onInvoiceClicked(invoice)
        // Rebinds the tapped row after the view model is told about the tap.
        adapter.notifyItemChanged(position)
    }

    @VisibleForTesting
    internal fun onInvoiceMenuClicked(invoice: PaymentInvoiceWithDetailsDTO) {
        // Uses the fragment's own tag, which is null if none was set.
        InvoiceMenuDialogFragment.newInstance(invoice)
            .show(childFragmentManager, tag)
    }

    @VisibleForTesting
    internal fun onInvoiceShowMoreClicked() {
        startActivity(MakePaymentActivity.intent(
            requireContext(),
            MakePaymentActivity.StartedFrom.AllInvoices))
    }

    @VisibleForTesting
    internal fun openMenu(template: PaymentTemplateWithDetailsV2DTO) {
        TemplateMenuDialogFragment.newInstance(template)
            .show(childFragmentManager, "TAG_TEMPLATE_MENU_DIALOG")
    }

    private fun showForteLoader(show: Boolean) {
        forteLoader.showOrHide(show)
    }

    override fun refreshFragment() {
        viewModel.onInitialRefreshPaymentTemplate()
    }

    override fun onResume() {
        super.onResume()
        // The shimmer animates only while the fragment is resumed, and only when its layout is
        // currently visible.
        binding.contentShimmer.shimmerLayout.startIfVisible()
    }

    override fun onPause() {
        // Stopped before super.onPause, so the animation never runs while the fragment is paused.
        binding.contentShimmer.shimmerLayout.stopIfVisible()
        super.onPause()
    }

    override fun onChangeOrderClick() {
        startPaymentActivityForResult.launch(MakePaymentActivity.intent(
            requireContext(),
            MakePaymentActivity.StartedFrom.ChangeTemplateOrder
        ))
    }

    override fun onChangeNameClick(item: PaymentTemplateWithDetailsV2DTO) {
        startPaymentActivityForResult.launch(MakePaymentActivity.intent(
            requireContext(),
            MakePaymentActivity.StartedFrom.EditTemplate(
                item
            )
        ))
    }

    override fun onDeleteClick(item: PaymentTemplateWithDetailsV2DTO) {
        viewModel.onRemoveTemplateAccepted(item)
    }

    override fun onTemplateSubscribeClick(item: PaymentTemplateWithDetailsV2DTO) {
        // Saves a copy of the template with only the subscription flag changed;
        // onEditTemplateEvent handles the outcome.
        viewModel.onEditTemplate(item.copy(isSubscribedToInvoices = true))
    }

    override fun onTemplateUnSubscribeClick(item: PaymentTemplateWithDetailsV2DTO) {
        viewModel.onEditTemplate(item.copy(isSubscribedToInvoices = false))
    }

    override fun onPayClick(item: PaymentInvoiceWithDetailsDTO) {
        // Uses the same view-model path as tapping the invoice row, but does not rebind any row.
        viewModel.onInvoiceClicked(item)
    }

    override fun onChangeNameClick(item: PaymentInvoiceWithDetailsDTO) {
        startPaymentActivityForResult.launch(MakePaymentActivity.intent(
            requireContext(),
            MakePaymentActivity.StartedFrom.EditInvoice(item)
        ))
    }

    override fun onDeleteClick(item: PaymentInvoiceWithDetailsDTO) {
        // The dialog carries the invoice in DeleteInvoiceDialogParams. A positive answer returns
        // under REQUEST_CODE_DELETE_DIALOG to the listener in handleDialogListeners, which cancels
        // the invoice; the negative button or a back press only dismisses the dialog.
        context?.let {
            ForteAlertDialog.Companion.Builder(it,
                parentFragmentManager,
                REQUEST_CODE_DELETE_DIALOG
            )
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
        // One specific service sid gets the notification-removal description, and every other
        // service gets the general text.
        val description = if (item.service.sid == "EGOV_PENALTY") {
            getString(R.string.invoice_remove_notification_description)
        } else {
            getString(R.string.invoice_do_not_get_new_receipts_but)
        }
        showUnsubscribeDialog(item, description)
    }

    private fun showUnsubscribeDialog(item: PaymentInvoiceWithDetailsDTO, description: String) {
        // Shares the delete dialog's params type but uses its own request key, so the two positive
        // answers reach different listeners.
        context?.let {
            ForteAlertDialog.Companion.Builder(it,
                parentFragmentManager,
                REQUEST_CODE_UNSUBSCRIBE_DIALOG
            )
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
        // Registered on parentFragmentManager, the same manager the alerts are shown with, and
        // bound to this fragment's lifecycle. The request keys must match those passed to each
        // dialog builder, and null params are ignored.
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_DELETE_DIALOG, { params: DeleteInvoiceDialogParams? ->
            params?.let {
                viewModel.cancelInvoice(it.invoice)
            }
        })
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_UNSUBSCRIBE_DIALOG, { params: DeleteInvoiceDialogParams? ->
            params?.let {
                // Unsubscribing does not delete the invoice. It saves a copy with isSubscribedToInvoices set
                // to false, while the delete dialog's result cancels the invoice.
                viewModel.editInvoice(it.invoice.copy(isSubscribedToInvoices = false))
            }
        })
    }

    companion object {
        private const val ZERO = 0
        /**
         * Each key pairs one confirmation dialog with its result listener, and the two must stay
         * distinct.
         */
        private const val REQUEST_CODE_DELETE_DIALOG = "REQUEST_CODE_DELETE_DIALOG"
        private const val REQUEST_CODE_UNSUBSCRIBE_DIALOG = "REQUEST_CODE_UNSUBSCRIBE_DIALOG"
    }

}
