/*
 * Shows a saved transfer template as an editable transfer form: the user picks a source product,
 * types an amount and optionally a card holder name, legal account info and a comment, then the
 * screen asks the view model to prepare the transfer and navigates to confirmation. Template,
 * source and destination arrive as fragment arguments; onCreate seeds sourceProduct and
 * recipientProduct from them, and onViewCreated wires listeners, observes three view models and
 * replays the destination through handleCardInfo. Amount edits are debounced into a card holder
 * name check and a currency conversion, whose result feeds convertedAmount for the balance check.
 * The recipient currency comes from the issuer flags of the BIN lookup, so conversions before that
 * lookup use the last known currency.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.bin
import kz.calsavo.app.core.extension.cardAccountIban
import kz.calsavo.app.core.extension.currency
import kz.calsavo.app.core.extension.description
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.productName
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.CardInfoByBinDvo
import kz.calsavo.app.databinding.FragmentTransferTemplatesDetailsBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.ConversionResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferCardViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.SourceCardItemAdapterDelegate
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Listens to both the source product bottom sheet and the card account selector, so results from
 * either return through onResultBottomSheet, onAccountSelected, addProduct and
 * deleteForeignSource.
 */
class TransferTemplatesDetailsFragment :
    BaseFragment(R.layout.fragment_transfer_templates_details), BottomSheetListener,
    TransferCardAccountSelectorBottomSheetFragment.OnCallback {

    /**
     * Arguments are read lazily without synchronization, so first access must come from the main
     * thread after arguments are set; each is null when bundle() was called without it.
     */
    private val template: TransferTemplate.Common? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE) as TransferTemplate.Common?
    }
    private val source: TransferDTO? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_SOURCE) as TransferDTO? }
    private val destination: TransferDTO? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(
            ARG_DESTINATION
        ) as TransferDTO?
    }

    /**
     * Raw amount typed by the user; the watcher resets it to 0.0 when the text does not parse, and
     * prepareToMakeTransfer rejects any value at or below zero.
     */
    private var amount = 0.0
    /**
     * Amount from the last successful conversion; validateBalance checks this value, not amount,
     * against the source.
     */
    private var convertedAmount = 0.0

    private var sourceProduct: TransferProduct? = null
    private var recipientProduct: TransferProduct? = null
    private var rate: Double? = null
    /**
     * Starts true, so a card recipient needs a holder name until a Success from the necessity
     * check says otherwise.
     */
    private var isCardHolderNameNeed: Boolean = true
    /**
     * Starts as KZT and is kept as-is by convertCurrency while both issuer flags are still null.
     */
    private var recipientCurrency: String? = Currency.KZT.name

    internal val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentTransferTemplatesDetailsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val transfersAnalytics: TransfersAnalytics by inject()

    /**
     * Created on first use because it needs a context, which exists only once the fragment is
     * attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Holds the pending debounced amount work so a new value can cancel the previous one.
     */
    private var amountJob: Job? = null

    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()

    /**
     * The view model is built from the template and source arguments, so those lazies are resolved
     * on its first access.
     */
    private val viewModel: TransferTemplatesDetailsViewModel by lifecycleScope.viewModel(
        this,
        parameters = { parametersOf(template, source) }
    )
    private val transferCardViewModel: MakeTransferCardViewModel by lifecycleScope.viewModel(
        this
    )
    /**
     * Both flags stay null until a BIN lookup succeeds or the destination is a FORTE_ACCOUNT
     * without a BIN; convertCurrency picks the recipient currency from them.
     */
    private var isForteBankCard: Boolean? = null
    private var isKzIssuerCode: Boolean? = null
    /**
     * Set when the watcher gets a value different from amount and cleared only after a successful
     * holder name check, so the check repeats until one succeeds.
     */
    private var amountChanged = false

    /**
     * Tapping a source card goes straight to viewModel.onProductSelected; the selection comes back
     * through selectedSourceLiveData.
     */
    private val selectCardAdapter by lazy {
        CompositeAdapter(
            SourceCardItemAdapterDelegate(
                viewModel::onProductSelected
            )
        )
    }

    /**
     * Debounces input: typing 1, 10, 100 within AMOUNT_DELAY (200 ms) cancels the first two jobs
     * and only the last runs. A null value sets amount to 0.0 and returns before touching
     * amountJob, so a job already waiting still runs and reads 0.0.
     */
    private val amountWatcher = AmountTextWatcher {
        amountChanged = amount != it
        amount = it ?: 0.0
        if (it == null) return@AmountTextWatcher
        amountJob?.cancel()
        // Tied to the view lifecycle, so a waiting job is dropped when the view is destroyed.
        amountJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(AMOUNT_DELAY)
            // The holder name check runs only when the value changed and the recipient is a card;
            // the conversion runs every time.
            if (amountChanged && isCard()) loadCardHolderNameState()
            convertCurrency()
        }
    }

    private fun isCard(): Boolean {
        return recipientProduct?.isCard() == true
    }

    /**
     * Requests the holder name requirement for the recipient BIN, the typed amount and the source
     * currency, KZT when the source has none. A card recipient uses its own BIN; a contact
     * qualifies only as a visa alias contact whose details hold a non-blank BIN. Nothing is
     * requested without a source or with text that does not parse, so isCardHolderNameNeed keeps
     * its last value.
     */
    private fun loadCardHolderNameState() {
        if (isCard() && sourceProduct != null && binding.amountEdit.text.toString()
                .toDoubleOrNull() != null
        ) {
            viewModel.getCardHolderNameNecessity(
                recipientProduct?.bin.orEmpty(),
                binding.amountEdit.text.toString().toDouble(),
                sourceProduct?.currency ?: "KZT"
            )
        } else if (recipientProduct is TransferContact) {
            val contact = recipientProduct as TransferContact
            if (contact.productType == TransferProductType.CONTACT_WITH_VISA_ALIAS && sourceProduct != null && binding.amountEdit.text.toString()
                    .toDoubleOrNull() != null
            ) {
                contact.let {
                    val bin = it.productDetails.bin
                    if (bin.isNullOrBlank()) return@let
                    viewModel.getCardHolderNameNecessity(
                        bin,
                        binding.amountEdit.text.toString().toDouble(),
                        sourceProduct?.currency ?: "KZT"
                    )
                }
            }
        }
    }

    /**
     * Success stores the flag, clears amountChanged so the next debounced run skips the check
     * until the amount changes again, and shows or hides the holder name field; Error shows the
     * exception and keeps the old flag.
     */
    private fun handleShowHolderName(result: Resource<Boolean>) {
        when (result) {
            is Resource.Success -> {
                isCardHolderNameNeed = result.data
                amountChanged = false
                binding.cardHolderNameLayout.showOrHide(isCardHolderNameNeed, true)
            }
            is Resource.Error -> result.exception.showError()
            else -> {}
        }
    }

    /**
     * Adds the product chosen elsewhere as a source, then removes every observer this view
     * registered on that shared value, so later values are ignored for the rest of this view's
     * life.
     */
    private fun handleAddForeignSource(product: Pair<PaymentProduct?, String?>?) {
        product?.first?.toTransferProduct()?.let {
            viewModel.addSource(it)
        }
        sharedViewModel.savedSourceProduct.removeObservers(viewLifecycleOwner)
    }

    /**
     * A multi-card source first opens the account selector; the selectedMultiSourceLiveData
     * observer calls back with needCheckCardAccount false, so the dialog does not open again. Only
     * the other branch updates sourceProduct, rate and the amount suffix. convertCurrency runs in
     * both branches, so while the dialog is open it uses the previous source.
     */
    private fun handleSelectSource(rateProd: ProductWithRate, needCheckCardAccount: Boolean = true) {
        if (needCheckCardAccount && rateProd.product.isMultiCard()) {
                openAccountSelectorDialog(rateProd.product, TAG_SOURCE)
        } else {
            sourceProduct = rateProd.product
            rate = rateProd.rate
            binding.amountInputLayout.suffixText =
                Currency.findByCurrency(sourceProduct?.currency).symbol
        }
        convertCurrency()
    }

    /**
     * Drives the source card carousel: Loading swaps the list for a shimmer, Success fills the
     * list and scrolls to the template's saved source, Error hides both and shows the error.
     */
    private fun handleProductList(result: Resource<List<SourceCardItem>>) {
        // a late result may arrive after the view is gone
        if (this.view == null) return

        when (result) {
            is Resource.Success -> {
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                binding.layoutSourceCards.selectedCardRecycler.show()
                val items = result.data
                if (items.isNotEmpty()) {
                    selectCardAdapter.submitList(items)
                    // indexOfFirst gives -1 when the template's source is not in the list.
                    val indexOfSavedProduct = items.indexOfFirst {
                        it.id == template?.source?.product?.productId
                    }
                    // Scrolling is deferred by UI_POST_DELAY (100 ms); the view may be destroyed
                    // by then, so it is checked again inside the callback.
                    binding.layoutSourceCards.selectedCardRecycler.postDelayed({
                        if ( this.view != null)
                        binding.layoutSourceCards.selectedCardRecycler.scrollToPosition(indexOfSavedProduct)
                    }, UI_POST_DELAY)
                } else {
                    binding.layoutSourceCards.selectedCardRecycler.hide()
                }
                // Re-checks the holder name requirement now that a source may be known.
                loadCardHolderNameState()
            }
            is Resource.Loading -> {
                binding.layoutSourceCards.selectedCardRecycler.hide()
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.showAndStartShimmer()
            }
            is Resource.Error -> {
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                binding.layoutSourceCards.selectedCardRecycler.hide()
                result.exception.showError()
            }
            else -> {}
        }
    }

    /**
     * Handles both the destination argument replayed in onViewCreated and destinationLiveData
     * results; the loader shows only while Loading. On Success the product replaces
     * recipientProduct, the destination block switches to the contact-style layout, and a BIN
     * starts an issuer lookup answered in handleCardInfoByBin.
     */
    private fun handleCardInfo(result: Resource<TransferDTO>) {
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> {
                recipientProduct = result.data.product

                // A currency mismatch turns on the custom end icon; convertCurrency turns it off
                // once the chosen recipient currency equals the source currency.
                if (recipientProduct?.currency != sourceProduct?.currency) {
                    binding.amountInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
                }

                binding.layoutDestination.destinationTitle.hide()
                binding.layoutDestination.iconBankDestinationAva.invisible()
                binding.layoutDestination.iconClose.hide()
                binding.layoutDestination.cardDestination.hide()
                binding.layoutDestination.contactDestination.show()

                when (val product = result.data.product) {
                    is TransferContact -> {
                        binding.layoutDestination.textDestinationName.text = product.productId
                        binding.layoutDestination.textDestinationContact.text =
                            product.productDetails.shortClientName
                    }
                    else -> {
                        // Falls back to productName when getNameAndBalance returns an empty string
                        // for this alias.
                        val nameAndBalance = product.getNameAndBalance(result.data.alias)
                        binding.layoutDestination.textDestinationName.text =
                            if (nameAndBalance.isEmpty()) product.productName else nameAndBalance
                        binding.layoutDestination.textDestinationContact.text =
                            product.description
                    }
                }

                // Contacts prefer the bank logo over their own logo; a null or blank avatar leaves
                // the image unchanged.
                val avatar = when (val product = result.data.product) {
                    is TransferContact -> product.productDetails.bankLogo ?: product.logo
                    else -> product.logo
                }

                binding.layoutDestination.root.show()
                avatar?.takeIf { it.isNotBlank() }?.let {
                    binding.layoutDestination.iconDestinationAva.load(it)
                }

                val bin = result.data.product.bin
                // A FORTE_ACCOUNT without a BIN skips the lookup and sets both flags to true, so
                // convertCurrency sends in the source currency; other products without a BIN leave
                // the flags untouched.
                if (bin.isNotEmpty()) {
                    transferCardViewModel.requestDestinationCardInfo(bin)
                } else if (result.data.product.productType == TransferProductType.FORTE_ACCOUNT) {
                    isKzIssuerCode = true
                    isForteBankCard = true
                }
                loadCardHolderNameState()
            }
            is Resource.Error -> result.exception.showError()
            else -> {}
        }
    }

    /**
     * On Success navigates to confirmation with the prepared transfer, the value true and the
     * current recipient; Error only shows the message and leaves the form as it is.
     */
    private fun handlePrepareTransfer(result: Resource<PrepareTransferResult>) {
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> {
                val prepared = result.data
                findNavController().navigate(
                    R.id.open_transfer_new_confirm,
                    ConfirmBaseTransferFragment.bundle(
                        PrepareResult.Transfer(prepared),
                        true,
                        recipientProduct
                    )
                )
            }
            is Resource.Error -> result.exception.showError()
            else -> {}
        }
    }

    /**
     * The adapter is attached before observing so any cards result has a list to fill, and the
     * destination replay comes after observeViewModel so the BIN lookup it may start already has
     * an observer on cardInfoByBinLiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutSourceCards.selectedCardRecycler.adapter = selectCardAdapter
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
        initUi()
        initListeners()
        observeViewModel()
        destination?.let {
            handleCardInfo(Resource.Success(it))
        }
    }

    private fun observeViewModel() {
        viewModel.cardsLiveData.observe(viewLifecycleOwner, ::handleProductList)
        viewModel.prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        viewModel.selectedSourceLiveData.observe(viewLifecycleOwner) {
            handleSelectSource(it)
        }
        viewModel.selectedMultiSourceLiveData.observe(viewLifecycleOwner) {
            handleSelectSource(it, false)
        }
        viewModel.showHolderNameEvent.observe(viewLifecycleOwner, ::handleShowHolderName)
        viewModel.destinationLiveData.observe(viewLifecycleOwner, ::handleCardInfo)
        sharedViewModel.savedSourceProduct.observe(viewLifecycleOwner, ::handleAddForeignSource)
        transferCardViewModel.conversionResultLiveData.observe(
            viewLifecycleOwner,
            ::handleConvertCurrencyResult
        )
        transferCardViewModel.cardInfoByBinLiveData.observe(
            viewLifecycleOwner,
            ::handleCardInfoByBin
        )
    }

    /**
     * Seeds source and recipient from the arguments before any view exists; later selections and
     * destination results may replace them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceProduct = source?.product
        recipientProduct = destination?.product
    }

    private fun initListeners() {
        binding.amountEdit.addTextChangedListener(amountWatcher)

        binding.layoutSourceCards.allCardsLayout.setSafeOnClickListener { showSourceProducts() }

        binding.transferButton.setSafeOnClickListener { prepareToMakeTransfer() }

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    private fun initUi() {
        binding.toolbar.title = template?.name

        // The legal account info field is shown only when the template holds non-blank info;
        // getDestinationLegalAccountInfo sends its text only while it is visible.
        binding.destinationLegalAccountInfoLayout.showOrHide(template?.destinationLegalAccountAdditionalInfo.isNullOrBlank().not())
        binding.destinationLegalAccountInfoEditText.setText(template?.destinationLegalAccountAdditionalInfo)
    }

    /**
     * Returns the typed amount, not convertedAmount; this is the value prepareTransfer receives.
     */
    private fun getEquivalentAmount(): Double {
        return amount
    }

    /**
     * Checks convertedAmount against the source through ProductsUtils. On failure it shows the
     * error, logs the insufficient funds event and disables the transfer button; otherwise it
     * hides the error and enables the button. The UI is touched only while the view exists, and a
     * null source counts as valid.
     */
    private fun validateBalance(): Boolean {
        var error = false
        sourceProduct?.let { source ->
            if (!ProductsUtils.validateBalance(source, convertedAmount)) {
                error = true
                if (view != null) {
                    binding.balanceError.show()
                    transfersAnalytics.showInsufficientFunds()
                    binding.transferButton.isEnabled = false
                }
            } else {
                if (view != null) {
                    binding.balanceError.hide()
                    binding.transferButton.isEnabled = true
                }
            }
        }
        return !error
    }

    /**
     * Each missing input raises its own toast before returning, so no source, no recipient and a
     * zero amount raise all three. A card recipient also needs a valid holder name while
     * isCardHolderNameNeed is true; other recipients go straight to makeTransfer.
     */
    private fun prepareToMakeTransfer() {
        var error = false
        if (sourceProduct.isNull()) {
            requireContext().showToast(R.string.text_choose_source)
            error = true
        }

        if (recipientProduct.isNull()) {
            requireContext().showToast(R.string.text_choose_recipient)
            error = true
        }

        if (amount <= 0) {
            requireContext().showToast(R.string.enter_amount)
            error = true
        }
        if (error) return
        if (isCard()) {
            if (isCardHolderNameNeed) {
                if (hasValidCardHolderName()) makeTransfer() else requireContext().showToast(R.string.field_card_holder_name_input)
            } else makeTransfer()
        } else makeTransfer()
    }

    /**
     * A foreign card source always sends KZT; otherwise the source currency is used, defaulting to
     * KZT.
     */
    private fun getCurrency(): String {
        return if (sourceProduct?.isForeignCard() == true) "KZT" else sourceProduct?.currency ?: "KZT"
    }

    /**
     * Opens the source picker with the current recipient; its choice returns through
     * onResultBottomSheet under TAG_SOURCE.
     */
    private fun showSourceProducts() {
        val productType = BottomSheetFragment.instanceForTransferSourceProducts(
            TAG_SOURCE,
            recipientProduct, true
        )
        productType.show(childFragmentManager, TAG_SOURCE)
        productType.setBottomSheetListener(this)
    }

    /**
     * The non-null assertion relies on prepareToMakeTransfer having checked sourceProduct. The
     * comment is trimmed, while holder name and legal info are null when their fields are hidden.
     */
    private fun makeTransfer() {
        val description = binding.commentEdit.text.toString().trim()
        val accountAdditionalInfo = getDestinationLegalAccountInfo()
        val equivalentAmount = getEquivalentAmount()
        val holderName = getCardHolderName()
        viewModel.prepareTransfer(
            sourceProduct!!, recipientProduct, equivalentAmount, getCurrency(), description,
            accountAdditionalInfo, holderName
        )
    }

    /**
     * When the nav controller has nothing to pop, the hosting activity is finished instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) activity?.finish()
    }

    /**
     * A TransferDTO selects its product by id and resets the shared saved source to null; a
     * ForteCard is an account already chosen and goes to onAccountSelected. Other tags and types
     * are ignored.
     */
    override fun onResultBottomSheet(product: Any, resultTag: String?) {
        when (resultTag) {
            TAG_SOURCE -> when (product) {
                is TransferDTO -> {
                    viewModel.onProductSelected(product.product.productId)
                    sharedViewModel.setSavedSourceProductWithTitle(null)
                }
                is ForteCard -> viewModel.onAccountSelected(product)
                else -> {}
            }
            else -> {}
        }
    }

    /**
     * Returns the untrimmed text only while the field is visible; a hidden field means no holder
     * name is sent.
     */
    private fun getCardHolderName(): String? {
        return if (binding.cardHolderNameLayout.isVisible) binding.cardHolderNameEditText.text.toString() else null
    }

    private fun getDestinationLegalAccountInfo(): String? {
        return if (binding.destinationLegalAccountInfoLayout.isVisible) binding.destinationLegalAccountInfoEditText.text.toString() else null
    }

    /**
     * After trimming, the name must have at least 3 characters and contain a space: "A B" passes,
     * while "ABC" and " AB " fail.
     */
    private fun hasValidCardHolderName(): Boolean {
        return getCardHolderName()?.trim()?.let { it.length >= 3 && it.contains(" ") } ?: false
    }

    /**
     * Removes any sheet shown under TAG_SOURCE, then shows the account selector under that same
     * tag. The product must be a ForteCard for the cast to succeed. For a source, the recipient's
     * card account IBAN is passed; any other tag passes null.
     */
    private fun openAccountSelectorDialog(transferProduct: TransferProduct, tag: String) {
        childFragmentManager.findFragmentByTag(TAG_SOURCE)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        val card = transferProduct as ForteCard
        val accountId =
            if (tag == TAG_SOURCE) recipientProduct?.cardAccountIban else null
        TransferCardAccountSelectorBottomSheetFragment.instance(
            card,
            accountId,
            tag
        ).apply {
            show(this@TransferTemplatesDetailsFragment.childFragmentManager, TAG_SOURCE)
        }
    }

    /**
     * Adding a product from the sheet navigates to the card destination screen.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_transfer_card_dest)
    }

    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        viewModel.onAccountSelected(product)
    }

    /**
     * Removing a foreign source reloads the source list through the view model.
     */
    override fun deleteForeignSource() {
        viewModel.loadSourceProducts()
    }

    /**
     * Picks the recipient currency from the issuer flags, then requests conversion of amount from
     * the source currency to it. isKzIssuerCode and isForteBankCard both true: source currency.
     * isKzIssuerCode true, isForteBankCard false: USD for a USD source, otherwise KZT, so EUR
     * converts to KZT. isKzIssuerCode false: USD. No lookup yet: previous value, KZT at start. A
     * missing currency is sent as an empty string.
     */
    private fun convertCurrency() {
        recipientCurrency =  if (isKzIssuerCode == true && isForteBankCard == true)  sourceProduct?.currency
        else if (isKzIssuerCode == true && isForteBankCard == false) {
            if (sourceProduct?.currency == Currency.USD.name) Currency.USD.name else Currency.KZT.name
        } else if (isKzIssuerCode == false) {
            Currency.USD.name
        } else recipientCurrency
        transferCardViewModel.getCurrencyConversion(
            sourceProduct?.currency.orEmpty(),
            recipientCurrency.orEmpty(),
            amount
        )
        // The same currency hides the conversion line and the end icon; a mismatch leaves both for
        // the conversion result to update.
        if (recipientCurrency == sourceProduct?.currency) {
            binding.limitText.hide()
            binding.amountInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
        }
        binding.amountInputLayout.suffixText =
            Currency.findByCurrency(recipientCurrency).symbol
    }

    /**
     * Success fills the limit text with the amount to deduct and the conversion info, shows it
     * only when currencies differ, stores the converted amount and revalidates the balance.
     * Failure only shows the limit text and keeps the previous convertedAmount.
     */
    private fun handleConvertCurrencyResult(resultMain: ConversionResult) {
        when (resultMain) {
            is ConversionResult.ConversionResultSuccess -> {
                val result = resultMain.currencyConversionResultUIModel
                binding.limitText.text = getString(
                    R.string.amount_to_send,
                    result.finalAmountToDeduct,
                    result.conversionInformation
                )
                val isSameCurrency = sourceProduct?.currency == recipientCurrency
                binding.limitText.showOrHide(!isSameCurrency)
                convertedAmount = result.amount
                validateBalance()
            }

            is ConversionResult.ConversionResultFailed -> {
                binding.limitText.show()
            }
        }
    }

    /**
     * Loading and Error are ignored, leaving the flags and recipient currency as they were;
     * Success stores both flags and converts again.
     */
    private fun handleCardInfoByBin(result: Resource<CardInfoByBinDvo>) {
        if (result is Resource.Success) {
            val data = result.data
            isKzIssuerCode = data.isKzIssuerCode
            isForteBankCard = data.isForteBank
            convertCurrency()
        }
    }

    companion object {
        private const val ARG_TEMPLATE = "arg_template"
        private const val ARG_SOURCE = "arg_source"
        private const val ARG_DESTINATION = "arg_destination"
        /**
         * Debounce for amount input, in milliseconds.
         */
        private const val AMOUNT_DELAY = 200L
        /**
         * Delay before scrolling to the saved source, in milliseconds.
         */
        private const val UI_POST_DELAY = 100L
        const val TAG_SOURCE = "tag_source"
        /**
         * Builds the bundle read by the lazy template, source and destination properties; each
         * omitted value is stored as null.
         */
        fun bundle(
            template: TransferTemplate.Common? = null,
            source: TransferDTO? = null,
            destination: TransferDTO? = null,
        ) = bundleOf(
            ARG_TEMPLATE to template,
            ARG_SOURCE to source,
            ARG_DESTINATION to destination
        )
    }
}
