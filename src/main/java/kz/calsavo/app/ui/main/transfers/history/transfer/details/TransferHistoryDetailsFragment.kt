/*
 * Shows the details of one past transfer, using an id and type taken from the fragment arguments
 * and passed to a scoped view model. The view model exposes several Resource streams. Every
 * observer toggles a shared loader dialog on Loading. On Success an observer either fills the
 * header and detail list, or opens another screen: the make-transfer activity with a repeat or
 * template bundle, an authorized web page, or the receipt screen. The action buttons stay hidden
 * until a transfer status arrives. Their clicks call into the view model, and the results come
 * back through the same streams.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.details.WebViewInput
import kz.calsavo.app.data.repository.ExtractReceiptFailedException
import kz.calsavo.app.databinding.FragmentNewHistoryDetailsBinding
import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ConfirmAdapterDelegate
import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerBottomDialog
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.transfers.getTransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Back navigation and several dialog actions finish the whole hosting activity rather than popping
 * this fragment.
 */
class TransferHistoryDetailsFragment : BaseFragment(R.layout.fragment_new_history_details) {

    /**
     * Read on first access and cast to a non-null String, so a fragment created without arguments
     * from bundle() throws as soon as the view model is created.
     */
    private val transferId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_ID) as String
    }

    /**
     * Same rule as transferId: a missing argument makes the cast throw on first access.
     */
    private val transferType: TransferType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_TYPE) as TransferType
    }

    /**
     * Resolved lazily through the fragment's Koin lifecycle scope. The first access in
     * observeViewModel also forces both argument lazies, because they are constructor parameters.
     */
    private val viewModel: TransferDetailViewModel by lifecycleScope.viewModel(this) {
        parametersOf(transferId, transferType)
    }
    /**
     * A single loader is shared by all Resource observers, and each one sets its visibility from
     * its own event only. The last event delivered decides whether the loader is shown.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val binding by viewBinding(FragmentNewHistoryDetailsBinding::bind)

    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(
            requireActivity()
        )
    }

    /**
     * One delegate adapter renders the filtered detail rows supplied by showTransfer.
     */
    private val adapter = CompositeAdapter(
        ConfirmAdapterDelegate(
            true
        )
    )

    /**
     * Buttons are hidden before the observers attach. LiveData hands any cached details to a new
     * observer, so a recreated view gets its buttons back through showTransfer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.blue_500)
        hideAllButtons()
        initRecyclerView()

        observeViewModel()
        setListeners()
    }

    private fun initRecyclerView() {
        // Dividers are inset by DIVIDER_MARGIN_DP (16 dp) on both the start and end sides.
        val dividerItemDecoration = DividerItemDecorator(
            requireContext(), drawableRes = R.drawable.divider_transfers_create_item,
            marginStartDp = DIVIDER_MARGIN_DP, marginEndDp = DIVIDER_MARGIN_DP
        )

        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The event payload is ignored; the user only sees the generic error toast.
            cannotRepeatTransfer.observe(viewLifecycleOwner) {
                requireContext().showToast(getString(R.string.common_error))
            }
            receiptEvent.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleReceiptEvent)
            model.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleTransferDetails)
            saveTransferEvent.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleSaveTransferEvent)
            dataToRepeatTransferTemplate.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleDataToRepeatTransferTemplate)
            dataToRepeatNewTransfer.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::observeDataToRepeatNewTransfer)
            dataToRepeatGoldenCrownTransfer.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleDataToRepeatGoldenCrownTransfer)
            openCrossBorderWebViewEvent.observe(viewLifecycleOwner, this@TransferHistoryDetailsFragment::handleCrossBorderEvent)
        }
    }

    /**
     * Only Success acts here. Error and Loading just update the loader, so a failed request simply
     * hides it.
     */
    private fun handleCrossBorderEvent(event: Resource<WebViewInput>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Success -> {
                openWebViewTransfer(event.data)
            }
            else -> {}
        }
    }

    /**
     * A successful receipt carries a string that is passed as the PDF argument to the receipt
     * screen.
     */
    private fun handleReceiptEvent(event: Resource<String>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Error -> onReceiptError(event.exception)
            is Resource.Success -> onReceiptSuccess(event.data)
            else -> {}
        }
    }

    private fun handleTransferDetails(event: Resource<TransferDetailModel>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Error -> showTransferError(event.exception)
            is Resource.Success -> showTransfer(event.data)
            else -> {}
        }
    }

    private fun showTransfer(model: TransferDetailModel) {
        binding.openSupportBtn.show()
        // Rows whose description is "Header", null or blank are dropped. Example: rows [Header,
        // blank, Date] leave only Date. The remaining rows feed both the list and the header
        // lookups below.
        val transferStatusDetails = model.detailsValueItem.filter { it.description != "Header" && !it.description.isNullOrBlank() }

        // Rows are identified by comparing their descriptions with these resource strings, so the
        // lookups depend on the server text matching the current resource text.
        val phoneTransferDescription = getString(R.string.transfers_phone_num)
        val accountTransferDescription = getString(R.string.transfers_account)
        val dateTransferDescription = getString(R.string.transfers_date_time)
        val amountInAccount = getString(R.string.transfers_amount_in_account)
        val transferStatus = getString(R.string.transfers_status)

        // The template name becomes the title first. For a non-Golden Crown transfer without a
        // phone row, a matching account row overrides it below.
        if (!model.templateName.isNullOrBlank()) {
            binding.toolbar.title = model.templateName
        }

        // With a phone row, the phone icon and caption are shown. Without one, the icon and
        // caption are hidden and the account value, if present, becomes the title. Golden Crown
        // transfers get their own icon whatever rows they have.
        if (transferType !== TransferType.GOLDEN_CROWN_TRANSFER) {
            // Phone and account rows need an exact description match, while the amount, date and
            // status lookups below use contains.
            val phoneTransferId = transferStatusDetails.firstOrNull {
                it.description == phoneTransferDescription 
            }
            if (phoneTransferId != null) {
                binding.ivTransferType.setImageResource(R.drawable.ic_transfer_phone_40)
                binding.tvTransferType.setText(R.string.transfers_create_by_contact_title)
            } else {
                binding.ivTransferType.hide()
                binding.tvTransferType.hide()
                val accountTransferId = transferStatusDetails.firstOrNull {
                    it.description == accountTransferDescription 
                }
                if (accountTransferId != null) {
                    binding.toolbar.title = accountTransferId.value
                }
            }
        } else {
            binding.ivTransferType.setImageResource(R.drawable.ic_transfer_gc_40)
            binding.tvTransferType.setText(R.string.transfers_create_by_golden_crown_title)
        }

        adapter.submitList(transferStatusDetails)
        binding.openSupportBtn.show()

        // Because contains is used, a description holding the label plus extra text still matches.
        // firstOrNull takes the first match in list order, and when no row matches the text view
        // receives null.
        val amountInTransferStatusDetails =
            transferStatusDetails.firstOrNull { it.description?.contains(amountInAccount) ?: false }

        val transferAmount = amountInTransferStatusDetails?.value
        val transferStatusDate = transferStatusDetails.firstOrNull {
            it.description?.contains(dateTransferDescription) ?: false
        }?.value
        val transferStatusValue = transferStatusDetails.firstOrNull {
            it.description?.contains(transferStatus) ?: false
        }?.value

        binding.apply {
            tvDescription.text = transferStatusDate
            tvAmount.text = transferAmount
            tvState.text = transferStatusValue
        }

        // Only DONE and FAILED recolour the state text; every other status keeps the layout
        // colour.
        if (model.transferStatus == TransferStatus.DONE) {
            binding.tvState.setTextColor(requireContext().getColorCompat(R.color.green))
        } else if (model.transferStatus == TransferStatus.FAILED) {
            binding.tvState.setTextColor(requireContext().getColorCompat(R.color.red))
        }


        // IN_PROGRESS and CANCELED show no buttons, and FAILED can show only repeat. READY_TO_GET,
        // RECEIVED_BY_RECIPIENT and DONE show each button according to its own flag. Any other
        // status leaves the buttons as they are.
        when (model.transferStatus) {
            TransferStatus.IN_PROGRESS, TransferStatus.CANCELED -> hideAllButtons()
            TransferStatus.FAILED -> showTryAgainBtn(model)
            TransferStatus.READY_TO_GET,
            TransferStatus.RECEIVED_BY_RECIPIENT -> showButtons(model)
            TransferStatus.DONE -> showButtons(model)
            else -> Unit
        }
    }

    /**
     * Hides the three action buttons only; the support button is left alone.
     */
    private fun hideAllButtons() {
        binding.apply {
            repeatBtn.hide()
            receiptBtn.hide()
            addToFavoritesBtn.hide()
        }
    }

    /**
     * Hiding everything first keeps the receipt and favorites buttons off for a failed transfer,
     * even if they were visible from an earlier status.
     */
    private fun showTryAgainBtn(model: TransferDetailModel) {
        hideAllButtons()
        binding.apply {
            repeatBtn.isVisible = model.isPossibleToRepeatTransfer
        }
    }

    /**
     * All buttons are reset before each one is revealed by its own model flag, so a flag that
     * turns false hides its button again.
     */
    private fun showButtons(model: TransferDetailModel) {
        hideAllButtons()

        binding.apply {
            repeatBtn.isVisible = model.isPossibleToRepeatTransfer
            receiptBtn.isVisible = model.canGetCheck
            addToFavoritesBtn.isVisible = model.canCreateTemplate
        }
    }

    /**
     * Receives the result of addToFavorites; success clears the stored regular transfer data and
     * shows the confirmation dialog.
     */
    private fun handleSaveTransferEvent(event: Resource<Unit>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Error -> showTransferError(event.exception)
            is Resource.Success -> onSaveTransferSuccess()
            else -> {}
        }
    }

    private fun handleDataToRepeatTransferTemplate(event: Resource<TransferTemplate>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Error -> showTransferError(event.exception)
            is Resource.Success -> openMakeTransferBasedOnTemplate(event.data)
            else -> {}
        }
    }

    /**
     * The cast to TransferTemplate.Common throws for other template kinds. The catch logs the
     * error and shows a toast instead of crashing.
     */
    private fun openMakeTransferBasedOnTemplate(transferTemplate: TransferTemplate) {
        try {
            startActivity(
                MakeTransferActivity.intent(
                    requireContext(),
                    MakeTransferActivity.BundleFactory.ToCreateTransferTemplate(template = transferTemplate as TransferTemplate.Common)
                )
            )
        } catch (error: Throwable) {
            Timber.e(error, "Ошибка в шаблоне")
            context?.showToast(R.string.common_error)
        }
    }

    /**
     * Receives the data the view model prepares for repeating an ordinary transfer and opens the
     * make-transfer flow with it.
     */
    private fun observeDataToRepeatNewTransfer(event: Resource<DataToRepeatNewTransfer>) {
        loader.showOrHide(event is Resource.Loading)
        when (event) {
            is Resource.Error -> showTransferError(event.exception)
            is Resource.Success -> openMakeTransfer(event.data)
            else -> {}
        }
    }

    private fun openMakeTransfer(dataToRepeat: DataToRepeatNewTransfer) {
        val sourceDTO = dataToRepeat.sourceDTO
        val destinationDTO = dataToRepeat.destinationDTO

        // Destinations of type FORTE_LEGAL_ACCOUNT or FOREIGN_LEGAL_ACCOUNT use a bundle that also
        // carries the amount. Every other product type repeats without an amount. Both bundles
        // pass false for fromTransferHistory.
        val bundle = when (dataToRepeat.destinationDTO.product.productType) {
            TransferProductType.FORTE_LEGAL_ACCOUNT,
            TransferProductType.FOREIGN_LEGAL_ACCOUNT -> {
                MakeTransferActivity.BundleFactory.ToRepeatTransferForLegalAccount(
                    /* transferDestination = */ destinationDTO.getTransferDestination(),
                    /* sourceDTO = */ sourceDTO,
                    /* destinationDTO = */ destinationDTO,
                    /* amount = */ dataToRepeat.amount,
                    /* fromTransferHistory = */ false
                )
            }

            else -> {
                MakeTransferActivity.BundleFactory.ToRepeatTransfer(
                    /* transferDestination = */ destinationDTO.getTransferDestination(),
                    /* sourceDTO = */ sourceDTO,
                    /* destinationDTO = */ destinationDTO,
                    /* fromTransferHistory = */ false
                )
            }

        }

        startActivity(MakeTransferActivity.intent(requireContext(), bundle))

    }

    /**
     * The query string from getWebParams is appended directly to the returned url.
     */
    private fun openWebViewTransfer(webViewInput: WebViewInput) {
        val webPageIntent = AuthorizedWebPage.intent(
            requireContext(),
            webViewInput.url + getWebParams(webViewInput.queryItems)
        )
        startActivity(webPageIntent)
    }

    /**
     * Builds the query in map iteration order, where isEmpty checks the builder. The first pair
     * gets '?' and later pairs get '&'. Example: {a=1, b=2} gives "?a=1&b=2", and an empty map
     * gives "".
     */
    private fun getWebParams(queryItems: Map<String, String>): String =
        buildString {
            queryItems.forEach { (key, value) ->
                val paramStartChar = if (isEmpty()) '?' else '&'

                append("$paramStartChar$key=$value")
            }
        }

    /**
     * Receives the data for repeating a Golden Crown transfer; success opens that flow in the
     * make-transfer activity.
     */
    private fun handleDataToRepeatGoldenCrownTransfer(resource: Resource<DataToRepeatGoldenCrownTransfer>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showTransferError(resource.exception)
            is Resource.Success -> openMakeTransferBasedOnGoldenCrown(resource.data)
            else -> {}
        }
    }

    /**
     * The currencies and prepared input from the view model are passed on unchanged, with true as
     * the third bundle argument.
     */
    private fun openMakeTransferBasedOnGoldenCrown(data: DataToRepeatGoldenCrownTransfer) {
        startActivity(
            MakeTransferActivity.intent(
                requireContext(),
                MakeTransferActivity.BundleFactory.ToRepeatGoldenCrownTransfer(
                    data.currencies,
                    data.preparedInput,
                    true
                )
            )
        )
    }

    /**
     * The action buttons use setSafeOnClickListener, while the toolbar navigation uses a plain
     * listener that routes to handleBackPress.
     */
    private fun setListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                handleBackPress()
            }
            // The receipt request goes through the storage-permission check before the view model
            // is called.
            receiptBtn.setSafeOnClickListener { tryLoadTransferReceipt() }
            addToFavoritesBtn.setSafeOnClickListener { viewModel.addToFavorites() }
            repeatBtn.setSafeOnClickListener { viewModel.repeatTransfer() }
            openSupportBtn.setSafeOnClickListener { openCommunicationChannelSelectionDialog() }
        }
    }

    /**
     * RegularTransfersStorage is cleared before the success dialog appears, so its stored data
     * does not outlive the saved template.
     */
    private fun onSaveTransferSuccess() {
        RegularTransfersStorage.clearData()
        showSaveTransferSuccessDialog()
    }

    /**
     * The only button dismisses the dialog and finishes the activity, leaving the details screen
     * entirely.
     */
    private fun showSaveTransferSuccessDialog() {
        val message = getString(R.string.transfer_template_saved)
        val continueBtn = getString(R.string.back_to_transfer)
        val continueButton = ActionDialog.ActionButton(
            continueBtn,
            ActionDialog.ButtonStyle.WITH_CORNERS,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    activity?.finish()
                }
            }
        )
        showDialog(
            title = message,
            message = null,
            icon = R.drawable.ic_check,
            buttons = listOf(continueButton),
        )
    }

    /**
     * ExtractReceiptFailedException produces only a toast. Any other failure opens a dialog whose
     * button finishes the activity.
     */
    private fun onReceiptError(throwable: Throwable) {
        if (throwable is ExtractReceiptFailedException) {
            val message = getString(R.string.error_pdf_forming)
            showMessage(message)
        } else {
            val message = getString(R.string.something_went_wrong)
            val continueBtn = getString(R.string.continue_cap)
            val continueButton = ActionDialog.ActionButton(
                continueBtn,
                ActionDialog.ButtonStyle.PURPLE,
                object : ActionDialog.OnActionButtonClickListener {
                    override fun onClick(dialog: ActionDialog) {
                        activity?.finish()
                        dialog.dismiss()
                    }
                }
            )
            // This dialog passes an empty message string, while the save dialog passes null.
            showDialog(
                title = message,
                buttons = mutableListOf(continueButton),
                message = String.empty(),
                icon = R.drawable.ic_check
            )
        }
    }

    /**
     * The receipt load starts only from inside the callback given to checkStoragePermissions.
     */
    private fun tryLoadTransferReceipt() {
        checkStoragePermissions {
            viewModel.loadTransferReceipt()
        }
    }

    /**
     * Details are sent through the view model first, then the messenger sheet opens at once
     * without waiting for any result.
     */
    private fun openCommunicationChannelSelectionDialog() {
        viewModel.sendDatailsToDesk()
        MessengerBottomDialog().show(childFragmentManager, null)
    }

    /**
     * Navigates with a navigation action id, so this fragment must be the current destination when
     * the receipt arrives.
     */
    private fun onReceiptSuccess(pdf: String) {
        findNavController().navigate(R.id.action_transfer_dest_to_receipt_dest, ReceiptFragment.bundle(pdf))
    }

    private fun showMessage(message: String) {
        context?.showToast(message)
    }

    /**
     * All transfer-related errors go to the base fragment's showError.
     */
    private fun showTransferError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * The base back handling runs first, then the hosting activity is finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    companion object {
        private const val ARG_TRANSFER_ID = "arg_transfer_id"
        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val DIVIDER_MARGIN_DP = 16f

        /**
         * Builds the arguments this fragment requires. The id and type keys must match the ones
         * read by the lazies above, and bundleOf stores the enum type as a Serializable.
         */
        fun bundle(
            transferId: String,
            transferType: TransferType
        ): Bundle {
            return bundleOf(
                ARG_TRANSFER_ID to transferId,
                ARG_TRANSFER_TYPE to transferType
            )
        }
    }
}
