/*
 * Drives a screen for sending money from one of the user's products to a card number that is typed
 * or scanned. Each edit of the card field can start a lookup once 11 characters are present. The
 * lookup fills the destination panel, picks the recipient currency and decides whether a
 * cardholder name is needed. Choosing a source or typing an amount reruns the currency conversion
 * in the view model, and each conversion result is checked against the source balance to enable or
 * disable the send button. Pressing send first settles the name requirement and then saves the
 * destination card. Card-info results feed makeTransfer, and a successful prepare navigates to the
 * confirmation screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.cardAccountIban
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.launcher.BaseLauncherFragment
import kz.calsavo.app.core.platform.launcher.LaunchEntry
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.CardInfoByBinDvo
import kz.calsavo.app.data.remote.model.transfers.CardInfoResponse
import kz.calsavo.app.databinding.FragmentMakeTransferVisaCardBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.InputFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.MakeTransferFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper.CardDestinationResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper.CardDestinationResult.MAKE_TRANSFER
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper.CardDestinationResult.SAVE
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Serves as the listener for the source-product bottom sheet and for the account selector of
 * multi-currency cards. Either result is forwarded to the view model, and the chosen product comes
 * back through the selected-source LiveData into handleSelectSource.
 */
class MakeTransferCardFragment : BaseLauncherFragment(R.layout.fragment_make_transfer_visa_card),
    BottomSheetListener, TransferCardAccountSelectorBottomSheetFragment.OnCallback {

    private val binding by viewBindingFragment(FragmentMakeTransferVisaCardBinding::bind)

    private val transfersAnalytics: TransfersAnalytics by inject()

    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * Read from the arguments on first use. A missing value makes the cast throw, so the fragment
     * needs arguments built by bundle(). NONE skips locking, so this value must only be read from
     * one thread.
     */
    private val transferDestinationType: TransferDestination by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_TYPE) as TransferDestination
    }

    /**
     * Holds KZT until convertCurrency sets it from the looked-up card's issuer flags. It is the
     * currency the amount is typed in, shown as the amount field's suffix, and the target currency
     * of each conversion request.
     */
    private var recipientCurrency: String = Currency.KZT.name

    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()

    /**
     * Scoped to this fragment's lifecycle, so it and its fetchedCardNumber outlive a recreated
     * view but not the fragment.
     */
    private val viewModel: MakeTransferCardViewModel by lifecycleScope.viewModel(this)

    private val inputFocusSequence: InputFocusSequence by lazy {
        MakeTransferFocusSequence(this, transferDestinationType)
    }

    /**
     * Tapping a card in the horizontal source list goes to viewModel.onProductSelected.
     */
    private val selectCardAdapter: CompositeAdapter<SourceCardItem> by lazy {
        CompositeAdapter(SourceCardItemAdapterDelegate(viewModel::onProductSelected))
    }

    /**
     * Null until a source is chosen. prepareToMakeTransfer and makeTransfer stop with a toast
     * while it is null, and validateBalance treats null as valid.
     */
    private var sourceProduct: TransferProduct? = null
    private var smartPushId: String? = null
    private var recipientProduct: TransferProduct? = null

    /**
     * Runs on every edit of the card field. The button state is set from the raw text before the
     * text is clamped to MAX_PAN_LENGTH, and the lookup decision then reads the field again
     * through getCorrectCardNumber.
     */
    private val cardNumberWatcher =
        UpiCardNumberWatcher { length ->
            continueBtnStateHandler(length)
            setCorrectBoundariesToCardInput()
            saveDestinationCard(CardDestinationResult.MAKE_TRANSFER)
            // Going below 11 characters drops the recipient, so an earlier card is not passed to
            // analytics, the source sheet or the confirmation bundle.
            if (length.length < PAN_LENGTH_TO_REQUEST_CARD_INFO) {
                recipientProduct = null
            }
            transfersAnalytics.enterDestinationCardNumber(transferDestinationType)
        }

    /**
     * Null text from the formatter is ignored, so the amount keeps its last value.
     */
    private val amountWatcher = FormatTextWatcher {
        if (it != null) onAmountChanged(it)
    }

    /**
     * amount is the typed value in the recipient currency. convertedAmount is the amount returned
     * by the conversion result, and it is the figure that validateBalance checks against the
     * source balance.
     */
    private var amount = 0.0
    private var convertedAmount = 0.0
    /**
     * Any text of 11 characters or more, spaces included, enables send, and 10 characters disable
     * it. validateBalance can later override this state either way.
     */
    private val continueBtnStateHandler = { accountNumber: Editable ->
        val isAccountCorrect = accountNumber.length >= PAN_LENGTH_TO_REQUEST_CARD_INFO
        binding.transferButton.isEnabled = isAccountCorrect
    }

    /**
     * Becomes true once handleHolderNameEvent succeeds. It is reset when the number drops below 11
     * characters or a different card is scanned, and while it is false, pressing send asks the
     * view model whether a name is needed.
     */
    private var isCardHolderNameNeedFetched = false
    /**
     * The answer of the last name check. While true, send requires a valid name in the visible
     * name field.
     */
    private var isCardHolderNameNeed = true
    /**
     * Null until a card lookup succeeds. convertCurrency and checkIsMultiCurrencyExchange treat
     * null as not domestic where they test for it.
     */
    private var isKzIssuerCode: Boolean? = null
    private var amountChanged = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before observeViewModel, because card lists submitted by
        // the view model go straight into it.
        binding.layoutSourceCards.selectedCardRecycler.adapter = selectCardAdapter
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
        initListeners()
        observeViewModel()
    }

    /**
     * Scanner results arrive as the scanned text. Other launch entries are ignored here.
     */
    override fun onLauncherResult(entry: LaunchEntry, data: Any?) {
        when (entry) {
            LaunchEntry.CARD_SCANNER -> {
                val scannedCard = data as String
                hideValidationError()
                // A number different from the field's current content makes the earlier name check
                // invalid, so the name field stays hidden until a new check runs.
                if (scannedCard != getCorrectCardNumber()) {
                    isCardHolderNameNeedFetched = false
                    binding.cardHolderNameLayout.hide()
                }
                // setText fires cardNumberWatcher, which already runs saveDestinationCard with
                // MAKE_TRANSFER. The SAVE call after it can still force a lookup for a longer
                // number whose first 11 characters were fetched before.
                binding.contactInputEdit.setText(scannedCard)
                transfersAnalytics.scanDestinationCard(transferDestinationType)
                saveDestinationCard(CardDestinationResult.SAVE)
            }
            else -> Unit
        }
    }

    /**
     * When the navigation stack has nothing to pop, this screen was the stack's root, so the
     * hosting activity is closed.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * Only results tagged TAG_SOURCE are handled. A full product also clears the product saved in
     * the shared view model, so the one-shot observer in observeViewModel has nothing to re-add.
     * An account of a multi-currency card goes to onAccountSelected instead.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        if (tag == TAG_SOURCE) {
            if (product is TransferDTO) {
                viewModel.onBottomProductSelected(product.product)
                sharedViewModel.setSavedSourceProductWithTitle(null)
            } else if (product is ForteCard) {
                viewModel.onAccountSelected(product)
            }
            transfersAnalytics.chooseSource(transferDestinationType, recipientProduct)
        }
    }

    /**
     * The add-product action of the bottom sheet opens the card destination screen.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_transfer_card_dest)
    }

    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        viewModel.onAccountSelected(product)
    }

    /**
     * After a foreign source is removed, the whole source list is loaded again.
     */
    override fun deleteForeignSource() {
        viewModel.loadSourceProducts()
    }

    private fun observeViewModel() {
        viewModel.cardsLiveData.observe(viewLifecycleOwner, ::handleCardList)
        viewModel.cardInfoLiveData.observe(viewLifecycleOwner, ::handleCardInfo)
        viewModel.cardInfoByBinLiveData.observe(viewLifecycleOwner, ::handleCardInfoByBin)
        viewModel.prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        // A product from this stream can still open the account selector when it is a
        // multi-currency card.
        viewModel.selectedSourceLiveData.observe(viewLifecycleOwner) {
            handleSelectSource(it)
        }
        // Values on this stream become the source directly, with checkMulti false, so the account
        // selector is not opened even for a multi-currency product.
        viewModel.selectedMultiSourceLiveData.observe(viewLifecycleOwner) {
            handleSelectSource(it, false)
        }
        viewModel.showHolderNameEvent.observe(viewLifecycleOwner, ::handleHolderNameEvent)

        // One-shot: after the first emission every observer this view owner has on
        // savedSourceProduct is removed. A product saved on another screen is therefore added as a
        // source at most once for this view.
        sharedViewModel.savedSourceProduct.observe(viewLifecycleOwner) { productWithTitle ->
            productWithTitle?.first?.toTransferProduct()?.let {
                viewModel.addSource(it)
            }
            sharedViewModel.savedSourceProduct.removeObservers(viewLifecycleOwner)
        }

        // Shows whole amounts without a decimal part, for example 1500.0 as "1500" while 12.5
        // stays "12.5". The text is rewritten only while the field is focused and differs, which
        // keeps it from fighting the user's own typing.
        viewModel.amountLiveData.observe(viewLifecycleOwner) {
            val formattedAmount =
                if (amount == amount.toLong().toDouble()) amount.toLong().toString() else amount.toString()

            if (binding.amountEdit.isFocused && binding.amountEdit.text?.toString() != formattedAmount) {
                binding.amountEdit.setText(formattedAmount)
            }
        }

        viewModel.conversionResultLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ConversionResult.ConversionResultSuccess -> {
                    val uiModel = it.currencyConversionResultUIModel

                    val spannableLongString = getString(
                        R.string.amount_to_send,
                        uiModel.finalAmountToDeduct,
                        uiModel.conversionInformation
                    )

                    binding.rateTextView.text = spannableLongString
                    // The rate line is shown only when the source and recipient currencies differ,
                    // for example KZT to USD.
                    val isSameCurrency = sourceProduct.getCurrency() == recipientCurrency
                    binding.rateTextView.showOrHide(!isSameCurrency)

                    // The converted amount is stored before validateBalance runs, because the
                    // balance check reads this field.
                    convertedAmount = uiModel.amount

                    validateBalance()
                }
                is ConversionResult.ConversionResultFailed -> {
                    binding.rateTextView.show()
                }
            }
        }
    }

    /**
     * Maps the Resource states to the shimmer placeholder and the list. Loading shows the shimmer,
     * Success shows the list or hides it when the list is empty, and Error hides both and reports
     * the exception.
     */
    private fun handleCardList(state: Resource<List<SourceCardItem>>) {
        // Results that arrive after the view is gone are dropped, because binding needs a live
        // view.
        if (view == null) return

        if (state is Resource.Success) {
            binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
            binding.layoutSourceCards.selectedCardRecycler.show()
            val cards = state.data
            if (cards.isNotEmpty()) {
                selectCardAdapter.submitList(cards)

                // The list is scrolled to the item flagged as selected.
                val selectedIndex = cards.indexOfFirst { it.isSelected }

                // The scroll runs 100 ms later, so it checks again that the view still exists
                // before touching binding.
                binding.layoutSourceCards.selectedCardRecycler.postDelayed({
                    if (view != null) {
                        binding.layoutSourceCards.selectedCardRecycler.scrollToPosition(
                            selectedIndex
                        )
                    }
                }, UI_POST_DELAY)
            } else {
                binding.layoutSourceCards.selectedCardRecycler.hide()
            }
        } else if (state is Resource.Loading) {
            binding.layoutSourceCards.selectedCardRecycler.hide()
            binding.layoutSourceCards.shimmerCard.shimmerCardItem.showAndStartShimmer()
        } else if (state is Resource.Error) {
            binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
            binding.layoutSourceCards.selectedCardRecycler.hide()
            showError(state.exception)
        }
    }

    /**
     * The loader is visible exactly while the state is Loading. A successful result becomes the
     * recipient and starts the prepare step at once.
     */
    private fun handleCardInfo(state: Resource<CardInfoResponse>) {
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Success) {
            val product = state.data.transferProduct
            recipientProduct = product
            makeTransfer(product!!)
        } else if (state is Resource.Error) {
            // The invalid-card error is shown only when no lookup has succeeded for the current
            // number, in addition to the general error report.
            if (viewModel.fetchedCardNumber.isEmpty()) {
                showValidationError(true)
            }
            showError(state.exception)
        }
    }

    private fun handleCardInfoByBin(state: Resource<CardInfoByBinDvo>) {
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Success) {
            hideValidationError()
            cardInfo = state.data
            // Records the first 11 characters of the current text as fetched. saveDestinationCard
            // compares later input against this value to avoid repeating a lookup for the same
            // number.
            viewModel.fetchedCardNumber = binding.contactInputEdit.text.toString().take(PAN_LENGTH_TO_REQUEST_CARD_INFO)
            binding.layoutDestination.tvCardDestinationPlaceholder.visibility = View.GONE
            binding.layoutDestination.llCardDestinationInfo.visibility = View.VISIBLE
            binding.layoutDestination.tvCardDestinationBankName.text = cardInfo?.issuer
            binding.layoutDestination.tvCardDestinationBankHint.text = cardInfo?.paymentSystem

            // An empty logo URL shows the placeholder, while a null URL leaves the current image
            // unchanged. The payment-system logo follows the same pattern, but an empty URL hides
            // it.
            if (cardInfo?.logoUrl?.isEmpty() == true) {
                binding.layoutDestination.ivCardDestination.setImageResource(R.drawable.ic_bank_placeholder)
            } else {
                cardInfo?.logoUrl?.let {
                    binding.layoutDestination.ivCardDestination.load(it)
                }
            }
            if (cardInfo?.psLogoUrl?.isEmpty() == true) {
                binding.layoutDestination.ivCardDestinationPaymentService.visibility = View.GONE
            } else {
                cardInfo?.psLogoUrl?.let {
                    binding.layoutDestination.ivCardDestinationPaymentService.load(it)
                }
            }

            // convertCurrency runs before the name event because the name handler calls
            // checkIsMultiCurrencyExchange, which compares against the new recipientCurrency. A
            // name is required exactly when the issuer is not domestic: true gives false, while
            // false or null give true.
            isKzIssuerCode = cardInfo?.isKzIssuerCode
            convertCurrency()
            handleHolderNameEvent(Resource.Success(!(isKzIssuerCode ?: false)))

            binding.layoutDestination.root.visibility = View.VISIBLE
            requireContext().showKeyboard()
        } else if (state is Resource.Error) {
            val message = state.exception.message
            // A non-network error with a message appears as a warning dialog. Any other error
            // marks the field as an invalid card and goes to the general error handler.
            if (state.exception !is NetworkException && message != null) {
                showDialog(
                    title = getString(R.string.warning),
                    message = message,
                    context = requireContext()
                )
            } else {
                showValidationError(true)
                showError(state.exception)
            }
        }
    }

    // Recipient currency depends on whether the destination card is issued in Kazakhstan and by this bank
    private fun convertCurrency() {
        // The cases give these results. For a domestic card whose bank flag is set, a USD source
        // gives USD. For a domestic card from another bank, USD stays USD and any other currency
        // such as EUR becomes KZT. A foreign card always gives USD. When no lookup has run, the
        // earlier value is kept, which starts as KZT.
        when {
            isKzIssuerCode == true && cardInfo?.isForteBank == true -> {
                recipientCurrency = sourceProduct.getCurrency()
            }
            isKzIssuerCode == true && cardInfo?.isForteBank == false -> {
                recipientCurrency = if (sourceProduct.getCurrency() == Currency.USD.name) {
                    Currency.USD.name
                } else {
                    Currency.KZT.name
                }
            }
            isKzIssuerCode == false -> {
                recipientCurrency = Currency.USD.name
            }
        }

        // Conversion is requested on every call with the currently typed amount, including zero.
        // The result arrives through conversionResultLiveData.
        viewModel.getCurrencyConversion(sourceProduct.getCurrency(), recipientCurrency, amount)
        // With equal currencies the rate line and the end icon are hidden. The conversion observer
        // can show the rate line again later, but the end icon is not restored here.
        if (recipientCurrency == sourceProduct.getCurrency()) {
            binding.rateTextView.hide()
            binding.amountInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }
        // The suffix shows the recipient currency's symbol because the amount is typed in that
        // currency.
        binding.amountInputLayout.suffixText =
            Currency.findByCurrency(recipientCurrency).symbol
    }

    /**
     * On success the prepared transfer, the recipient product and the destination type are packed
     * into the confirmation screen's arguments.
     */
    private fun handlePrepareTransfer(state: Resource<PrepareTransferResult>) {
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Success) {
            navigateSafe(
                R.id.open_transfer_new_confirm, ConfirmBaseTransferFragment.bundle(
                    PrepareResult.Transfer(state.data),
                    false,
                    recipientProduct,
                    type = transferDestinationType
                )
            )
        } else if (state is Resource.Error) {
            showError(state.exception)
        }
    }

    /**
     * Called both from the view model's name event and directly after a card lookup. Either way it
     * marks the name check as done.
     */
    private fun handleHolderNameEvent(state: Resource<Boolean>) {
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Success) {
            isCardHolderNameNeedFetched = true
            isCardHolderNameNeed = state.data
            if (isCardHolderNameNeed) {
                binding.cardHolderNameLayout.show()
            } else {
                // When no name is needed, the card is saved at once if it has at least 16 digits
                // after spaces are removed. For example, "1111 2222 3333 4444" gives 16 digits and
                // is saved, while "1111 2222 333" gives 11 digits and is not.
                val correctCardNumber = getCorrectCardNumber().replace(" ".toRegex(), "")
                if (correctCardNumber.length >= MIN_PAN_LENGTH) {
                    viewModel.saveDestinationCard(
                        correctCardNumber,
                        getCardHolderName(),
                        MAKE_TRANSFER
                    )
                }
            }
            // Warns about currency exchange only now that the name check is done.
            checkIsMultiCurrencyExchange()
        } else if (state is Resource.Error) {
            showError(state.exception)
        }
    }

    /**
     * For a multi-currency product the account selector opens and sourceProduct stays unchanged
     * until an account comes back. Conversion and the exchange warning still run with the current
     * source.
     */
    private fun handleSelectSource(rateProd: ProductWithRate, checkMulti: Boolean = true) {
        if (checkMulti && rateProd.product.isMultiCard()) {
            openAccountSelectorDialog(rateProd.product, TAG_SOURCE)
        } else {
            sourceProduct = rateProd.product
        }
        convertCurrency()
        checkIsMultiCurrencyExchange()
    }

    private fun hideValidationError() {
        binding.contactInputLayout.error = null
    }

    /**
     * Without an argument the error says the client was not found. With isCard true it says the
     * card is invalid.
     */
    private fun showValidationError(isCard: Boolean = false) {
        binding.contactInputLayout.error = requireContext().getString(
            if (isCard)
                R.string.transfers_invalid_card
            else
                R.string.client_not_found
        )
    }

    private fun initListeners() {
        with(binding) {
            contactInputEdit.addTextChangedListener(cardNumberWatcher)
            // A number fetched by a view model that outlived an earlier view enables send right
            // away.
            transferButton.isEnabled = viewModel.fetchedCardNumber.isNotEmpty()
            // Focusing the card field shows the destination panel even before any lookup.
            contactInputEdit.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    layoutDestination.root.visibility = View.VISIBLE
                }
            }
            inputFocusSequence.setupFocusSequence()
            amountEdit.addTextChangedListener(amountWatcher)
            // The scan result comes back through onLauncherResult.
            iconScan.setSafeOnClickListener { launch(LaunchEntry.CARD_SCANNER) }
            layoutSourceCards.allCardsLayout.setSafeOnClickListener {
                showSourceProducts()
            }
            transferButton.setSafeOnClickListener {
                transfersAnalytics.clickSend(transferDestinationType, recipientProduct)
                prepareToMakeTransfer()
            }

            amountEdit.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) scrollToBottom()
            }

            cardHolderNameEditText.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) scrollToBottom()
            }

            toolbar.setNavigationOnClickListener {
                handleBackPress()
            }
        }
    }

    /**
     * The watcher is removed while the text is rewritten so that setText does not call this method
     * again. It is added back at the end, after the cursor is moved to the end of the text.
     */
    private fun onAmountChanged(amountStr: String) {
        binding.amountEdit.removeTextChangedListener(amountWatcher)

        val value = amountStr.formatAmount()

        // Compared before setAmount, so it reflects whether the view model's value changes.
        amountChanged = viewModel.amountLiveData.value != value
        amount = value
        viewModel.setAmount(value)
        transfersAnalytics.enterSum(transferDestinationType, recipientProduct)
        // Each amount edit starts a new conversion request with the new amount.
        convertCurrency()

        binding.amountEdit.setText(amountStr)
        binding.amountEdit.setSelection(amountStr.length)
        binding.amountEdit.addTextChangedListener(amountWatcher)
    }

    /**
     * Returns whether the scroll was queued. Scrolling by the root height 200 ms later moves past
     * any remaining distance, so the view ends at the bottom.
     */
    private fun scrollToBottom(): Boolean =
        with(binding.scrollView) {
            postDelayed({
                smoothScrollBy(0, binding.root.height)
            }, UI_SMOOTH_DELAY)
        }

    /**
     * The amount stored in the view model, or 0.0 when nothing has been set.
     */
    private fun getEquivalentAmount() = viewModel.amountLiveData.value ?: 0.0

    /**
     * The default, which all callers here use, returns the recipient currency. With false it
     * returns the source currency, or "KZT" when no source is chosen.
     */
    private fun getCurrency(alwaysSource: Boolean = true): String =
        if (alwaysSource) {
            recipientCurrency
        } else {
            if (sourceProduct?.isForeignCard() == true || transferDestinationType == TransferDestination.CONTACT) {
                sourceProduct?.getCurrency() ?: "KZT"
            } else {
                sourceProduct?.getCurrency() ?: "KZT"
            }
        }

    /**
     * Returns the balance result, but updates the UI only while a view exists. A failure shows the
     * error, reports insufficient funds and disables send, while a pass hides the error and
     * enables send.
     */
    private fun validateBalance(): Boolean {
        val source = sourceProduct ?: return true
        return ProductsUtils.validateBalance(source, convertedAmount).also { isValid ->
            if (view != null) {
                if (!isValid) {
                    binding.balanceError.show()
                    transfersAnalytics.showInsufficientFunds()
                    binding.transferButton.isEnabled = false
                } else {
                    binding.balanceError.hide()
                    binding.transferButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Checks run in order: a source must exist, the view model's amount must be above zero, and
     * then the name requirement is settled.
     */
    private fun prepareToMakeTransfer() {
        if (sourceProduct.isNull()) {
            requireContext().showToast(R.string.text_choose_source)
            return
        }

        if ((viewModel.amountLiveData.value ?: 0.0) <= 0.0) {
            requireContext().showToast(R.string.enter_amount)
            return
        }

        // On the first press no name check has run, so the check is requested and its answer
        // arrives in handleHolderNameEvent. If that answer requires a name, the field appears and
        // the user must press send again.
        if (isCardHolderNameNeedFetched) {
            if (isCardHolderNameNeed) {
                // The card is saved only with a name that passes hasValidCardHolderName. Otherwise
                // a toast asks for the name.
                if (hasValidCardHolderName()) {
                    viewModel.saveDestinationCard(
                        getCorrectCardNumber().replace(" ".toRegex(), ""),
                        getCardHolderName(),
                        MAKE_TRANSFER
                    )
                } else {
                    requireContext().showToast(R.string.field_card_holder_name_input)
                }
            } else {
                viewModel.saveDestinationCard(
                    getCorrectCardNumber().replace(" ".toRegex(), ""),
                    getCardHolderName(),
                    MAKE_TRANSFER
                )
            }
        } else {
            // Sends the number with its spaces, unlike the save calls, along with the view model
            // amount and the recipient currency.
            viewModel.getCardHolderNameNecessity(getCorrectCardNumber(), getEquivalentAmount(), getCurrency())
        }
    }

    /**
     * Decides from the current number whether to look up the card, reset the destination state or
     * do nothing.
     */
    private fun saveDestinationCard(cardDestinationResult: CardDestinationResult) {
        val cardNumber = getCorrectCardNumber()

        val getDestinationCardInfo = { accountNumber: String ->
            viewModel.requestDestinationCardInfo(accountNumber.replace(" ".toRegex(), ""))
        }

        when {
            // Exactly 11 characters trigger a lookup unless they equal the number already fetched.
            cardNumber.length == PAN_LENGTH_TO_REQUEST_CARD_INFO && cardNumber != viewModel.fetchedCardNumber -> {
                getDestinationCardInfo(cardNumber)
            }
            // A longer input is looked up when nothing has been fetched yet or when its first 11
            // characters differ from the fetched prefix, for example after pasting or scanning a
            // full number in one step.
            cardNumber.length > PAN_LENGTH_TO_REQUEST_CARD_INFO &&
                (viewModel.fetchedCardNumber.isEmpty() || cardNumber.take(PAN_LENGTH_TO_REQUEST_CARD_INFO) != viewModel.fetchedCardNumber) -> {
                getDestinationCardInfo(cardNumber)
            }
            // Under 11 characters everything learned about the destination is cleared: the fetched
            // number, the panel, the name field and both name flags.
            cardNumber.length < PAN_LENGTH_TO_REQUEST_CARD_INFO -> {
                viewModel.fetchedCardNumber = ""
                hideValidationError()
                binding.layoutDestination.llCardDestinationInfo.visibility = View.GONE
                binding.layoutDestination.tvCardDestinationPlaceholder.visibility = View.VISIBLE
                binding.layoutDestination.ivCardDestination.setImageResource(R.drawable.ic_bank_placeholder)
                binding.layoutDestination.tvCardDestinationBankName.text = null
                binding.layoutDestination.tvCardDestinationBankHint.text = null
                binding.cardHolderNameLayout.isVisible = false
                binding.cardHolderNameEditText.text = null
                isCardHolderNameNeedFetched = false
                isCardHolderNameNeed = false
            }
            // Reached with SAVE when 11 or more characters did not match an earlier case, for
            // example a longer number whose first 11 characters were already fetched. Because that
            // number differs from the 11-character fetched value, the lookup runs again.
            cardDestinationResult == SAVE &&
                cardNumber != viewModel.fetchedCardNumber -> {
                getDestinationCardInfo(cardNumber)
            }
        }
    }

    /**
     * Text longer than MAX_PAN_LENGTH gives an empty string, which saveDestinationCard treats as
     * too short and answers by resetting the destination.
     */
    private fun getCorrectCardNumber(): String =
        binding.contactInputEdit.text.toString().let {
            if (it.length > MAX_PAN_LENGTH) with(StringUtils) { String.empty() } else it
        }

    /**
     * The current source's IBAN is passed as productId, together with the recipient, and the
     * add-source button is hidden. The listener is attached after show.
     */
    private fun showSourceProducts() {
        val source = sourceProduct?.getIban()

        BottomSheetFragment.instanceForTransferSourceProducts(
            tag = TAG_SOURCE,
            destinationProduct = recipientProduct,
            hideAddSourceButton = true,
            productId = source
        ).apply {
            show(this@MakeTransferCardFragment.childFragmentManager, TAG_SOURCE)
            setBottomSheetListener(this@MakeTransferCardFragment)
        }
    }

    /**
     * The local amount hides the field of the same name and comes from the view model. A zero
     * amount returns silently, without a toast.
     */
    private fun makeTransfer(destinationProduct: TransferProduct) {
        val comment = binding.commentEdit.text.toString().trim()
        val amount = getEquivalentAmount().takeIf { it > 0.0 } ?: return
        if (sourceProduct != null) {
            viewModel.prepareTransfer(
                sourceProduct!!,
                destinationProduct,
                amount,
                getCurrency(),
                comment,
                null,
                smartPushId
            )
        } else {
            requireContext().showToast(R.string.text_choose_source)
        }
    }

    /**
     * Null unless the name layout is visible, so a name typed into a hidden field is never sent or
     * validated.
     */
    private fun getCardHolderName(): String? =
        if (binding.cardHolderNameLayout.visibility == View.VISIBLE) {
            binding.cardHolderNameEditText.text.toString()
        } else {
            null
        }

    /**
     * The trimmed name must have at least 3 characters and contain a space. For example, "A B"
     * passes, while "AB" and "ABCD" fail.
     */
    private fun hasValidCardHolderName(): Boolean =
        getCardHolderName()?.trim()?.let {
            it.length >= 3 && it.contains(" ")
        } ?: false

    /**
     * Any fragment tagged TAG_SOURCE, such as an open source sheet, is removed before the selector
     * is shown under the same tag. The cast assumes a multi-currency product is a ForteCard.
     */
    private fun openAccountSelectorDialog(transferProduct: TransferProduct, tag: String) {
        with(childFragmentManager) {
            findFragmentByTag(TAG_SOURCE)?.let {
                beginTransaction().remove(it).commitAllowingStateLoss()
            }
            val card = transferProduct as ForteCard
            // For a source selection the recipient's card account IBAN is passed as excludeIban.
            val excludeIban = if (tag == TAG_SOURCE) {
                recipientProduct?.cardAccountIban
            } else {
                null
            }
            TransferCardAccountSelectorBottomSheetFragment.instance(card, excludeIban, tag)
                .also {
                    it.show(this, TAG_SOURCE)
                }
        }
    }

    /**
     * Cuts the text to MAX_PAN_LENGTH characters. Because setText fires the card watcher again,
     * that pass sees the shortened text.
     */
    private fun setCorrectBoundariesToCardInput() {
        binding.contactInputEdit.run {
            if (text.toString().length > MAX_PAN_LENGTH) {
                val correctText = text.toString().substring(0, MAX_PAN_LENGTH)
                setText(correctText)
            }
        }
    }

    /**
     * Warns only when the currencies differ and the name check has run. Domestic cards get the
     * local exchange message, and foreign or unknown issuers get the international one.
     */
    private fun checkIsMultiCurrencyExchange() {
        val isCurrencyEqual = sourceProduct.getCurrency() == recipientCurrency

        when {
            !isCurrencyEqual && isCardHolderNameNeedFetched && isKzIssuerCode == true -> {
                showAlertMessage(
                    getString(R.string.warning),
                    getString(R.string.multicurrency_exchange_message)
                )
            }
            !isCurrencyEqual && isCardHolderNameNeedFetched && isKzIssuerCode != true -> {
                showAlertMessage(
                    getString(R.string.warning),
                    getString(R.string.international_multicurrency_exchange_message)
                )
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    private fun showAlertMessage(title: String, message: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setPositiveButton(R.string.ok)
                .setTitle(title)
                .setDescription(message)
                .show()
        }
    }

    companion object {
        /**
         * Argument keys used by bundle(). Only the transfer type key is read back in this
         * fragment.
         */
        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val ARG_TRANSFER_SOURCE = "arg_transfer_source"
        private const val ARG_TRANSFER_DESTINATION = "arg_transfer_destination"
        private const val ARG_IS_DESTINATION_EDITABLE = "arg_is_editable"
        private const val ARG_TRANSFER_EXTERNAL_CARD_ID = "arg_transfer_external_card_id"
        private const val ARG_TRANSFER_DEST_PRODUCT_ID = "arg_transfer_dest_product_id"
        const val TAG_SOURCE = "tag_source"

        /**
         * MIN_PAN_LENGTH is the digit count, without spaces, needed to save a card at once.
         * PAN_LENGTH_TO_REQUEST_CARD_INFO is the character count, with spaces, that triggers a
         * lookup and enables send.
         */
        private const val MAX_PAN_LENGTH = 23
        private const val UI_POST_DELAY = 100L
        private const val UI_SMOOTH_DELAY = 200L
        private const val MIN_PAN_LENGTH = 16
        private const val PAN_LENGTH_TO_REQUEST_CARD_INFO = 11

        /**
         * The destination type is required, because transferDestinationType reads it and throws
         * when it is missing. Null IDs are still written as null strings under their keys.
         */
        fun bundle(
            transferDestination: TransferDestination,
            source: TransferDTO? = null,
            destination: TransferDTO? = null,
            isDestinationEditable: Boolean = true,
            cardExternalId: String? = null,
            destinationProductId: String? = null
        ) = Bundle().apply {
            putParcelable(ARG_TRANSFER_TYPE, transferDestination)
            source?.let {
                putParcelable(ARG_TRANSFER_SOURCE, it)
            }
            destination?.let {
                putParcelable(ARG_TRANSFER_DESTINATION, it)
            }
            putBoolean(ARG_IS_DESTINATION_EDITABLE, isDestinationEditable)
            putString(ARG_TRANSFER_EXTERNAL_CARD_ID, cardExternalId)
            putString(ARG_TRANSFER_DEST_PRODUCT_ID, destinationProductId)
        }

        /**
         * Lives in the companion object, so one value is shared by every instance of this
         * fragment. handleCardInfoByBin writes it, and convertCurrency reads its bank flag.
         */
        private var cardInfo: CardInfoByBinDvo? = null
    }
}
