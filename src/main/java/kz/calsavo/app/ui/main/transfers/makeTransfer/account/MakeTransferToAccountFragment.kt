/*
 * Lets the user pick a source product and a destination account, enter an amount and request a
 * transfer, then opens confirmation once the prepared transfer comes back. Arguments and a shared
 * recipient view model seed the initial source and destination. Bottom sheets and observed view
 * model state drive the cards on screen. A source product not in KZT swaps the single amount field
 * for a pair of fields that convert into each other using a rate fetched for one unit of that
 * currency. Text watchers are detached around every programmatic setText so the fields do not feed
 * back into each other.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.account

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.formatWith2Digits
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getBankName
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDescriptionWithProductName
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getProductNumber
import kz.calsavo.app.core.extension.getTemplateName
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isForteBankAccount
import kz.calsavo.app.core.extension.isLegalAccount
import kz.calsavo.app.core.extension.isVisible
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransferToAccountBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferSaveRecipientResultSharedViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.ConversionResult
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Also acts as the BottomSheetListener for both picker sheets, telling them apart by the tag each
 * sheet was created with.
 */
class MakeTransferToAccountFragment: BaseFragment(R.layout.fragment_transfer_to_account), BottomSheetListener {

    companion object {
        private const val TAG_BOTTOM_SHEET_SOURCE = "BOTTOM_SHEET_SOURCE"
        private const val TAG_BOTTOM_SHEET_DESTINATION = "BOTTOM_SHEET_DESTINATION"
        private const val ARG_SOURCE = "arg_source"
        private const val ARG_DESTINATION = "arg_destination"
        private const val ARG_AMOUNT = "arg_amount"
        private const val ARG_DESTINATION_EDITABLE = "arg_destination_editable"

        /**
         * Builds the navigation arguments; a missing or null destinationEditable later counts as
         * editable, the same as the default true.
         */
        fun bundle(
            source: TransferDTO? = null,
            destination: TransferDTO? = null,
            amount: Double? = null,
            destinationEditable: Boolean? = true
        ) = bundleOf(
            ARG_SOURCE to source,
            ARG_DESTINATION to destination,
            ARG_AMOUNT to amount,
            ARG_DESTINATION_EDITABLE to destinationEditable
        )
    }

    /**
     * The binding is built from requireView(), so it can only be read between view creation and
     * view destruction.
     */
    private val binding: FragmentTransferToAccountBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentTransferToAccountBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Scoped to this fragment's lifecycle; it holds the product lists, the selections, the
     * prepared transfer and the exchange rate.
     */
    private val makeTransferToAccountViewModel by lifecycleScope.viewModel<MakeTransferToAccountViewModel>(this)
    /**
     * Shared with other fragments of the host activity, so a source or recipient saved elsewhere
     * is visible here and takes precedence over the arguments.
     */
    private val transferSaveRecipientResultSharedViewModel by sharedViewModel<TransferSaveRecipientResultSharedViewModel>()

    /**
     * Lazy because the dialog needs a context, which exists only once the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Arguments are read once, on first access, and only from the main thread, so no
     * synchronisation is used.
     */
    private val sourceDTO: TransferDTO? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_SOURCE) as TransferDTO? }
    private val destinationDTO: TransferDTO? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DESTINATION) as TransferDTO? }
    private val amount: Double? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_AMOUNT) as Double? }
    private val destinationEditable: Boolean? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DESTINATION_EDITABLE) as Boolean? }

    /**
     * Each watcher is kept in a field so the exact same instance can be removed and re-added
     * around programmatic text changes.
     */
    private val amountWatcher = FormatTextWatcher { amountStr -> amountStr?.let { onAmountChanged(it) } }
    private val notKztAmountWatcher = FormatTextWatcher { amountStr -> amountStr?.let { onNotKztAmountChanged(it) } }
    private val kztAmountWatcher = FormatTextWatcher { amountStr -> amountStr?.let { onKztAmountChanged(amountStr.toString()) } }
    /**
     * True while the selected source currency is not KZT; set only in checkSourceCurrency.
     */
    private var isCurrencyConverting = false

    /**
     * Order matters: listeners and observers are attached before the requests start and before the
     * initial products are pushed to the view model, so their results reach the handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeLiveData()
        initRequests()
        checkSourceProduct()
        checkDestinationProduct()
    }

    private fun initViews() = with(binding) {
        btnContinue.setSafeOnClickListener { }
        toolbar.setNavigationOnClickListener { handleBackPress() }
        cardSource.setSafeOnClickListener { openSourceBottomSheet() }
        constraintDestination.setSafeOnClickListener { openDestinationBottomSheet() }
        cardDestination.setSafeOnClickListener { openDestinationBottomSheet() }

        // Replaces the empty listener set above.
        btnContinue.setSafeOnClickListener {
            if (inputDataValid()) {
                // The visible, non-empty field wins: the single amount field first, then the
                // source-currency field of the conversion pair, and 0.0 if neither has text.
                val amount = when{
                    inputAmount.isVisible() && !inputAmount.editText?.text.isNullOrEmpty() -> inputAmount.editText?.text.toString().formatAmount()
                    inputAmountNotKzt.isVisible() && !inputAmountNotKzt.editText?.text.isNullOrEmpty() -> inputAmountNotKzt.editText?.text.toString().formatAmount()
                    else -> 0.0
                }
                makeTransferToAccountViewModel.prepareTransfer(
                    amount = amount,
                    dateAndContractNumber = inputDateAndNumber.editText?.text.toString(),
                )
            }
        }

        inputAmount.editText?.addTextChangedListener(amountWatcher)
        inputAmountKzt.editText?.addTextChangedListener(kztAmountWatcher)
        inputAmountNotKzt.editText?.addTextChangedListener(notKztAmountWatcher)

        // The amount argument, if any, is written into the amount field.
        amount?.let { inputAmount.editText?.setText(it.toString()) }
        initSourceAndDestinationCards()
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so at most one error is shown
     * per tap; hidden fields are not checked.
     */
    private fun inputDataValid(): Boolean {
        if (binding.inputAmount.isVisible() && binding.inputAmount.editText?.text.toString().isEmpty()) {
            binding.inputAmount.error = getString(R.string.error_transfer_amount)
            return false
        }
        if (binding.inputDateAndNumber.isVisible() && binding.inputDateAndNumber.editText?.text.toString().isEmpty()) {
            binding.inputDateAndNumber.error = getString(R.string.plastic_card_pan_error)
            return false
        }
        // In currency mode the source-currency field is required, since its amount is the one
        // sent. It may be filled from the KZT field by conversion.
        if (binding.linearAmount.isVisible() && binding.inputAmountNotKzt.editText?.text.toString().isEmpty()) {
            binding.inputAmountNotKzt.error = getString(R.string.error_transfer_amount)
            return false
        }
        return true
    }

    /**
     * The watcher is removed before setText, because setText would otherwise call it again and
     * loop; the cursor is then moved to the end of the new text.
     */
    private fun onAmountChanged(amountStr: String) {
        binding.inputAmount.editText?.apply {
            removeTextChangedListener(amountWatcher)
            setText(amountStr)
            setSelection(amountStr.length)
            addTextChangedListener(amountWatcher)
        }
    }

    /**
     * Converts into the KZT field before rewriting this one; a failed conversion is only printed,
     * so the typed amount is still written back.
     */
    private fun onNotKztAmountChanged(amountStr: String) {
        binding.inputAmountNotKzt.editText?.apply {
            removeTextChangedListener(notKztAmountWatcher)
            runCatching {
                convertCurrencyToKzt(amountStr)
            }.onFailure { it.printStackTrace() }
            setText(amountStr)
            setSelection(amountStr.length)
            addTextChangedListener(notKztAmountWatcher)
        }
    }

    /**
     * Mirror of onNotKztAmountChanged: converts KZT into the source currency, then rewrites the
     * KZT field with its own watcher detached.
     */
    private fun onKztAmountChanged(amountStr: String) {
        binding.inputAmountKzt.editText?.apply {
            removeTextChangedListener(kztAmountWatcher)
            runCatching {
                convertCurrencyFromKzt(amountStr)
            }.onFailure { it.printStackTrace() }
            setText(amountStr)
            setSelection(amountStr.length)
            addTextChangedListener(kztAmountWatcher)
        }
    }

    /**
     * A source saved in the shared view model wins over the argument; if both are null the view
     * model keeps its own default.
     */
    private fun checkSourceProduct() {
        val senderProduct = transferSaveRecipientResultSharedViewModel.sourceSavedLD.value ?: sourceDTO?.product
        senderProduct?.let { makeTransferToAccountViewModel.setDefaultSourceProduct(senderProduct) }
    }

    /**
     * Same precedence as for the source: a saved recipient first, then the destination argument,
     * otherwise nothing is selected.
     */
    private fun checkDestinationProduct() {
        val recipientProduct = transferSaveRecipientResultSharedViewModel.recipientSavedLD.value ?: destinationDTO?.product
        recipientProduct?.let {
            makeTransferToAccountViewModel.onDestinationProductSelected(it)
        }
    }

    private fun observeLiveData() {
        // Source results drive the loader and the source card, and a successful selection also
        // switches between KZT and currency mode.
        makeTransferToAccountViewModel.sourceProductsLiveData.observe(viewLifecycleOwner, ::handleSourceProducts)
        makeTransferToAccountViewModel.selectedSourceProductLD.observe(viewLifecycleOwner, ::handleSelectedSourceProduct)

        makeTransferToAccountViewModel.destinationProductsLD.observe(viewLifecycleOwner, ::handleDestinationProducts)
        makeTransferToAccountViewModel.selectedDestinationProductLD.observe(viewLifecycleOwner, ::handleSelectedDestinationProduct)

        // A successful prepared transfer navigates to confirmation; the exchange rate result fills
        // the fee text.
        makeTransferToAccountViewModel.prepareTransferLD.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        makeTransferToAccountViewModel.conversionResultForExchangeRateLD.observe(viewLifecycleOwner, ::handleTransferExchangeRate)

        // This observer is bound to viewLifecycleOwner, so it is removed with this fragment's view.
        transferSaveRecipientResultSharedViewModel.recipientSavedLD.observe(viewLifecycleOwner) { recipientProduct ->
            makeTransferToAccountViewModel.onDestinationProductSelected(recipientProduct)
        }
    }

    /**
     * Shows placeholder cards until a product is selected; the destination card is later hidden in
     * favour of the detailed destination block.
     */
    private fun initSourceAndDestinationCards() = with(binding) {
        cardSource.setImageSize(width = 50.getDp(), height = 38.getDp())
        cardSource.init(
            cardData = CardData(
                type = CardType.ONE_LINE_RIGHT_SIDE_ICON,
                imageId = R.drawable.ic_round_card_reissue,
                titleLeft = getString(R.string.card_or_account)
            )
        )
        cardSource.hideDescription()

        cardDestination.init(
            cardData = CardData(
                type = CardType.TWO_LINES_ICON,
                imageId = R.drawable.ic_transfers_by_between_own,
                titleLeft = getString(R.string.text_choose_recipient)
            )
        )
        cardDestination.hideDescription()
    }

    /**
     * Passes the IBAN of the current selection so the sheet can refer to it; null when nothing has
     * loaded successfully.
     */
    private fun openSourceBottomSheet() {
        val selected = makeTransferToAccountViewModel.selectedSourceProductLD.value
        val currentId = if (selected is Resource.Success) selected.data.getIban() else null

        val bottomSheet = BottomSheetFragment.instanceForTransferSourceProducts(
            tag = TAG_BOTTOM_SHEET_SOURCE,
            productId = currentId
        )
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
        // The listener is attached after show; results come back through onResultBottomSheet with
        // this tag.
        bottomSheet.setBottomSheetListener(this)
    }

    private fun openDestinationBottomSheet() {
        // A fixed destination, from a saved recipient or from the argument, cannot be changed, so
        // no sheet opens.
        if(isDestinationEditable().not()) return
        val selected = makeTransferToAccountViewModel.selectedDestinationProductLD.value
        val currentId = if (selected is Resource.Success) selected.data.getIban() else null

        val bottomSheet = BottomSheetFragment.instanceForTransferDestinationAccounts(
            tag = TAG_BOTTOM_SHEET_DESTINATION,
            sourceProduct = makeTransferToAccountViewModel.getDefaultSourceProduct(),
            productId = currentId,
        )
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
        bottomSheet.setBottomSheetListener(this)
    }

    /**
     * The list itself stays in the view model; this only shows the loader while loading and
     * reports errors.
     */
    private fun handleSourceProducts(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) showError(resource.exception)
    }

    /**
     * Currency mode is rechecked on every successful source selection, because each source may use
     * a different currency.
     */
    private fun handleSelectedSourceProduct(resource: Resource<TransferProduct>) {
        when (resource) {
            is Resource.Success -> {
                showSelectedSourceProduct(resource.data)
                checkSourceCurrency()
            }
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    private fun handleDestinationProducts(resource: Resource<Unit>) {
        if (resource is Resource.Error) showError(resource.exception)
    }

    private fun handleSelectedDestinationProduct(resource: Resource<TransferProduct>) {
        when (resource) {
            is Resource.Success -> showSelectedDestinationProduct(resource.data)
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    /**
     * The loader is visible only while the state is Loading, so success and error both hide it.
     */
    private fun handlePrepareTransfer(resource: Resource<PrepareTransferResult>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> { openTransferConfirmationNewDest(resource.data) }
            is Resource.Error -> { showError(resource.exception) }
            else -> {}
        }
    }

    /**
     * Any result other than a success, including null, clears the fee text.
     */
    private fun handleTransferExchangeRate(conversionResult: ConversionResult?) {
        if (conversionResult is ConversionResult.ConversionResultSuccess) {
            binding.txtFeeInfo.text =
                conversionResult.currencyConversionResultUIModel.conversionInformation
        } else {
            binding.txtFeeInfo.text = ""
        }
    }

    /**
     * Wraps the result as a transfer for the confirmation screen; the second argument is passed as
     * false.
     */
    private fun openTransferConfirmationNewDest(prepareTransferResult: PrepareTransferResult) {
        navigateSafe(
            R.id.navigate_MakeTransferToAccount_to_TransferConfirmationNewDest,
            args = ConfirmBaseTransferFragment.bundle(
                PrepareResult.Transfer(prepareTransferResult),
                false
            )
        )
    }

    /**
     * Editable only when no recipient is saved in the shared view model and the argument is not
     * false; a null argument counts as true.
     */
    private fun isDestinationEditable(): Boolean {
        return transferSaveRecipientResultSharedViewModel.recipientSavedLD.value == null && destinationEditable ?: true
    }

    /**
     * Both lists are requested on every view creation, including after returning from the back
     * stack.
     */
    private fun initRequests() {
        makeTransferToAccountViewModel.getSourceProducts()
        makeTransferToAccountViewModel.getDestinationProducts()
    }

    /**
     * A TransferDTO is unwrapped to its product, while accounts and cards are used as they are;
     * any other result type is ignored.
     */
    override fun onResultBottomSheet(result: Any, tag: String?) {
        val data = when (result) {
            is TransferDTO -> result.product
            is ForteAccount -> result
            is ForteCard -> result
            else -> null
        }
        data?.let {
            when(tag){
                TAG_BOTTOM_SHEET_SOURCE -> {
                    // A new source is also saved in the shared view model, so checkSourceProduct
                    // picks it up again when the view is rebuilt.
                    makeTransferToAccountViewModel.setDefaultSourceProduct(data)
                    transferSaveRecipientResultSharedViewModel.onSourceSaved(data)
                }
                // A destination chosen here goes only to this fragment's view model; unknown tags
                // are ignored.
                TAG_BOTTOM_SHEET_DESTINATION -> makeTransferToAccountViewModel.onDestinationProductSelected(data)
            }
        }
    }

    /**
     * The sheet's add action leads to the add-recipient flow, whatever the result tag.
     */
    override fun addProduct(resultTag: String?) {
        navigateSafe(R.id.open_transfer_to_account_add_recipient_step_1)
    }

    /**
     * Works only on a successful selection; before the mode switches, it clears the fields of
     * whichever mode is hidden at that moment.
     */
    private fun checkSourceCurrency() {
        val selected = makeTransferToAccountViewModel.selectedSourceProductLD.value
        if (selected is Resource.Success) {
            val sourceProduct = selected.data
            if (binding.inputAmount.isVisible().not()) binding.inputAmount.editText?.setText("")
            if (binding.linearAmount.isVisible().not()) binding.inputAmountKzt.editText?.setText("")
            if (binding.linearAmount.isVisible().not()) binding.inputAmountNotKzt.editText?.setText("")
            // Example: a USD source shows the conversion pair, hides the single field and requests
            // the USD to KZT rate for 1.0 unit; a KZT source shows the single field only.
            if (sourceProduct.getCurrency().equals(Currency.KZT.code).not()) {
                binding.linearAmount.show()
                binding.inputAmount.hide()

                makeTransferToAccountViewModel.getCurrencyConversionForExchangeRate(
                    fromCurrency = sourceProduct.getCurrency(),
                    toCurrency = Currency.KZT.code,
                    amount = 1.0,
                )
                // The fee text is cleared until the rate arrives; handleTransferExchangeRate then
                // fills it in.
                binding.txtFeeInfo.text = ""
                isCurrencyConverting = true
            } else {
                binding.linearAmount.hide()
                binding.inputAmount.show()
                isCurrencyConverting = false
            }
        }
    }

    /**
     * Clearing the KZT field also clears the source-currency field; with no rate loaded yet, the
     * source field is left as it was.
     */
    private fun convertCurrencyFromKzt(amountStr: String) {
        if (amountStr.isEmpty()) {
            binding.inputAmountNotKzt.editText?.setText("")
            return
        }
        val amount = amountStr.formatAmount()
        // The paired field's watcher is detached so that its update does not trigger a reverse conversion
        binding.inputAmountNotKzt.editText?.apply {
            removeTextChangedListener(notKztAmountWatcher)
            (makeTransferToAccountViewModel.conversionResultForExchangeRateLD.value as? ConversionResult.ConversionResultSuccess)?.let { response ->
                val toRate = response.currencyConversionResultUIModel.toRate
                var convertAmount = 0.0
                // Example: with toRate 450, typing 9000 in the KZT field gives 9000 / 450 = 20,
                // written with two digits; an amount of 0 stays 0.0 without dividing.
                if (amount != 0.0) convertAmount = amount / toRate
                setText(convertAmount.formatWith2Digits())
            }

            addTextChangedListener(notKztAmountWatcher)
        }
    }

    /**
     * Example: with toRate 450, typing 10 in the source-currency field writes 10 × 450 = 4500 into
     * the KZT field, formatted with two digits.
     */
    private fun convertCurrencyToKzt(amountStr: String) {
        if (amountStr.isEmpty()) {
            binding.inputAmountKzt.editText?.setText("")
            return
        }
        val amount = amountStr.formatAmount()
        binding.inputAmountKzt.editText?.apply {
            // The KZT watcher is detached so this write does not start a conversion back into the
            // source field.
            removeTextChangedListener(kztAmountWatcher)
            (makeTransferToAccountViewModel.conversionResultForExchangeRateLD.value as? ConversionResult.ConversionResultSuccess)?.let { response ->
                val convertAmount = amount * response.currencyConversionResultUIModel.toRate
                setText(convertAmount.formatWith2Digits())
            }
            addTextChangedListener(kztAmountWatcher)
        }
    }

    /**
     * The card shows the balance and the product description; the source-currency field gets that
     * currency's symbol as its suffix.
     */
    private fun showSelectedSourceProduct(product: TransferProduct) = with(binding) {
        cardSource.init(
            cardData = CardData(
                type = CardType.TWO_LINES_ICON,
                imageUrl = product.logo,
                titleLeft = product.getBalance().formatWithoutSign(),
                descriptionLeft = product.getDescriptionWithProductName()
            )
        )
        inputAmountNotKzt.suffixText = Currency.findByCurrency(product.getCurrency()).symbol
    }

    /**
     * Swaps the placeholder card for the detailed block; the date and contract field appears only
     * for legal accounts, and the arrow only when the destination can be changed.
     */
    private fun showSelectedDestinationProduct(product: TransferProduct):Unit = with(binding) {
        cardDestination.hide()
        constraintDestination.show()

        imgDestinationIcon.load(product.logo)
        txtDestinationName.text = product.getTemplateName()
        txtDestinationDescription.text = "${product.getProductNumber()}\n${product.getBankName()}"
        inputDateAndNumber.showOrHide(product.isLegalAccount())
        imgArrowDown.showOrHide(isDestinationEditable())

        // The fee text written here is replaced by the exchange rate text whenever a rate result
        // arrives later.
        showFeeData(!product.isForteBankAccount())
    }

    /**
     * A true flag shows the zero-commission text and false shows the minimum-commission text.
     */
    private fun showFeeData(isForteAccount: Boolean) = with(binding) {
        txtFeeInfo.text =
            if (isForteAccount) getString(R.string.commission_zero)
            else getString(R.string.min_sum_of_transfer_commission)
    }

    /**
     * If the nav controller has nothing to pop, this screen is the start of its graph, so the host
     * activity is finished instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (findNavController().popBackStack().not()) {
            activity?.finish()
        }
    }
}
