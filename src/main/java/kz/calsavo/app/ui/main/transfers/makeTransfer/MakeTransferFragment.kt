/*
 * Runs the create-transfer screen: the user picks a source product, a destination suited to the
 * destination type (own product, contact phone, card number or account) and an amount, and
 * MakeTransferViewModel prepares the transfer. Lazily read arguments prefill source, destination,
 * IBAN, amount and editability; LiveData results pass through the handle methods into
 * setSourceProduct and setDestinationProduct, which hold sourceProduct and recipientProduct. Each
 * product change runs compareSourceAndDestinationCurrency, fetching a rate and showing the
 * equivalent field when currencies differ. Sending validates the form, may first save a typed card
 * or ask for its holder name, and navigates to confirmation once preparation succeeds.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import java.math.BigDecimal

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getBankName
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedName
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getFullCardNumber
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.getProductName
import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.isContactProduct
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isLegalAccount
import kz.calsavo.app.core.extension.lazyArg
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.core.platform.CardNumberWatcher
import kz.calsavo.app.core.platform.KeyBoardHeightChangeListener
import kz.calsavo.app.core.platform.launcher.BaseLauncherFragment
import kz.calsavo.app.core.platform.launcher.LaunchEntry
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.hideKeyboard
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.CardInfoResponse
import kz.calsavo.app.databinding.FragmentMakeTransferBinding
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferRequestMoney
import kz.calsavo.app.entity.transfer.TransferSplitBillContact
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.CardNumberValidator
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.InputFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.MakeTransferFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferDestinationProfileData
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.hasValidFields
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.isValidTemporaryFields
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyPrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel

import kz.calsavo.app.auth.isAuthorized

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

import timber.log.Timber

private const val DASH = "-"

/**
 * Receives bottom-sheet picks and add-product taps through BottomSheetListener, keyboard heights
 * through KeyBoardHeightChangeListener, and selected cards through the selector callback, whose
 * onAccountSelected routes by tag.
 */
class MakeTransferFragment : BaseLauncherFragment(R.layout.fragment_make_transfer),
    BottomSheetListener, KeyBoardHeightChangeListener,
    TransferCardAccountSelectorBottomSheetFragment.OnCallback {
    /**
     * Internal, so other code in this module that holds this fragment can reach the views; it
     * binds to the fragment's view, so read it only while that view exists.
     */
    internal val binding: FragmentMakeTransferBinding by viewBinding(FragmentMakeTransferBinding::bind)
    private val forexAnalytics: ForexAnalytics by inject()
    private val transfersAnalytics: TransfersAnalytics by inject()
    /**
     * Lazy because requireContext needs the fragment attached; each handle method below shows it
     * for Loading and hides it for any other state.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Injected holder for a destination account chosen elsewhere; cleared in onCreate, read in
     * onStart, and used again when sending.
     */
    private val transferDestinationProfileData: TransferDestinationProfileData by inject()
    /**
     * Non-null, so the arguments must contain this key; bundle always writes it.
     */
    private val transferDestinationType: TransferDestination by lazyArg(ARG_TRANSFER_TYPE)

    /**
     * Optional prefilled products; onViewCreated applies them, falling back to the view model's
     * default source when no source was passed.
     */
    private val transferSource: TransferDTO? by lazyArg(ARG_TRANSFER_SOURCE)
    private val transferDestination: TransferDTO? by lazyArg(ARG_TRANSFER_DESTINATION)
    /**
     * When non-blank, the destination is a card known only by this ID: its data is fetched in
     * onViewCreated, the typed card number path is skipped, and sending needs no other recipient
     * check.
     */
    private val cardExternalId: String? by lazyArg(ARG_TRANSFER_EXTERNAL_CARD_ID)
    /**
     * When set, the destination list is loaded at start and showDestinationProducts applies the
     * stored product with this ID instead of opening a sheet.
     */
    private val destinationProductId: String? by lazyArg(ARG_TRANSFER_DEST_PRODUCT_ID)
    /**
     * Only false disables destination editing; null keeps it editable, and bundle always stores
     * true.
     */
    private val isDestinationEditable: Boolean? by lazyArg(ARG_IS_DESTINATION_EDITABLE)
    /**
     * A non-blank IBAN turns the loaded destination list into a lookup of the request-money
     * product with that IBAN.
     */
    private val transferIban: String? by lazyArg(ARG_TRANSFER_IBAN)
    /**
     * Read as a non-null Double; bundle writes 0.0 by default, and only values above zero prefill
     * the amount field.
     */
    private val transferAmount: Double by lazyArg(ARG_TRANSFER_AMOUNT)
    /**
     * Passed unchanged to prepareTransfer; bundle stores it only when a value is given.
     */
    private val isMadeByParent: Boolean? by lazyArg(ARG_IS_MADE_BY_PARENT)

    /**
     * Lazy because it needs the activity; onResume sets the toolbar color and onPause restores the
     * original.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    /**
     * Scoped to this fragment's Koin lifecycle scope, while sharedViewModel belongs to the
     * activity and carries a source product saved by another screen.
     */
    private val viewModel: MakeTransferViewModel by lifecycleScope.viewModel(this)
    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()
    /**
     * Lazy because it needs a context; it flags a wrong card number start and checks whether a
     * full number is correct.
     */
    private val cardNumberValidator by lazy {
        CardNumberValidator(requireContext())
    }
    /**
     * Built lazily so the destination type can be read first; initViews calls setupFocusSequence
     * on it.
     */
    private val inputFocusSequence: InputFocusSequence by lazy {
        MakeTransferFocusSequence(this, transferDestinationType)
    }

    /**
     * Current source and destination; validation, currency comparison, balance checks and
     * prepareTransfer all read these, and both stay null until chosen.
     */
    private var sourceProduct: TransferProduct? = null
    private var recipientProduct: TransferProduct? = null

    /**
     * Parsed amount kept by onAmountChanged for balance checks and holder-name requests;
     * makeTransfer parses the field again instead of using this value.
     */
    private var amount = 0.0
    /**
     * Set only by a split-bill contact destination and forwarded to prepareTransfer.
     */
    private var smartPushId: String? = null
    /**
     * Multiplier from the amount field to the equivalent field: equivalent = amount * rate and
     * amount = equivalent / rate; null until a rate arrives and again after a rate error.
     */
    private var rate: Double? = null
    /**
     * Name and phone from the contact picker: first becomes the phone field's hint, second its
     * text.
     */
    private var contact: Pair<String, String>? = null
    /**
     * Written only by the destination card field's focus listener, with that field, on both
     * gaining and losing focus; onLauncherResult sends a scanned number to the destination when it
     * matches, otherwise to the source card form.
     */
    private var currentFocusedView: View? = null
    /**
     * Last height reported for the keyboard; only values above zero let the scan-card shortcut
     * show.
     */
    private var keyboardHeight = 0

    /**
     * shouldShowBottomSheet is true when the user asked for the destination list. It is reset after a
     * preset destination from the arguments has been applied.
     */
    private var shouldShowBottomSheet = false
    /**
     * Starts true and is then set by the transfer-to-new-card result; while true, a CARD transfer
     * typed by number goes through the holder-name check before sending.
     */
    private var isCardHolderNameNeed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any destination left in the injected profile holder, so onStart applies only an
        // account placed there after this screen was created.
        transferDestinationProfileData.clearData()
    }

    /**
     * Order matters: listeners and views are set up before toggleDestinationView resets the
     * destination, and the preset source and destination are applied after that reset so it does
     * not wipe them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.subscribeCardHelper()
        if (!cardExternalId.isNullOrEmpty()) {
            // The result arrives in handleCardInfo, which fills the card block that
            // toggleDestinationView shows for an external card.
            cardExternalId?.let { viewModel.getCardInfoByExternalId(it) }
        }
        if (destinationProductId != null) {
            // Loads the list so handleDestinationProducts can apply the preset product;
            // shouldShowBottomSheet is still false here, so no sheet opens.
            viewModel.getDestinationProducts(transferDestinationType.name)
        }
        initKeyboardChangeListener()
        initListeners()
        initViews()
        observeViewModel()
        toggleDestinationView(transferDestinationType)

        // Without a source argument the view model picks a default, delivered later through
        // handleDefaultSource; the flag tells it whether this is a transfer between own products.
        transferSource?.let {
            setSourceProduct(it.product, it.getNameAndBalance())
        } ?: viewModel.loadDefaultSource(transferDestinationType == TransferDestination.MY_PRODUCTS)

        transferDestination?.let {
            setDestinationProduct(it.product, it.getNameAndBalance())
        }

        if (isDestinationEditable == false) {
            // Runs after the preset destination was applied above, locking it in place.
            disableDestinationEditing()
        }
        handleAlertListeners()
        // Starts the request-money lookup only when an IBAN argument exists.
        tryFillOutDestination()
    }

    /**
     * Created with the fragment and attached to the amount field in initListeners; it hands the
     * formatted text to onAmountChanged.
     */
    private val amountFormatter = FormatTextWatcher(::onAmountChanged)

    /**
     * Normalizes the formatted text, for example "12 500,75" to 12500.75, stores it in amount,
     * rechecks the balance, then writes the formatted text back with the cursor at its end.
     */
    private fun onAmountChanged(amountStr: String?) {
        with(binding.layoutAmount) {
            editTextAmount.run {
                // Detached while writing the text back so setText does not call this watcher
                // again.
                removeTextChangedListener(amountFormatter)
                (amountStr?.replace(" ", "")?.replace(",", "."))?.let {
                    transfersAnalytics.enterSum(transferDestinationType, recipientProduct)
                    amount = it.toDouble()
                    validateBalance()
                }
                // Passes false so the equivalent is recomputed only when the amount field has
                // focus; text pushed here from the equivalent field does not bounce back.
                updateEquivalentAmount(false)
                setText(amountStr)
                setSelection(amountStr?.length ?: 0)
                addTextChangedListener(amountFormatter)
            }
        }
    }

    /**
     * Attached to the equivalent field; it converts the other way, dividing by rate.
     */
    private val equivalentAmountFormatter = FormatTextWatcher(::onEquivalentAmountChanged)

    private fun onEquivalentAmountChanged(amountStr: String?) {
        with(binding.layoutAmount) {
            // Acts only while the user edits a visible equivalent field with a known rate; text
            // set by updateEquivalentAmount arrives while the amount field has focus and is left
            // untouched.
            if (!layoutEquivalentAmount.isGone && rate != null && editTextEquivalentAmount.hasFocus()) {
                editTextEquivalentAmount.run {
                    removeTextChangedListener(equivalentAmountFormatter)
                    val equivalent =
                        (amountStr?.replace(" ", "")?.replace(",", ".")?.toDoubleOrNull())?.let {
                            // Example: rate 500 and an equivalent of 1000 give an amount of 2,
                            // formatted by DecimalUtils; unparsable text gives null.
                            DecimalUtils.format(BigDecimal(it / rate!!))
                        }
                    binding.layoutAmount.editTextAmount.run {
                        // This setText runs through amountFormatter, so amount and the balance
                        // check follow, while the equivalent is not recomputed because the amount
                        // field lacks focus.
                        setText(equivalent)
                        removeTextChangedListener(amountFormatter)
                        addTextChangedListener(amountFormatter)
                    }

                    // Writes the user's own text back unchanged with the cursor at its end, then
                    // reattaches this watcher.
                    setText(amountStr)
                    setSelection(amountStr?.length ?: 0)
                    addTextChangedListener(equivalentAmountFormatter)
                }
            }
        }
    }

    /**
     * Does nothing without an IBAN; otherwise requests the destination list by type name for
     * own-product, card and account transfers, and with null for other types, after which
     * handleDestinationProducts builds the request-money destination.
     */
    private fun tryFillOutDestination() = transferIban?.also {
        when (transferDestinationType) {
            TransferDestination.MY_PRODUCTS,
            TransferDestination.CARD,
            TransferDestination.ACCOUNT -> transferDestinationType.toString()
            else -> null
        }.also { viewModel.getDestinationProducts(it) }
    }

    /**
     * Resets the destination area for a type: sets the toolbar title, shows only the phone, card
     * or account layout that fits, restores placeholder texts and clears both inputs.
     */
    private fun toggleDestinationView(destination: TransferDestination) {
        activity?.hideKeyboard()
        when (destination) {
            TransferDestination.MY_PRODUCTS -> binding.toolbar.setTitle(getString(R.string.transfers_create_by_between_own))
            TransferDestination.CONTACT -> binding.toolbar.setTitle(getString(R.string.transfers_create_by_contact_title))
            TransferDestination.CARD, TransferDestination.THIRD_PERSON_FORTE_CARD -> binding.toolbar.setTitle(
                getString(R.string.transfers_create_by_card_title)
            )
            TransferDestination.ACCOUNT -> binding.toolbar.setTitle(getString(R.string.transfers_create_by_account_title))
            else -> Unit
        }
        // For SMP none of the three layouts is shown and the title is left as it was.
        binding.layoutDestination.layoutPhoneDestination.root
            .showOrHide(destination == TransferDestination.CONTACT)
        binding.layoutDestination.layoutCardDestination.root
            .showOrHide(destination == TransferDestination.CARD || destination == TransferDestination.THIRD_PERSON_FORTE_CARD)
        binding.layoutDestination.layoutChooseAccountDestination.root
            .showOrHide(destination == TransferDestination.ACCOUNT || destination == TransferDestination.MY_PRODUCTS)

        // Hint and number stay invisible, keeping their space, until a product is applied by
        // setDestinationProduct or onStart.
        listOf(
            binding.layoutDestination.layoutChooseAccountDestination.textDestinationHint,
            binding.layoutDestination.layoutChooseAccountDestination.textDestinationNumber
        ).invisible()

        with(binding.layoutDestination.layoutChooseAccountDestination.textDestinationName) {
            val defaultTextAccountSelector =
                if (destination == TransferDestination.MY_PRODUCTS) {
                    R.string.transfers_destination_card_and_account_title
                } else {
                    R.string.recipient
                }
            setText(getString(defaultTextAccountSelector))
        }

        binding.layoutDestination.layoutChooseAccountDestination.textDestinationHint
            .setText(getString(R.string.recipient))

        binding.layoutDestination.layoutPhoneDestination.editTextPhoneNumber.setText(null)
        binding.layoutDestination.layoutCardDestination.editTextCardNumber.setText(null)

        // With an external card ID the empty card block is shown for handleCardInfo to fill, and
        // the method returns before recipientProduct is cleared and currencies are compared.
        if (!cardExternalId.isNullOrBlank()) {
            showCardData()
            return
        }

        // Back to typed card entry: number input shown, chosen-card block and contact name hidden.
        with(binding.layoutDestination.layoutCardDestination) {
            layoutEditTextCardNumber.show()
            layoutCard.hide()
            binding.layoutDestination.layoutPhoneDestination.contactNameTextView.hide()
        }

        with(binding.layoutDestination.layoutCardDestination) {
            textCardDestinationName.setText(null)
            textCardDestinationNumber.setText(null)
            binding.layoutDestination.layoutChooseAccountDestination.iconDestination
                .setImageResource(R.drawable.ic_transfers_by_account)
        }

        // Cleared so the comparison below hides the equivalent field and forex banner until a new
        // destination is chosen.
        recipientProduct = null

        compareSourceAndDestinationCurrency()
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    /**
     * Posted so it runs once the view is attached; only a BaseKeyboardHeightProviderActivity host
     * is started, and this fragment implements the listener for the heights it reports.
     */
    private fun initKeyboardChangeListener() =
        binding.layoutScanCard.root.post {
            activity?.let {
                if (it is BaseKeyboardHeightProviderActivity) {
                    it.start()
                }
            }
        }

    /**
     * Runs on each start, so an account found in the profile holder becomes the recipient and
     * fills the account row; the description field is then shown only for legal accounts.
     */
    override fun onStart() {
        super.onStart()
        // Falls back to the current recipient when no profile account is applied, so the
        // description field keeps matching the shown destination.
        var isLegalAccount = recipientProduct?.isLegalAccount() ?: false
        transferDestinationProfileData.data.also { profileDestinationProduct ->
            if (transferDestinationProfileData.hasProfileData() &&
                profileDestinationProduct != null &&
                profileDestinationProduct.isAccount()
            ) {
                recipientProduct = transferDestinationProfileData.data

                listOf(
                    binding.layoutDestination.layoutChooseAccountDestination.textDestinationHint,
                    binding.layoutDestination.layoutChooseAccountDestination.textDestinationNumber
                ).show()

                isLegalAccount = profileDestinationProduct.isLegalAccount()
                binding.layoutDestination.layoutChooseAccountDestination.textDestinationHint
                    .setText(
                        getString(
                            if (isLegalAccount) {
                                // Legal-entity hint for legal accounts, individual hint otherwise.
                                R.string.legal_entity
                            } else {
                                R.string.individual_ie
                            }
                        )
                    )
                binding.layoutDestination.layoutChooseAccountDestination.textDestinationName
                    .setText(profileDestinationProduct.getDetailedName())

                binding.layoutDestination.layoutChooseAccountDestination.textDestinationNumber
                    .setText(
                        ProductsUtils.getTransferProductNumber(
                            profileDestinationProduct,
                            requireContext()
                        )
                    )

                binding.layoutDestination.layoutChooseAccountDestination.iconDestination
                    .load(
                        profileDestinationProduct.logo,
                        R.drawable.ic_transfers_by_account
                    )
            }
        }
        binding.layoutTransferDescription.root.showOrHide(isLegalAccount)
    }

    /**
     * Stores the height for the focus listener and shows the scan-card shortcut only while the
     * keyboard is open and one of the two card number fields has focus.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        keyboardHeight = height

        val currentFocus = activity?.currentFocus
        binding.layoutScanCard.root
            .showOrHide(
                height > 0 &&
                        ((currentFocus?.id == binding.layoutDestination.layoutCardDestination.editTextCardNumber.id) || (currentFocus?.id == binding.layoutSource.layoutNewSourceCard.editTextSourceCardNumber.id))
            )
    }

    /**
     * Initial visibility: source chooser and choose-card button shown; new source card form, scan
     * button and equivalent row hidden until needed.
     */
    private fun initViews() {
        listOf(
            binding.layoutSource.layoutChooseSource.root,
            binding.layoutDestination.layoutCardDestination.chooseCardButton
        ).show()
        listOf(
            binding.layoutSource.layoutNewSourceCard.root,
            binding.layoutDestination.layoutCardDestination.scanCardButton,
            binding.layoutAmount.layoutEquivalentAmount
        ).hide()
        // The scan shortcut follows this field's focus and an open keyboard; the field is also
        // recorded for routing scanner results.
        binding.layoutDestination.layoutCardDestination.editTextCardNumber.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                binding.layoutScanCard.root.showOrHide(hasFocus && keyboardHeight > 0)
                currentFocusedView = v
            }

        inputFocusSequence.setupFocusSequence()

        initViewModel()

        compareSourceAndDestinationCurrency()
    }

    /**
     * Applies a source saved in the shared view model as a pair of payment product and title, then
     * removes the observer after the first delivery, so later changes to that value are not
     * applied here.
     */
    private fun initViewModel() {
        sharedViewModel.savedSourceProduct.observe(viewLifecycleOwner) {
            // Products that toTransferProduct cannot convert are ignored, and the observer is
            // still removed.
            it?.let { (paymentProduct, sourceName) ->
                paymentProduct.toTransferProduct()?.run {
                    setSourceProduct(this, sourceName)
                    compareSourceAndDestinationCurrency()
                }
            }
            sharedViewModel.savedSourceProduct.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Wires the inputs: the card number watcher, navigation and picker buttons, amount and notes
     * watchers, the send button and the forex banner dialog.
     */
    private fun initListeners() {
        with(binding.layoutDestination.layoutCardDestination.editTextCardNumber) {
            // Runs on every change of the destination card number.
            addTextChangedListener(CardNumberWatcher { text ->
                binding.layoutDestination.layoutCardDestination.clearCardNumberButton.showOrHide(text.isNotBlank())
                binding.layoutDestination.layoutCardDestination.chooseCardButton.showOrHide(text.isBlank())
                cardNumberValidator.showErrorForIncorrectStart(text.toString())

                // Requests a lookup only when no recipient is set, so a completed number is sent
                // once; handleDestinationCard then sets recipientProduct, which stops further
                // requests while the number stays complete.
                saveDestinationCard(
                    recipientProduct == null,
                    TransferToNewCardHelper.CardDestinationResult.SAVE
                )

                // 19 is the length of a fully entered card number with spaces
                if (text.length < 19) {
                    // Any edit that leaves the number incomplete drops the recipient, resets the
                    // icon, and hides and clears the holder name.
                    recipientProduct = null
                    binding.layoutDestination.layoutCardDestination.cardIcon.setImageResource(R.drawable.ic_transfers_by_card)
                    changeCardHolderNameVisibility(false)
                }

                transfersAnalytics.enterDestinationCardNumber(transferDestinationType)
            })
        }
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.layoutDestination.layoutPhoneDestination.buttonChooseContact.setSafeOnClickListener {
            // The picked name and phone come back in onLauncherResult.
            launch(LaunchEntry.PICK_CONTACT)
        }
        // Tapping the destination row or the chosen card loads the destination list; the sheet
        // opens when handleDestinationProducts succeeds.
        binding.layoutDestination.layoutChooseAccountDestination.root
            .setSafeOnClickListener { showBottomSheetFragment(false) }
        // Tapping the source row loads source products, and handleSourceProducts opens the sheet.
        binding.layoutSource.layoutChooseSource.root
            .setSafeOnClickListener { showBottomSheetFragment(true) }
        binding.layoutDestination.layoutCardDestination.layoutCard
            .setSafeOnClickListener { showBottomSheetFragment(false) }
        binding.layoutAmount.clearAmount.setSafeOnClickListener {
            binding.layoutAmount.editTextAmount.text.clear()
        }

        if (transferAmount > 0) {
            // Runs before amountFormatter is attached below, so this text, for example "1500.0"
            // for 1500, is neither reformatted nor stored in amount.
            binding.layoutAmount.editTextAmount.setText(transferAmount.toString())
        }
        // Scanned numbers come back in onLauncherResult, routed by currentFocusedView.
        binding.layoutScanCard.root.setSafeOnClickListener { launch(LaunchEntry.CARD_SCANNER) }

        binding.layoutDestination.layoutCardDestination.clearCardNumberButton.setSafeOnClickListener {
            binding.layoutDestination.layoutCardDestination.editTextCardNumber.setText(null)
        }
        binding.layoutSource.layoutNewSourceCard.buttonClearSourceCard.setSafeOnClickListener {
            binding.layoutSource.layoutNewSourceCard.editTextSourceCardNumber.setText(null)
        }
        binding.layoutDestination.layoutCardDestination.chooseCardButton.setSafeOnClickListener {
            showBottomSheetFragment(false)
        }

        binding.transferButton.setSafeOnClickListener {
            transfersAnalytics.clickSend(transferDestinationType, recipientProduct)
            // Analytics first, then validation and the send flow.
            prepareToMakeTransfer()
        }

        // Attached after the prefill above, so only later edits pass through the formatters.
        binding.layoutAmount.editTextAmount.addTextChangedListener(amountFormatter)
        binding.layoutAmount.editTextEquivalentAmount.addTextChangedListener(equivalentAmountFormatter)
        // This watcher only reports analytics; the notes text is read when the transfer is
        // prepared.
        binding.layoutNotes.textTransferNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                transfersAnalytics.enterMessage(transferDestinationType, recipientProduct)
            }
        })

        // Asks before leaving for the exchange screen; the request key matches the listener
        // registered in handleAlertListeners, which opens it.
        binding.layoutForex.root.setSafeOnClickListener {
            context?.let {
                ForteAlertDialog.Companion.Builder(
                    it,
                    parentFragmentManager,
                    REQUEST_CODE_GO_TO_FOREX_DIALOG
                )
                    .setTitle(R.string.go_to_forex_title)
                    .setDescription(R.string.go_to_forex_message)
                    .setPositiveButton(R.string.yes)
                    .setNegativeButton(R.string.no)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Routes each LiveData to its handler for the view's lifetime; every handler shows the loader
     * while its resource is Loading and hides it for any other state.
     */
    private fun observeViewModel() = with(viewModel) {
        errorLiveData().observe(viewLifecycleOwner) { showError(it) }
        loaderLiveData().observe(viewLifecycleOwner) { loader.showOrHide(it) }
        temporaryCardLiveData.observe(viewLifecycleOwner, ::handleTemporaryCard)
        transferToNewCardLiveData.observe(viewLifecycleOwner, ::handleTransferToNewCard)
        getRateLiveData.observe(viewLifecycleOwner, ::handleRate)
        forexBannerLiveData.observe(viewLifecycleOwner, ::handleForex)
        cardInfoLiveData.observe(viewLifecycleOwner, ::handleCardInfo)
        destinationCardLiveData.observe(viewLifecycleOwner, ::handleDestinationCard)
        defaultSourceLiveData.observe(viewLifecycleOwner, ::handleDefaultSource)
        prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        sourceProductsLiveData.observe(viewLifecycleOwner, ::handleSourceProducts)
        destinationProductsLiveData.observe(viewLifecycleOwner, ::handleDestinationProducts)
    }

    /**
     * Success only replaces sourceProduct with the temporary card, without refreshing the source
     * row or currencies; an error clears the source and every field of the new source card form.
     */
    private fun handleTemporaryCard(result: Resource<PaymentProduct?>) {
        showLoader(result is Resource.Loading)
        when (result) {
            is Resource.Success -> putTemporaryCardSuccess(result.data)
            is Resource.Error -> putTemporaryCardError()
            else -> Unit
        }
    }

    /**
     * Success carries whether a holder name is needed for the typed card; an error clears the card
     * number and shows a failure message.
     */
    private fun handleTransferToNewCard(result: Resource<Boolean>) {
        showLoader(result is Resource.Loading)
        when (result) {
            is Resource.Success -> toggleHolderName(result.data)
            is Resource.Error -> clearCardField()
            else -> Unit
        }
    }

    /**
     * A rate error resets the source to its empty state; success shows the rate text, stores rate
     * and recomputes the equivalent without requiring focus.
     */
    private fun handleRate(resource: Resource<CurrencyRateResult>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                resetInitialStateForSourceView()
                showError(resource.exception)
            }
            is Resource.Success -> {
                binding.layoutAmount.textRate.text = resource.data.equivalent
                rate = resource.data.rate
                updateEquivalentAmount()
            }
            else -> Unit
        }
    }

    /**
     * Fills the forex banner; a missing instrument or rate shows "-".
     */
    private fun handleForex(resource: Resource<MakeTransferViewModel.ForexBannerResponse?>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val instrument = resource.data?.instrument
                val bestRate = resource.data?.bestExchangeRate
                showForexBanner(instrument, bestRate)
            }
            else -> Unit
        }
    }

    private fun handleCardInfo(resource: Resource<CardInfoResponse?>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showCardData(resource.data)
            else -> Unit
        }
    }

    /**
     * Success applies the looked-up card; when the lookup was started from sending, with
     * MAKE_TRANSFER, the flow continues to makeTransfer with the new recipient.
     */
    private fun handleDestinationCard(resource: Resource<MakeTransferViewModel.DestinationCardResponse>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showMessage(getString(R.string.enter_correct_card_number))
            is Resource.Success -> {
                saveDestinationCardSuccess(resource.data.card)
                if (resource.data.destinationResult == TransferToNewCardHelper.CardDestinationResult.MAKE_TRANSFER) {
                    recipientProduct?.let { makeTransfer(it) }
                }
            }
            else -> Unit
        }
    }

    /**
     * The default source requested in onViewCreated, shown like any other source.
     */
    private fun handleDefaultSource(resource: Resource<TransferDTO>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> setSourceProduct(
                resource.data.product,
                resource.data.getNameAndBalance()
            )
            else -> Unit
        }
    }

    private fun handlePrepareTransfer(resource: Resource<PrepareTransferResult>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onPrepareSuccess(resource.data)
            else -> Unit
        }
    }

    /**
     * Opens the source sheet once the products are loaded.
     */
    private fun handleSourceProducts(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showSourceProducts()
            else -> Unit
        }
    }

    /**
     * Without an IBAN argument the list feeds the sheet or the preset product; with one it yields
     * the request-money destination.
     */
    private fun handleDestinationProducts(resource: Resource<Unit>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                if (transferIban.isNullOrBlank()) {
                    showDestinationProducts()
                } else {
                    createRequestMoneyProduct()
                }
            }
            else -> Unit
        }
    }

    /**
     * Finds the stored destination whose IBAN matches the argument and applies it titled with its
     * alias; nothing changes when none is found.
     */
    private fun createRequestMoneyProduct() {
        val virtualPaymentProduct = transferIban?.let { iban ->
            TransferStorage.getDestinationProductByIban(iban)
        }

        virtualPaymentProduct?.let {
            setDestinationProduct(
                it.product,
                it.product.getNameAndBalance(it.alias)
            )
        }
    }

    /**
     * Send flow: field check, then recipient, source and balance checks, then one of three paths:
     * save a typed card and continue from handleDestinationCard, ask for the holder-name state, or
     * call makeTransfer directly.
     */
    private fun prepareToMakeTransfer() {
        if (!hasValidFields(transferDestinationType)) return

        // Covers every TransferDestination value with no else branch; a third-person card needs
        // only the external card ID, and an account may come from the profile holder.
        val recipientErrorCheck = when (transferDestinationType) {
            TransferDestination.MY_PRODUCTS -> recipientProduct != null
            TransferDestination.CONTACT -> recipientProduct != null
            TransferDestination.CARD -> recipientProduct != null
            TransferDestination.THIRD_PERSON_FORTE_CARD -> !cardExternalId.isNullOrBlank()
            TransferDestination.ACCOUNT -> transferDestinationProfileData.hasProfileData() || recipientProduct != null
            TransferDestination.SMP -> recipientProduct != null
        }

        // Authorized users need a chosen source and a filled form; others must fill the temporary
        // card fields and an amount.
        val sourceErrorCheck =
            if (isAuthorized) validateForL3() else validateSourceForL0()

        val balanceErrorCheck = validateBalance()

        // A failed balance check decides the message: valid fields with a failing balance show the
        // balance message, not the fill-all-fields one.
        if (!sourceErrorCheck || !recipientErrorCheck || !balanceErrorCheck) {
            if (!balanceErrorCheck) {
                showMessage(getString(R.string.balance_is_not_available))
            } else {
                showMessage(getString(R.string.fill_all_fields))
            }
            return
        }

        // Without an external card ID, an account from the profile holder replaces the recipient
        // before sending.
        if (cardExternalId.isNullOrBlank()) {
            if (transferDestinationProfileData.hasProfileData())
                recipientProduct = transferDestinationProfileData.data!!

            // A CARD transfer typed by number, while a holder name may be needed, first saves the
            // card with MAKE_TRANSFER when the name passes hasValidCardHolderName, otherwise asks
            // the view model whether a name is needed; both finish through LiveData handlers.
            if (transferDestinationType == TransferDestination.CARD && isCardHolderNameNeed &&
                binding.layoutDestination.layoutCardDestination.layoutEditTextCardNumber.isVisible
            ) {
                if (hasValidCardHolderName()) {
                    saveDestinationCard(
                        true,
                        TransferToNewCardHelper.CardDestinationResult.MAKE_TRANSFER
                    )
                } else {
                    getCardHolderNameState()
                }
            } else {
                makeTransfer(recipientProduct!!)
            }
        } else {
            // With an external card ID the transfer starts only after showCardData has set
            // recipientProduct from the card info; before that the tap does nothing.
            recipientProduct?.let { makeTransfer(it) }
        }
    }

    /**
     * Valid when the trimmed name has at least three characters and a space: "A B" passes, "AB"
     * fails; a hidden field gives null and so false.
     */
    private fun hasValidCardHolderName() = getCardHolderName()?.trim()?.let {
        it.length >= 3 && it.contains(" ")
    } ?: false

    /**
     * True when no source is chosen; otherwise ProductsUtils checks amount against the source, the
     * error text follows the result and a failure is reported to analytics.
     */
    private fun validateBalance() =
        sourceProduct?.let {
            ProductsUtils.validateBalance(
                it,
                amount
            ).also { isValid ->
                binding.layoutAmount.textAmountError.showOrHide(!isValid)
                if (!isValid) {
                    transfersAnalytics.showInsufficientFunds()
                }
            }
        } ?: true

    /**
     * Reads the amount field again rather than the amount property, so "12 500,75" is sent as
     * 12500.75; it needs a non-null sourceProduct, and the currency comes from getCurrency.
     */
    private fun makeTransfer(destinationProduct: TransferProduct) {
        val notes = binding.layoutNotes.textTransferNotes.text.toString().trim()
        val amount = binding.layoutAmount.editTextAmount.text.toString()
            .replace(" ", "")
            .replace(",", ".")
            .toDouble()
        // Non-null only while the legal-account description row is visible.
        val destinationAdditionalInfo = getDestinationLegalAccountAdditionalInfo()

        viewModel.prepareTransfer(
            sourceProduct!!,
            destinationProduct,
            amount,
            getCurrency(),
            notes,
            destinationAdditionalInfo,
            smartPushId,
            isMadeByParent
        )
    }

    private fun getDestinationLegalAccountAdditionalInfo() =
        if (binding.layoutTransferDescription.root.isVisible) {
            binding.layoutTransferDescription.descriptionEditText.text?.toString()
        } else {
            null
        }

    /**
     * Visible unless the profile is a child's; compareSourceAndDestinationCurrency calls it with
     * no arguments, so "-" placeholders show until handleForex fills the instrument and best
     * rates.
     */
    private fun showForexBanner(
        instrument: FinancialInstrument? = null,
        bestRate: BestExchangeRateResult? = null
    ) = with(binding.layoutForex) {
        root.visibility = if (!ProfileStorage.isChild()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        instrumentNameText.text = instrument?.nameFinancialInstrument ?: "-"
        bestBuyValue.text = bestRate?.buyValue
            .exchangeBalance(instrument?.decimal, defText = "-")
        bestSellValue.text = bestRate?.sellValue
            .exchangeBalance(instrument?.decimal, defText = "-")
    }

    /**
     * Formats with the instrument's decimal count only when both value and decimals exist;
     * otherwise returns defText.
     */
    private fun Double?.exchangeBalance(decimal: Int?, defText: String): String =
        if (this != null && decimal != null) {
            ExchangeBalance(this, null, decimal).formatWithoutCurrency()
        } else {
            defText
        }

    private fun hideForexBanner() = binding.layoutForex.root.hide()

    /**
     * Opens confirmation with the prepared result, the recipient and the destination type; any
     * exception from navigate is logged and the screen stays.
     */
    private fun onPrepareSuccess(prepareResult: PrepareTransferResult) {
        runCatching {
            findNavController().navigate(
                R.id.open_transfer_confirm,
                LegacyConfirmBaseTransferFragment.bundle(
                    LegacyPrepareResult.Transfer(prepareResult),
                    false,
                    recipientProduct,
                    type = transferDestinationType
                )
            )
        }.onFailure {
            Timber.e(it, "Fail navigate to LegacyConfirmBaseTransferFragment")
        }
    }

    /**
     * The missing-amount message appears only when the temporary card fields pass, so one problem
     * is reported at a time.
     */
    private fun validateSourceForL0(): Boolean {
        val areValid = isValidTemporaryFields(true)
        val hasAmount = binding.layoutAmount.editTextAmount.text.toString()
            .replace(" ", "")
            .replace(",", ".")
            .toDoubleOrNull() != null

        if (areValid && !hasAmount) {
            showMessage(getString(R.string.fill_amount_field))
        }
        return areValid && hasAmount
    }

    /**
     * Every condition must hold: a source, an amount that parses, a destination from the profile
     * holder, recipient or external card ID, and text in the description and holder-name fields
     * only when those are visible.
     */
    private fun validateForL3(): Boolean {
        val hasSource = sourceProduct != null
        val hasDestination =
            transferDestinationProfileData.hasProfileData() || recipientProduct != null || cardExternalId.isNullOrBlank().not()
        val hasAmount = binding.layoutAmount.editTextAmount.text.toString()
            .replace(" ", "")
            .replace(",", ".")
            .toDoubleOrNull() != null
        val hasDescription = if (binding.layoutTransferDescription.root.isVisible) {
            binding.layoutTransferDescription.descriptionEditText.text?.isBlank() == false
        } else {
            true
        }

        val hasDestinationCardHolderName =
            if (binding.layoutDestination.layoutCardDestination.layoutCardHolderName.root.isVisible) {
                binding.layoutDestination.layoutCardDestination.layoutCardHolderName.cardHolderNameEditText.text?.isBlank() == false
            } else {
                true
            }

        return hasSource && hasAmount && hasDestination && hasDescription && hasDestinationCardHolderName
    }

    /**
     * Source: loads source products, passing the recipient and whether this is an own-products
     * transfer. Destination: loads the list by type name and sets shouldShowBottomSheet so the
     * result opens a sheet instead of applying a preset.
     */
    private fun showBottomSheetFragment(showSourceProducts: Boolean) {
        if (showSourceProducts) {
            viewModel.getSourceProducts(
                recipientProduct, transferDestinationType == TransferDestination.MY_PRODUCTS
            )
        } else {
            when (transferDestinationType) {
                TransferDestination.MY_PRODUCTS -> "MY_PRODUCTS"
                TransferDestination.CARD -> "CARD"
                TransferDestination.ACCOUNT -> "ACCOUNT"
                else -> null
            }.also { viewModel.getDestinationProducts(it) }
            shouldShowBottomSheet = true
        }
    }

    /**
     * Opens the source sheet with the current source's IBAN as productId, attaching this fragment
     * as listener after showing it.
     */
    private fun showSourceProducts() {
        BottomSheetFragment.instanceForTransferSourceProducts(
            TAG_SOURCE,
            recipientProduct,
            true,
            productId = sourceProduct?.getIban()
        ).run {
            show(childFragmentManager, TAG_SOURCE)
            setBottomSheetListener(this@MakeTransferFragment)
        }
    }

    /**
     * Opens the destination sheet when the user asked for it or no preset ID exists; otherwise
     * applies the stored product with destinationProductId, clears the flag and returns. Example:
     * launched with a preset ID, the first load applies that product, and a later tap sets the
     * flag and opens the sheet.
     */
    private fun showDestinationProducts() {
        if (shouldShowBottomSheet || destinationProductId.isNull()) {
            when (transferDestinationType) {
                TransferDestination.MY_PRODUCTS -> TAG_DESTINATION_CARD_AND_ACCOUNT
                // Contact maps to a null tag that matches no sheet below; the remaining types
                // return at once.
                TransferDestination.CONTACT -> null
                TransferDestination.CARD -> TAG_DESTINATION_CARD
                TransferDestination.ACCOUNT -> TAG_DESTINATION_ACCOUNT
                else -> return
            }
        } else {
            TransferStorage.getDestinationProduct(destinationProductId!!)?.let {
                setDestinationProduct(it.product, it.getNameAndBalance())
            }
            shouldShowBottomSheet = false
            return
        }.run {
            // Each tag picks its sheet kind, passing the source and the current recipient's IBAN.
            when (this) {
                TAG_DESTINATION_CARD_AND_ACCOUNT ->
                    BottomSheetFragment.instanceForTransferDestinationCardsAndAccounts(
                        this,
                        sourceProduct,
                        productId = recipientProduct?.getIban()
                    )
                TAG_DESTINATION_ACCOUNT -> BottomSheetFragment.instanceForTransferDestinationAccounts(
                    this,
                    sourceProduct,
                    productId = recipientProduct?.getIban()
                )
                TAG_DESTINATION_CARD -> BottomSheetFragment.instanceForTransferDestinationCards(
                    this,
                    sourceProduct,
                    productId = recipientProduct?.getIban()
                )
                else -> null
            }?.also {
                it.show(childFragmentManager, this)
                it.setBottomSheetListener(this@MakeTransferFragment)
            }
        }
    }

    /**
     * True shows the name field and prompts for it; false hides and clears it and restarts
     * prepareToMakeTransfer, which then sends directly because no name is needed.
     */
    private fun toggleHolderName(shouldShow: Boolean) {
        isCardHolderNameNeed = shouldShow
        changeCardHolderNameVisibility(isCardHolderNameNeed)

        if (isCardHolderNameNeed) showMessage(getString(R.string.field_card_holder_name_input))
        else prepareToMakeTransfer()
    }

    /**
     * Hiding also clears the name so a stale value is neither validated nor sent.
     */
    private fun changeCardHolderNameVisibility(shouldShow: Boolean) {
        binding.layoutDestination.layoutCardDestination.layoutCardHolderName.root.showOrHide(
            shouldShow
        )

        if (!shouldShow) {
            binding.layoutDestination.layoutCardDestination.layoutCardHolderName.cardHolderNameEditText.setText(
                null
            )
        }
    }

    private fun clearCardField() {
        binding.layoutDestination.layoutCardDestination.editTextCardNumber.setText(null)
        showMessage(getString(R.string.request_failed))
    }

    /**
     * The recipient becomes the card's transfer product, which may be null; when present it is
     * shown with the masked name and its logo, then currencies are compared.
     */
    private fun saveDestinationCardSuccess(cardInfo: CardInfoResponse) {
        with(cardInfo) {
            recipientProduct = transferProduct

            transferProduct?.let {
                setDestinationProduct(it, maskedName)
                binding.layoutDestination.layoutCardDestination.cardIcon.load(it.logo)
            }
        }

        compareSourceAndDestinationCurrency()
    }

    /**
     * Applies a sheet pick by tag: the source tag sets the source, icon and analytics and clears
     * the shared saved source, while destination tags set the recipient. Products other than
     * TransferDTO, ForteAccount and ForteCard are ignored.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        when (tag) {
            TAG_SOURCE -> {
                when (product) {
                    is TransferDTO -> {
                        setSourceProduct(product.product, product.getNameAndBalance())
                        binding.layoutSource.layoutChooseSource.iconSource.load(product.product.logo)
                        transfersAnalytics.chooseSource(transferDestinationType, product.product)
                    }
                    is ForteAccount, is ForteCard -> {
                        (product as TransferProduct).run {
                            setSourceProduct(
                                this,
                                getNameAndBalance(getProductName())
                            )
                            binding.layoutSource.layoutChooseSource.iconSource.load(logo)
                            transfersAnalytics.chooseSource(transferDestinationType, this)
                        }
                    }
                }
                // Cleared so the shared saved source is not applied again over this pick.
                sharedViewModel.setSavedSourceProductWithTitle(null)
            }
            TAG_DESTINATION_CARD_AND_ACCOUNT, TAG_DESTINATION_ACCOUNT, TAG_DESTINATION_CARD -> {
                when (product) {
                    is TransferDTO -> {
                        setDestinationProduct(product.product, product.getNameAndBalance())
                        transfersAnalytics.chooseDestination(transferDestinationType, product.product)
                    }
                    is ForteAccount, is ForteCard -> {
                        (product as TransferProduct).run {
                            setDestinationProduct(
                                this,
                                getNameAndBalance(getProductName())
                            )
                            transfersAnalytics.chooseDestination(transferDestinationType, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Branches are tried in the order card, account, contact, split-bill contact, and only the
     * first match fills the view; the recipient is set and currencies compared in every case.
     */
    private fun setDestinationProduct(transferProduct: TransferProduct, title: String?) {
        recipientProduct = transferProduct
        // A card destination replaces the account row with the chosen-card block, showing title,
        // bank name, number and logo.
        if (transferProduct.isCard()) {
            binding.layoutDestination.layoutCardDestination.layoutCard.show()
            binding.layoutDestination.layoutCardDestination.root.show()
            binding.layoutDestination.layoutChooseAccountDestination.root.hide()
            binding.layoutDestination.layoutCardDestination.layoutEditTextCardNumber.hide()
            binding.layoutDestination.layoutCardDestination.layoutCard.show()

            binding.layoutDestination.layoutCardDestination.textCardDestinationName.text = title
            binding.layoutDestination.layoutCardDestination.textCardDestinationBankName.show()

            binding.layoutDestination.layoutCardDestination.textCardDestinationNumber.setText(
                ProductsUtils.getTransferProductNumber(
                    recipientProduct!!, requireContext()
                )
            )

            binding.layoutDestination.layoutCardDestination.textCardDestinationBankName.text =
                recipientProduct.getBankName()

            binding.layoutDestination.layoutChooseAccountDestination.iconDestination.load(
                transferProduct.logo
            )

            // A request-money destination prefills the amount argument, now through
            // amountFormatter.
            if (transferProduct is TransferRequestMoney) {
                binding.layoutAmount.editTextAmount.setText(transferAmount.toString())
            }

        } else if (transferProduct.isAccount()) {
            // The description row appears only for legal accounts.
            binding.layoutTransferDescription.root.showOrHide(transferProduct.isLegalAccount())
            binding.layoutDestination.layoutCardDestination.layoutCard.hide()
            binding.layoutDestination.layoutCardDestination.root.hide()
            binding.layoutDestination.layoutChooseAccountDestination.root.show()

            listOf(
                binding.layoutDestination.layoutChooseAccountDestination.textDestinationHint,
                binding.layoutDestination.layoutChooseAccountDestination.textDestinationNumber
            ).show()

            binding.layoutDestination.layoutChooseAccountDestination.textDestinationName.text =
                title
            binding.layoutDestination.layoutChooseAccountDestination.textDestinationNumber.setText(
                ProductsUtils.getTransferProductNumber(
                    recipientProduct!!, requireContext()
                )
            )

            binding.layoutDestination.layoutChooseAccountDestination.iconDestination.load(
                transferProduct.logo
            )
        } else if (transferProduct.isContactProduct()) {
            binding.layoutDestination.layoutPhoneDestination.editTextPhoneNumber.setText(transferProduct.productId)
            // A non-blank bank name is shown as the contact's label.
            transferProduct.getBankName().takeIf { it.isNullOrBlank().not() }?.let {
                binding.layoutDestination.layoutPhoneDestination.contactNameTextView.show()
                binding.layoutDestination.layoutPhoneDestination.contactNameTextView.text = it
            }
        } else if (transferProduct is TransferSplitBillContact) {
            // A split-bill contact overwrites amount, phone and notes and keeps its smartPushId
            // for prepareTransfer.
            binding.layoutAmount.editTextAmount.setText(transferProduct.amount.toString())
            binding.layoutDestination.layoutPhoneDestination.editTextPhoneNumber.setText(transferProduct.productId)
            binding.layoutNotes.textTransferNotes.setText(transferProduct.message)
            smartPushId = transferProduct.smartPushId
        }

        compareSourceAndDestinationCurrency()
    }

    /**
     * With no argument shows an empty chosen-card block as a placeholder; with card info fills
     * masked name and number, the bank name or a default, the logo when non-blank, and sets the
     * recipient from its transfer product.
     */
    private fun showCardData(cardInfo: CardInfoResponse? = null) {
        with(binding.layoutDestination.layoutCardDestination) {
            layoutCard.show()
            root.show()
            binding.layoutDestination.layoutChooseAccountDestination.root.hide()
            layoutEditTextCardNumber.hide()
            layoutCard.show()

            textCardDestinationName.text = String()
            textCardDestinationNumber.text = String()
            iconCardDestination.hide()
            iconCardDestinationArrow.hide()
            binding.layoutAmount.clearAmount.show()

            cardInfo?.run {
                textCardDestinationBankName.show()
                iconCardDestination.show()
                textCardDestinationName.text = maskedName
                textCardDestinationNumber.text = maskedCardPan
                textCardDestinationBankName.text = bankName ?: getText(R.string.text_forte_bank)

                if (!this.logo.isNullOrBlank()) {
                    iconCardDestination.load(this.logo)
                }

                transferProduct?.let {
                    recipientProduct = it
                    // The product's number replaces the masked PAN when a transfer product exists.
                    textCardDestinationNumber.setText(
                        ProductsUtils.getTransferProductNumber(it, requireContext())
                    )
                }
            }
        }
    }

    /**
     * Makes the destination read-only: paints the phone, account and card views with the theme's
     * windowBackground data as a color, stops the phone input from taking focus or clicks, clears
     * click listeners and hides the arrows.
     */
    private fun disableDestinationEditing() {
        val theme = requireContext().theme
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)
        val backgroundColor = typedValue.data

        with(binding.layoutDestination.layoutPhoneDestination) {
            root.setBackgroundColor(backgroundColor)
            inputLayoutPhoneNumber.setBackgroundColor(backgroundColor)
            editTextPhoneNumber.apply {
                setBackgroundColor(backgroundColor)
                isFocusable = false
                isClickable = false
            }
            buttonChooseContact.hide()
        }
        binding.layoutDestination.layoutChooseAccountDestination.root.apply {
            setBackgroundColor(backgroundColor)
            setOnClickListener(null)
        }
        binding.layoutDestination.layoutCardDestination.layoutCard.apply {
            setBackgroundColor(backgroundColor)
            setOnClickListener(null)
        }
        binding.layoutDestination.layoutCardDestination.iconCardDestinationArrow.hide()
        binding.layoutDestination.layoutChooseAccountDestination.iconDestinationArrow.hide()
    }

    /**
     * The tag alone decides whether the selected card becomes the source or the destination.
     */
    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        if (tag == TAG_SOURCE) {
            setSourceProduct(product, title)
        } else {
            setDestinationProduct(product, title)
        }
    }

    /**
     * Asks the view model only with a complete 19-character number, passing it as typed with
     * spaces plus amount and currency; the answer reaches toggleHolderName through
     * handleTransferToNewCard.
     */
    private fun getCardHolderNameState() {
        with(binding.layoutDestination.layoutCardDestination.editTextCardNumber.text?.toString()) {
            if (this != null && length == 19) {
                viewModel.getCardHolderNameState(this, amount, getCurrency())
            } else {
                showMessage(getString(R.string.fill_card_number_input))
            }
        }
    }

    /**
     * KZT for a foreign-card source or a contact transfer, otherwise the source currency, and KZT
     * when no source is chosen.
     */
    private fun getCurrency(): String {
        val isForeignSource = sourceProduct?.isForeignCard() == true
        return if (isForeignSource || transferDestinationType == TransferDestination.CONTACT) {
            "KZT"
        } else {
            sourceProduct?.getCurrency() ?: "KZT"
        }
    }

    /**
     * Synchronized on this fragment. With both products and different currencies it shows the
     * equivalent row, requests the rate and best forex rate and shows the banner with
     * placeholders; with equal currencies or a missing product it hides both and clears the
     * equivalent.
     */
    @Synchronized
    private fun compareSourceAndDestinationCurrency() {
        updateCurrencyIcons()

        if (sourceProduct != null && recipientProduct != null) {
            val sourceCurrency = sourceProduct?.getCurrency()
            val destinationCurrency = recipientProduct?.getCurrency()

            if (sourceCurrency != destinationCurrency) {
                binding.layoutAmount.layoutEquivalentAmount.show()
                // Example: a KZT source and a USD destination request fromCurrency KZT and
                // toCurrency USD; the source product type must be non-null, while the detailed
                // types may be null.
                viewModel.getRateAndForexBestExchangeRate(
                    fromCurrency = sourceCurrency!!,
                    toCurrency = destinationCurrency!!,
                    productType = sourceProduct?.productType!!,
                    productDetailedType = sourceProduct?.getDetailedType(),
                    destinationProductType = recipientProduct?.productType,
                    destinationProductDetailedType = recipientProduct?.getDetailedType()
                )
                showForexBanner()
            } else {
                hideForexBanner()
                binding.layoutAmount.layoutEquivalentAmount.hide()
                binding.layoutAmount.editTextEquivalentAmount.setText(null)
                updateEquivalentAmount()
            }
        } else {
            binding.layoutAmount.layoutEquivalentAmount.hide()
            hideForexBanner()
            binding.layoutAmount.editTextEquivalentAmount.setText(null)
        }
    }

    /**
     * getCurrency is called on the nullable products, so the icons update even when a product is
     * missing.
     */
    private fun updateCurrencyIcons() {
        Currency.findByCurrency(sourceProduct.getCurrency()).run {
            binding.layoutAmount.sourceCurrencyImage.setImageResource(drawable)
        }
        Currency.findByCurrency(recipientProduct.getCurrency()).run {
            binding.layoutAmount.equivalentCurrencyImage.setImageResource(drawable)
        }
    }

    /**
     * equivalent = amount * rate, for example 2 * 500 = 1000 formatted by DecimalUtils; runs only
     * with a visible row and a rate, and when not forced only while the amount field has focus.
     * Unparsable text sets the equivalent to null.
     */
    @Synchronized
    private fun updateEquivalentAmount(isProductsChanged: Boolean = true) {
        if (!binding.layoutAmount.layoutEquivalentAmount.isGone &&
            rate != null &&
            (isProductsChanged || binding.layoutAmount.editTextAmount.hasFocus())
        ) {
            val equivalent = binding.layoutAmount.editTextAmount.text
                ?.toString()
                ?.replace(" ", "")
                ?.replace(",", ".")
                ?.toDoubleOrNull()
                ?.let {
                    DecimalUtils.format(BigDecimal(it * rate!!))
                }

            // This setText fires equivalentAmountFormatter, which ignores it unless the equivalent
            // field has focus.
            binding.layoutAmount.editTextEquivalentAmount.setText(equivalent)
        }
    }

    /**
     * Sends a complete, changed number with spaces removed, the holder name or null, and the
     * result kind that decides whether handleDestinationCard continues to makeTransfer; a number
     * failing the validator shows a toast instead.
     */
    private fun saveDestinationCard(
        hasChanges: Boolean,
        cardDestinationResult: TransferToNewCardHelper.CardDestinationResult
    ) {
        with(binding.layoutDestination.layoutCardDestination.editTextCardNumber.text?.toString()) {
            if (this != null && length == 19 && hasChanges) {
                if (cardNumberValidator.containsCorrectCardNumber(this)) {
                    viewModel.saveDestinationCard(
                        replace(" ", ""),
                        getCardHolderName(),
                        cardDestinationResult
                    )
                } else {
                    showMessage(getString(R.string.enter_correct_card_number))
                }
            }
        }
    }

    /**
     * Null while the holder-name row is hidden, which saveDestinationCard and
     * hasValidCardHolderName rely on.
     */
    private fun getCardHolderName() =
        with(binding.layoutDestination.layoutCardDestination.layoutCardHolderName.root) {
            if (isVisible) {
                binding.layoutDestination.layoutCardDestination.layoutCardHolderName.cardHolderNameEditText.text.toString()
            } else {
                null
            }
        }

    /**
     * Stores the source, even null, then for a product rechecks the balance and fills the source
     * row; without a name the full card number becomes the title and the number line is cleared.
     * Currencies are compared in every case.
     */
    private fun setSourceProduct(product: TransferProduct?, sourceName: String?) {
        sourceProduct = product
        product?.run {
            validateBalance()

            listOf(
                binding.layoutSource.layoutChooseSource.textSourceHint,
                binding.layoutSource.layoutChooseSource.textSourceNumber
            ).show()
            binding.layoutSource.layoutChooseSource.iconSource.load(logo)

            if (sourceName.isNullOrEmpty()) {
                binding.layoutSource.layoutChooseSource.textSourceName.text =
                    getFullCardNumber()
                binding.layoutSource.layoutChooseSource.textSourceNumber.setText(null)
            } else {
                binding.layoutSource.layoutChooseSource.textSourceName.text = sourceName
                binding.layoutSource.layoutChooseSource.textSourceNumber.setText(
                    ProductsUtils.getTransferProductNumber(
                        this, requireContext()
                    )
                )
            }
            // setTextSize with a Float uses sp units.
            binding.layoutSource.layoutChooseSource.textSourceName.setTextSize(17F)
        }
        compareSourceAndDestinationCurrency()
    }

    private fun showLoader(show: Boolean) = loader.showOrHide(show)

    /**
     * Only sourceProduct changes; the source row and currency comparison are not refreshed here.
     */
    private fun putTemporaryCardSuccess(paymentProduct: PaymentProduct?) {
        sourceProduct = paymentProduct?.toTransferProduct()
    }

    private fun putTemporaryCardError() {
        sourceProduct = null
        binding.layoutSource.layoutNewSourceCard.editTextSourceCardNumber.setText(null)
        binding.layoutSource.layoutNewSourceCard.editTextCardHolderName.setText(null)
        binding.layoutSource.layoutNewSourceCard.editTextSourceCardExpireDate.setText(null)
        binding.layoutSource.layoutNewSourceCard.editTextSourceCardCVV.setText(null)
    }

    /**
     * Used after a rate error: clears rate, equivalent and source, and restores the source
     * placeholder, hint and icon.
     */
    private fun resetInitialStateForSourceView() {
        binding.layoutAmount.layoutEquivalentAmount.hide()
        binding.layoutAmount.editTextEquivalentAmount.setText(null)
        binding.layoutAmount.textRate.setText(null)
        sourceProduct = null
        binding.layoutSource.layoutChooseSource.apply {
            textSourceName.text = getString(R.string.card_or_account)
            textSourceNumber.setText(null)
            iconSource.setImageResource(R.drawable.ic_transfers_by_card)
            with(textSourceHint) { invisible() }
        }

        rate = null
        updateCurrencyIcons()
    }

    private fun showNewCard() {
        findNavController().navigate(
            R.id.open_transfer_card_dest
        )
    }

    fun showMessage(message: String) = requireContext().showToast(message)

    /**
     * Handles the sheet's add action: the source tag opens the new-card screen and shows card
     * input; the card-destination tag shows and focuses the number input and opens the keyboard
     * 100 ms later. Other tags do nothing.
     */
    override fun addProduct(resultTag: String?) {
        when (resultTag) {
            TAG_SOURCE -> {
                showNewCard()
                with(binding.layoutDestination.layoutCardDestination) {
                    layoutEditTextCardNumber.show()
                    layoutCard.hide()
                }
            }
            TAG_DESTINATION_CARD -> {
                with(binding.layoutDestination.layoutCardDestination) {
                    layoutEditTextCardNumber.show()
                    layoutCard.hide()
                    editTextCardNumber.requestFocus()
                }
                binding.layoutDestination.layoutCardDestination.editTextCardNumber?.postDelayed(
                    {
                        binding.layoutDestination.layoutCardDestination.editTextCardNumber?.let {
                            showKeyboard(it, requireContext())
                        }
                    },
                    100
                )
                transfersAnalytics.addNewCard(transferDestinationType)
            }
        }
    }

    /**
     * Contact results set the phone text and hint; scanner results fill the destination card field
     * when it was the last recorded focus, otherwise the source card form.
     */
    override fun onLauncherResult(entry: LaunchEntry, data: Any?) {
        when (entry) {
            LaunchEntry.PICK_CONTACT -> {
                @Suppress("UNCHECKED_CAST")
                contact = data as Pair<String, String>?
                binding.layoutDestination.layoutPhoneDestination.editTextPhoneNumber.setText(contact?.second)
                binding.layoutDestination.layoutPhoneDestination.inputLayoutPhoneNumber.hint =
                    contact?.first
                transfersAnalytics.chooseContact()
            }
            LaunchEntry.CARD_SCANNER -> {
                with(data as String) {
                    if (currentFocusedView?.id == binding.layoutDestination.layoutCardDestination.editTextCardNumber.id) {
                        binding.layoutDestination.layoutCardDestination.editTextCardNumber.setText(
                            this
                        )
                        transfersAnalytics.scanDestinationCard(transferDestinationType)
                    } else {
                        transfersAnalytics.scanSourceCard(transferDestinationType, recipientProduct)
                        binding.layoutSource.layoutNewSourceCard.editTextSourceCardNumber.setText(
                            this
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * The exchange screen started from the forex dialog returns here, and accounts and transfers
     * are refreshed whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_EXCHANGE) {
            viewModel.refreshAccountsAndTransfers()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        sharedViewModel.savedSourceProduct.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Pops this screen; when nothing is left to pop, the hosting activity finishes.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * Registers the callback for the forex dialog's request key: it logs the event and starts
     * ExchangeActivity for a result handled in onActivityResult.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_GO_TO_FOREX_DIALOG,
            {
                forexAnalytics.openForexFromTransfers()
                context?.let {
                    startActivityForResult(ExchangeActivity.intent(it), REQUEST_CODE_OPEN_EXCHANGE)
                }
            }
        )
    }

    /**
     * Argument keys read through lazyArg, dialog and activity request codes, and sheet tags
     * matched in onResultBottomSheet and addProduct.
     */
    companion object {

        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val ARG_TRANSFER_PHONE = "arg_transfer_phone"
        private const val ARG_TRANSFER_SOURCE = "arg_transfer_source"
        private const val ARG_TRANSFER_DESTINATION = "arg_transfer_destination"
        private const val ARG_IS_DESTINATION_EDITABLE = "arg_is_editable"
        private const val ARG_TRANSFER_EXTERNAL_CARD_ID = "arg_transfer_external_card_id"
        private const val ARG_TRANSFER_DEST_PRODUCT_ID = "arg_transfer_dest_product_id"
        private const val ARG_TRANSFER_IBAN = "arg_transfer_iban"
        private const val ARG_TRANSFER_AMOUNT = "arg_transfer_amount"
        private const val ARG_IS_MADE_BY_PARENT = "arg_is_made_by_parent"

        private const val REQUEST_CODE_GO_TO_FOREX_DIALOG = "REQUEST_CODE_GO_TO_FOREX_DIALOG"
        private const val REQUEST_CODE_OPEN_EXCHANGE = 124

        const val TAG_SOURCE = "tag_source"
        private const val TAG_DESTINATION_CARD_AND_ACCOUNT = "tag_destination_card_and_account"
        const val TAG_DESTINATION_ACCOUNT = "tag_destination_account"
        const val TAG_DESTINATION_CARD = "tag_destination_card"

        /**
         * Builds launch arguments: the type is required; source, destination and isMadeByParent
         * are stored only when given; editability is always true; the strings are stored even when
         * null, and an amount of 0.0 means no prefill.
         */
        fun bundle(
            transferDestination: TransferDestination,
            source: TransferDTO? = null,
            destination: TransferDTO? = null,
            cardExternalId: String? = null,
            destinationProductId: String? = null,
            iban: String? = null,
            amount: Double = 0.0,
            phone: String? = null,
            isMadeByParent: Boolean? = null
        ): Bundle = Bundle().apply {
            putParcelable(ARG_TRANSFER_TYPE, transferDestination)
            source?.let { putParcelable(ARG_TRANSFER_SOURCE, it) }
            destination?.let { putParcelable(ARG_TRANSFER_DESTINATION, it) }
            putBoolean(ARG_IS_DESTINATION_EDITABLE, true)
            putString(ARG_TRANSFER_EXTERNAL_CARD_ID, cardExternalId)
            putString(ARG_TRANSFER_DEST_PRODUCT_ID, destinationProductId)
            putString(ARG_TRANSFER_IBAN, iban)
            putDouble(ARG_TRANSFER_AMOUNT, amount)
            putString(ARG_TRANSFER_PHONE, phone)
            isMadeByParent?.let { putBoolean(ARG_IS_MADE_BY_PARENT, it) }
        }
    }
}
