/*
 * Runs a phone-number transfer screen: the user picks a country code, types a phone number,
 * chooses a source card and an amount, then sends the transfer. When the phone text reaches the
 * length of the current mask, the view model validates the recipient profile. The result either
 * shows a single contact or opens a list to pick from, and the chosen contact becomes
 * recipientProduct. Source selection, amount edits and the transfer button all work on the shared
 * fields sourceProduct, recipientProduct, rate and amount. prepareToMakeTransfer checks them
 * before the view model prepares the transfer, and a successful preparation navigates to the
 * confirmation screen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.cardAccountIban
import kz.calsavo.app.core.extension.checkPermission
import kz.calsavo.app.core.extension.currency
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.isVisible
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showContactRationaleDialog
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentMakeTransferVisaPhoneBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.entity.transfer.TransferCountryCode
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.countryCode.CountryPickerListBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.countryCode.TransferCountryCodeListener
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.InputFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.MakeTransferFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import kz.calsavo.app.core.platform.VisaPhoneMaskWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Besides being a screen, the fragment is the callback target for every bottom sheet it opens
 * through childFragmentManager. These are the source product sheet, the account selector, the
 * contact lists and the country picker, and their results come back through the overridden
 * listener methods below.
 */
class MakeTransferPhoneFragment :
    BaseFragment(R.layout.fragment_make_transfer_visa_phone),
    BottomSheetListener,
    TransferContactListener,
    TransferCardAccountSelectorBottomSheetFragment.OnCallback,
    DestContactSelectListener,
    TransferCountryCodeListener {

    /**
     * Read once from the arguments that bundle() always fills. The cast is non-null, so reading it
     * without that argument throws on first access.
     */
    private val transferDestinationType: TransferDestination by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_TYPE) as TransferDestination
    }

    /**
     * True for any country whose name differs from the localized Kazakhstan name, as set in
     * onCountryResult. It sends prepareToMakeTransfer down the cardholder-name revalidation path
     * instead of a direct transfer.
     */
    private var isCardHolderNameNeed: Boolean = false

    /**
     * Last parsed amount from the amount field, used by showRateText to compute the converted sum.
     */
    private var amount: Double = 0.0
    private var amountChanged: Boolean = false

    /**
     * Kept so onCountryResult can dismiss the same picker instance it was opened with.
     */
    private var countryPickerBottomSheet: CountryPickerListBottomSheetFragment? = null

    internal val binding: FragmentMakeTransferVisaPhoneBinding by viewBinding(FragmentMakeTransferVisaPhoneBinding::bind)

    private val transfersAnalytics: TransfersAnalytics by inject()

    private var smartPushId: String? = null

    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()

    /**
     * Scoped to this fragment's lifecycle scope, unlike sharedViewModel, which is shared with the
     * activity and carries a saved source product between screens.
     */
    private val viewModel: MakeTransferPhoneViewModel
            by lifecycleScope.viewModel(this)

    /**
     * Lazy because it needs the fragment and transferDestinationType, which come from the
     * arguments. It is set up in initListeners.
     */
    private val inputFocusSequence: InputFocusSequence by lazy {
        MakeTransferFocusSequence(this, transferDestinationType)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached. The same dialog is
     * shown and hidden for both validation and transfer preparation.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * A tap on a card in the carousel is forwarded straight to viewModel.onProductSelected.
     */
    private val selectCardAdapter: CompositeAdapter<SourceCardItem> by lazy {
        CompositeAdapter(
            SourceCardItemAdapterDelegate(viewModel::onProductSelected),
        )
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * Exchange rate of the chosen source. Null means no conversion, which hides the rate text and
     * the exchange icon.
     */
    private var rate: Double? = null
    /**
     * Set only in handleSelectSource for a non-multi product or a picked account. makeTransfer
     * relies on it being non-null after prepareToMakeTransfer's checks.
     */
    private var sourceProduct: TransferProduct? = null
    /**
     * Set when a contact is shown and cleared whenever the phone text is shorter than the mask, so
     * an edited number cannot keep an old recipient.
     */
    internal var recipientProduct: TransferProduct? = null

    // Список кодов стран
    private val countryCodes = ArrayList<TransferCountryCode>()

    // Текущая выбранная страна
    internal var selectedCountryCode: String = "7"
    /**
     * Must match the mask given to phoneTextWatcher, because completeness is judged by comparing
     * the text length to this string's length.
     */
    internal var selectedCodeMask: String = KZ_MASK

    /**
     * Watches the phone field through the mask watcher, starting with the Kazakhstan mask.
     */
    private val phoneTextWatcher = object : VisaPhoneMaskWatcher(KZ_MASK) {
        override fun doAfterChanged(editable: Editable?) {
            editable?.let {
                // Если номер полностью введен, вызываем ViewModel
                val editedString = it.toString()
                // A full number is detected by length only. The Kazakhstan mask has 13 characters,
                // so validation fires when the field text is 13 characters long. The view model
                // then gets "+", the selected code and the field text, e.g. "+7" followed by those
                // 13 characters.
                if (editedString.length == selectedCodeMask.length) {
                    viewModel.validateVisaContactProfile("+$selectedCountryCode${it.toString()}")
                    transfersAnalytics.enterTelephone()
                } else {
                    // Any shorter or longer text drops the recipient, so the transfer button
                    // cannot reuse a contact validated for a different number.
                    recipientProduct = null
                }
            }
        }
    }

    /**
     * Fallback masks by country code, used only when the country list entry has no mask of its
     * own.
     */
    private val codeMaskMap: Map<String, String> = mapOf(
        "380" to UA_MASK,
        "7" to KZ_MASK,
        "373" to MOL_MASK,
        "374" to ARMEN_MASK,
        "375" to BEL_MASK,
        "998" to UZ_MASK,
    )

    /**
     * Every non-null text change of the amount field goes through onAmountChanged.
     */
    private val amountWatcher = FormatTextWatcher { it?.let { onAmountChanged(it) } }

    /**
     * The adapter is attached before the observers run, so the first product list delivered
     * already has an adapter to receive it. Listeners are set up before observing as well.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutSourceCards.selectedCardRecycler.adapter = selectCardAdapter
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
        initListeners()
        observeViewModel()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are re-registered each
     * time the view is recreated.
     */
    private fun observeViewModel() = with(viewModel) {
        cardsLiveData.observe(viewLifecycleOwner, ::handleProductList)
        prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        selectedSourceLiveData.observe(viewLifecycleOwner) { handleSelectSource(it) }
        selectedMultiSourceLiveData.observe(viewLifecycleOwner) { handleSelectSource(it, false) }
        visaValidationContactProfileLiveData.observe(viewLifecycleOwner, ::handleVisaContactValidation)
        // Each emission opens a fresh contact list for the current country code.
        // closeContactBottomList finds it again by the same tag.
        shouldShowContactsDialog.observe(viewLifecycleOwner) {
            TransferContactListBottomSheetFragment
                .newInstance(selectedCountryCode)
                .show(childFragmentManager, "TRANSFER_CONTACT_LIST_DIALOG_TAG")
        }
        // Handled once per view, because handleAddForeignSource removes this observer after its
        // first delivery.
        sharedViewModel.savedSourceProduct.observe(viewLifecycleOwner, ::handleAddForeignSource)
        loadCountryCodes.observe(viewLifecycleOwner, ::handleCountryCodes)
        amountLiveData.observe(viewLifecycleOwner, ::handleAmount)
    }

    /**
     * Writes the view model's amount back only while the field has focus and its text differs from
     * the formatted value. Setting identical text would re-run the watcher and move the cursor for
     * nothing.
     */
    private fun handleAmount(amount: Double) {
        val formatted = DecimalUtils.formatAmount(amount)
        binding.apply {
            if (amountEdit.isFocused && amountEdit.text?.toString() != formatted) {
                amountEdit.setText(formatted)
            }
        }
    }

    /**
     * Loading shows a shimmer. Success replaces countryCodes, which the picker later receives. Any
     * other result shows an error text and hides the arrow, while the wrapper stays clickable and
     * opens the picker with whatever list is held.
     */
    private fun handleCountryCodes(result: Resource<List<TransferCountryCode>>) {
        when (result) {
            is Resource.Loading -> binding.countryCodeWrapper.showShimmer(true)
            is Resource.Success -> {
                countryCodes.clear()
                countryCodes.addAll(result.data)
                binding.countryCodeWrapper.hideShimmer()
                setAndShowInitialCountry()
            }
            else -> {
                binding.countryCodeTextViw.text = getString(R.string.error)
                binding.countryCodeWrapper.hideShimmer()
                binding.countryArrowImageView.hide()
            }
        }
    }

    /**
     * Shows the flag and code of the first entry whose name equals the localized Kazakhstan name.
     * selectedCountryCode and the mask are not touched because they already default to Kazakhstan,
     * and with no match the display is left as it was.
     */
    private fun setAndShowInitialCountry() {
        for (code in countryCodes) {
            if (code.name != getString(R.string.kazakhstan_text)) continue
            binding.countryCodeImageView.load(code.flagUrl.orEmpty())
            binding.countryCodeTextViw.text = getString(R.string.country_code_format, code.code)
            break
        }
    }

    /**
     * Takes a product saved by another screen, converts it and adds it as a source. A null pair,
     * null product or failed conversion adds nothing, but the observer is removed in every case.
     */
    private fun handleAddForeignSource(pair: Pair<PaymentProduct?, String>?) {
        if (pair != null){
            val product = pair.first
            if (product != null) {
                val transferProduct = product.toTransferProduct()
                if (transferProduct != null) {
                    viewModel.addSource(transferProduct)
                }
            }
        }
        sharedViewModel.savedSourceProduct.removeObservers(viewLifecycleOwner)
    }

    /**
     * The loader is visible only while validation is loading. On success with isCheckforTransfer
     * set, the transfer starts at once with the current recipient. Otherwise a list with more than
     * one contact opens a picker whose choice returns through onContactSelected, and a single
     * contact is shown directly. On error, a "client not found" message appears under the phone
     * field as well as the general error.
     */
    private fun handleVisaContactValidation(result: Resource<ProfileValidationResult>) {

        loader.showOrHide(result is Resource.Loading)

        if (result is Resource.Success) {
            if (result.data.isCheckforTransfer) {
                makeTransfer(recipientProduct!!)
            } else {
                if (result.data.list.size > 1) {
                    DestContactListBottomSheetFragment.instance(result.data.list)
                        .show(childFragmentManager, "DestContactListBottomSheetFragmentTag")
                } else {
                    showVisaContact(result.data.list.first())
                }
            }
        } else if (result is Resource.Error) {
            showValidationError()
            showError(result.exception)
        }
    }

    /**
     * Makes the contact the recipient, hides the phone input and the plain destination card, and
     * shows the destination block with the client's short name, bank name, avatar and optional
     * bank logo. Source products are reloaded for this recipient, since recipientProduct is
     * assigned just before the call.
     */
    private fun showVisaContact(contact: TransferContact) {
        hideValidationError()
        recipientProduct = contact
        listOf(
            binding.editContactLayout,
            binding.recipientText,
            binding.layoutDestination.cardDestination
        ).hide()
        viewModel.loadSourceProducts(recipientProduct)
        binding.apply {
            layoutDestination.root.show()
            layoutDestination.textDestinationName.text =
                contact.productDetails.shortClientName

            layoutDestination.textDestinationContact.text =
                contact.productDetails.bankName

            layoutDestination.iconDestinationAva.load(
                contact.logo
            )
            contact.productDetails.bankLogo?.let {
                layoutDestination.iconBankDestinationAva.load(it)
            }
        }
    }

    override fun onContactSelected(item: TransferContact) {
        showVisaContact(item)
    }

    /**
     * A multi card first opens the account selector instead of becoming the source. The
     * multi-source stream passes checkMulti = false, so an account already picked there is taken
     * as the source without reopening the selector. A non-null rate switches the amount field to a
     * custom exchange end icon, and the suffix shows the source currency's symbol before the rate
     * text and balance check are refreshed.
     */
    private fun handleSelectSource(rateProd: ProductWithRate, checkMulti: Boolean = true) {
        if (checkMulti && rateProd.product.isMultiCard()) {
            openAccountSelectorDialog(rateProd.product, TAG_SOURCE)
        } else {
            sourceProduct = rateProd.product
            rate = rateProd.rate
            if (rate != null) {
                binding.amountInputLayout.setEndIconDrawable(R.drawable.ic_trans_exchange)
                binding.amountInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            } else {
                binding.amountInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            }
            binding.amountInputLayout.suffixText =
                Currency.findByCurrency(sourceProduct!!.currency).symbol
            showRateText()
            validateBalance()
        }
    }

    /**
     * Wires every input and click handler, and is called once per view creation.
     */
    private fun initListeners() {
        binding.apply {
            contactInputEdit.addTextChangedListener(phoneTextWatcher)

            inputFocusSequence.setupFocusSequence()

            amountEdit.addTextChangedListener(amountWatcher)
            
            countryCodeWrapper.setSafeOnClickListener { showCountryPickerBottomSheet() }

            // With the contacts permission granted the list opens at once. If a rationale should
            // be shown, the request follows the rationale dialog. Otherwise the permission is
            // requested directly, and the result arrives in requestContactPermission.
            iconContact.setSafeOnClickListener {
                when {
                    requireContext().checkPermission(Manifest.permission.READ_CONTACTS) -> {
                        viewModel.showContactsDialog()
                    }
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) -> {
                        requireContext().showContactRationaleDialog {
                            requestContactPermission.launch(Manifest.permission.READ_CONTACTS)
                        }
                    }
                    else -> {
                        requestContactPermission.launch(Manifest.permission.READ_CONTACTS)
                    }
                }
            }

            layoutSourceCards.allCardsLayout.setSafeOnClickListener { showSourceProducts() }

            // Closing the destination block only brings back the phone input. recipientProduct
            // stays until the phone text changes and the watcher clears it.
            layoutDestination.iconClose.setSafeOnClickListener {
                listOf(
                    editContactLayout,
                    recipientText
                ).show()
                layoutDestination.root.hide()
            }
            layoutDestination.iconCardDestinationArrow.setSafeOnClickListener {
                listOf(
                    editContactLayout,
                    recipientText
                ).show()
                layoutDestination.root.hide()
            }

            // Analytics are logged before the checks, so a click is recorded even when the
            // transfer cannot start.
            transferButton.setSafeOnClickListener {
                transfersAnalytics.clickSend(
                    type = transferDestinationType,
                    destination = recipientProduct
                )
                prepareToMakeTransfer()
            }

            toolbar.setNavigationOnClickListener { handleBackPress() }
        }
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches the started state. A denied permission does nothing.
     */
    private val requestContactPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        if (isPermissionGranted)
            viewModel.showContactsDialog()
    }

    /**
     * The contact's phone is taken to start with the selected country code. Exactly that many
     * characters are dropped for the field, while the full phone gets a "+" for validation.
     * Example: phone "77011234567" with code "7" puts "7011234567" in the field and validates
     * "+77011234567".
     */
    override fun onContactResult(contact: TransferContactInfo) {
        hideValidationError()
        contact.phone.let {
            val phoneWithoutPrefix = it.drop(selectedCountryCode.length)

            binding.contactInputEdit.setText(phoneWithoutPrefix)
            transfersAnalytics.chooseContact()
            val fullNumber = "+$it"
            viewModel.validateVisaContactProfile(fullNumber)
        }
    }

    /**
     * The mask comes from the country entry first, then from codeMaskMap by code, then from the
     * Kazakhstan mask. For example, code "375" without its own mask gets "## ### ## ##", so a
     * number is complete at 12 characters. The watcher's mask and selectedCodeMask are changed
     * together so the length check stays consistent, and any country other than Kazakhstan shows
     * the cardholder name field.
     */
    override fun onCountryResult(country: TransferCountryCode) {
        // Устанавливаем маску для телефона
        val mask = country.mask ?: codeMaskMap[country.code] ?: KZ_MASK
        selectedCodeMask = mask
        phoneTextWatcher.setPhoneMask(mask)

        // Отображаем код страны
        binding.countryCodeImageView.load(country.flagUrl.orEmpty())
        binding.countryCodeTextViw.text = getString(R.string.country_code_format, country.code)
        selectedCountryCode = country.code

        isCardHolderNameNeed = country.name != getString(R.string.kazakhstan_text)
        binding.cardHolderNameLayout.showOrHide(isCardHolderNameNeed, false)

        countryPickerBottomSheet?.dismissAllowingStateLoss()
    }

    /**
     * A dismiss reported through BottomSheetListener also closes the contact list if it is open.
     */
    override fun onDismiss() {
        closeContactBottomList()
    }

    /**
     * Failures from dismiss, such as when the state is already saved, are swallowed by
     * runCatching.
     */
    private fun closeContactBottomList() {
        runCatching {
            (childFragmentManager.findFragmentByTag("TRANSFER_CONTACT_LIST_DIALOG_TAG") as? TransferContactListBottomSheetFragment)
                ?.dismiss()
        }
    }

    private fun hideValidationError() {
        binding.contactInputLayout.error = null
    }

    private fun showValidationError() {
        binding.contactInputLayout.error = requireContext().getString(R.string.client_not_found)
    }

    /**
     * The loader follows the loading state. Success opens the confirmation screen with the
     * prepared result, the recipient and the destination type, and an error only shows a message.
     */
    private fun handlePrepareTransfer(result: Resource<PrepareTransferResult>) {
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Success) {
            findNavController().navigate(
                R.id.open_transfer_new_confirm,
                ConfirmBaseTransferFragment.bundle(
                    PrepareResult.Transfer(result.data),
                    false,
                    recipientProduct,
                    type = transferDestinationType
                ),
            )
        } else if (result is Resource.Error) {
            showError(result.exception)
        }
    }

    /**
     * The amount held by the view model, or 0.0 before any amount was set. It is used for both the
     * balance check and the transfer.
     */
    private fun getEquivalentAmount(): Double {
        return viewModel.amountLiveData.value ?: 0.0
    }

    /**
     * The watcher is detached first so that setText below does not call back into this method
     * endlessly, and it is reattached at the end. amountChanged compares the new value with the
     * view model's previous one before setAmount overwrites it. The rate text and balance check
     * then use the new amount, and the cursor is placed at the end of the text.
     */
    private fun onAmountChanged(new: String) {
        binding.amountEdit.apply {
            removeTextChangedListener(amountWatcher)
            val value = new.formatAmount()
            amountChanged = viewModel.amountLiveData.value != value
            this@MakeTransferPhoneFragment.amount = value
            viewModel.setAmount(value)
            transfersAnalytics.enterSum(
                type = transferDestinationType,
                destination = recipientProduct
            )
            showRateText()
            validateBalance()
            setText(new)
            setSelection(new.length)
            addTextChangedListener(amountWatcher)
        }
    }

    /**
     * Shows the converted sum and the rate when a rate exists. Example: amount 100 and rate 5.2
     * give the formatted 520, then " ₸(", the rate_format string filled with the formatted 5.2,
     * then "₸)".
     */
    private fun showRateText() {
        val currentRate = rate
        if (currentRate != null) {
            binding.rateTextView.apply {
                val rateText =
                    DecimalUtils.format(amount * currentRate) + " ₸" + "(" + getString(
                        R.string.rate_format,
                        DecimalUtils.format(currentRate)
                    ) + "₸)"
                text = rateText
                show()
            }
        } else {
            binding.rateTextView.hide()
        }
    }

    /**
     * With no source product it returns true and leaves the error label and button alone.
     * Otherwise ProductsUtils decides whether the source covers the view model's amount. A failure
     * shows the error, logs insufficient funds and disables the button, and a success reverses all
     * three.
     */
    private fun validateBalance(): Boolean {
        return sourceProduct?.let {
            val equivalentAmount = getEquivalentAmount()
            val validation = ProductsUtils.validateBalance(it, equivalentAmount)
            if (!validation) {
                binding.balanceError.show()
                transfersAnalytics.showInsufficientFunds()
                binding.transferButton.disable()
            } else {
                binding.balanceError.hide()
                binding.transferButton.enable()
            }

            return validation
        } ?: true
    }

    /**
     * Returns early when the view is gone. On success the shimmer stops and a non-empty list is
     * submitted, then the carousel scrolls to the first item marked selected. An empty list hides
     * the carousel, and an error hides both the carousel and the shimmer and shows the message.
     */
    private fun handleProductList(result: Resource<List<SourceCardItem>>) {
        if (view == null) return

        when (result) {
            is Resource.Success -> {
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                binding.layoutSourceCards.selectedCardRecycler.show()

                if (result.data.isNotEmpty()) {
                    selectCardAdapter.submitList(result.data)
                    val newSelectedPosition = result.data.indexOfFirst { it.isSelected }
                    // The scroll waits UI_POST_DELAY so the submitted list is laid out first.
                    binding.layoutSourceCards.selectedCardRecycler.postDelayed({
                        // The view may already be destroyed when the delayed scroll runs
                        if (view != null) {
                            binding.layoutSourceCards.selectedCardRecycler.scrollToPosition(
                                newSelectedPosition,
                            )
                        }
                    }, UI_POST_DELAY)
                } else {
                    binding.layoutSourceCards.selectedCardRecycler.hide()
                }
            }
            is Resource.Loading -> {
                binding.layoutSourceCards.selectedCardRecycler.hide()
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.showAndStartShimmer()
            }
            is Resource.Error -> {
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                binding.layoutSourceCards.selectedCardRecycler.hide()
                showError(result.exception)
            }
            else -> Unit
        }
    }

    /**
     * All three checks always run, so a missing source, missing recipient and zero or negative
     * amount each get their own toast before returning. When a cardholder name is needed, only a
     * CONTACT_WITH_VISA_ALIAS recipient is revalidated with the full number and the name. That
     * answer comes back through handleVisaContactValidation, where a set isCheckforTransfer leads
     * to makeTransfer. Without the name requirement the transfer is prepared directly.
     */
    private fun prepareToMakeTransfer() {
        var canMakeTransfer = true

        if (sourceProduct.isNull()) {
            canMakeTransfer = false
            requireContext().showToast(R.string.text_choose_source)
        }

        if (recipientProduct.isNull()) {
            canMakeTransfer = false
            requireContext().showToast(R.string.text_choose_recipient)
        }

        if ((viewModel.amountLiveData.value ?: 0.0) <= .0) {
            canMakeTransfer = false
            requireContext().showToast(R.string.enter_amount)
        }

        if (!canMakeTransfer) return

        if (isCardHolderNameNeed) {
            if (hasValidCardHolderName()) {
                recipientProduct?.let { product ->
                    if (product.productType == TransferProductType.CONTACT_WITH_VISA_ALIAS) {
                        val productType = product.productType
                        val destinationInput = binding.contactInputEdit.text.toString()
                        val fullContact = "+$selectedCountryCode${destinationInput}"
                        val cardHolderName = getCardHolderName()
                        viewModel.validateVisaContactProfile(
                            fullContact,
                            productType,
                            cardHolderName
                        )
                    }
                }
            } else {
                requireContext().showToast(R.string.field_card_holder_name_input)
            }
        } else {
            makeTransfer(recipientProduct!!)
        }
    }

    /**
     * The listener is attached after show, and the choice returns through onResultBottomSheet
     * under TAG_SOURCE.
     */
    private fun showSourceProducts() {
        BottomSheetFragment.instanceForTransferSourceProducts(
            TAG_SOURCE,
            recipientProduct,
            true,
        ).also {
            it.show(childFragmentManager, TAG_SOURCE)
            it.setBottomSheetListener(this)
        }
    }

    /**
     * A new picker is built each time from the current countryCodes, which is empty until the
     * country list loads.
     */
    private fun showCountryPickerBottomSheet() {
        countryPickerBottomSheet = CountryPickerListBottomSheetFragment.newInstance(countryCodes)
        countryPickerBottomSheet?.show(childFragmentManager, TAG_COUNTRY_CODE)
    }

    /**
     * Sends the source, the destination, the view model's amount, the source currency and the
     * trimmed comment. No additional legal-account info is sent.
     */
    private fun makeTransfer(destinationProduct: TransferProduct) {
        val message = binding.commentEdit.text.toString().trim()
        val equivalentAmount = getEquivalentAmount()
        viewModel.prepareTransfer(
            sourceProduct!!,
            destinationProduct,
            equivalentAmount,
            getCurrency(),
            message,
            destinationLegalAccountAdditionalInfo = null,
            smartPushId = smartPushId
        )
    }

    /**
     * Returns the source product's currency, or "KZT" when no source is set.
     */
    private fun getCurrency(alwaysSource: Boolean = true): String {
        return if (alwaysSource) {
            sourceProduct?.let { it.currency } ?: "KZT"
        } else {
            if (sourceProduct?.isForeignCard() == true ||
                transferDestinationType == TransferDestination.CONTACT
            ) {
                sourceProduct?.currency ?: "KZT"
            } else {
                sourceProduct?.currency ?: "KZT"
            }
        }
    }

    /**
     * Pops this screen, and finishes the hosting activity when there is nothing left to pop.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if(!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * Only TAG_SOURCE results are handled. A chosen product clears the product saved in the shared
     * view model, a chosen ForteCard is treated as a picked account, and the source choice is
     * logged for any result under this tag.
     */
    override fun onResultBottomSheet(productOOrAccount: Any, resultTag: String?) {
        when (resultTag) {
            TAG_SOURCE -> {
                when (productOOrAccount) {
                    is TransferDTO -> {
                        viewModel.onBottomProductSelected(productOOrAccount.product)
                        sharedViewModel.setSavedSourceProductWithTitle(null)
                    }
                    is ForteCard -> {
                        viewModel.onAccountSelected(productOOrAccount)
                    }
                    else -> {}
                }
                transfersAnalytics.chooseSource(
                    type = transferDestinationType,
                    destination = recipientProduct
                )
            }
        }
    }

    /**
     * Returns null while the name field is hidden, so hasValidCardHolderName fails for a hidden
     * field.
     */
    private fun getCardHolderName(): String? {
        return if (binding.cardHolderNameLayout.isVisible()) {
            binding.cardHolderNameEditText.text.toString()
        } else {
            null
        }
    }

    /**
     * The trimmed name must have at least three characters and contain a space. For example, "A B"
     * passes while "ABCD" fails.
     */
    private fun hasValidCardHolderName(): Boolean {
        val cardHolderName = getCardHolderName()?.trim()
        return cardHolderName != null && cardHolderName.length >= 3 && cardHolderName.contains(" ")
    }

    /**
     * Any fragment tagged TAG_SOURCE, such as the open source product sheet, is removed first so
     * that only one sheet is shown under that tag. The product is cast to ForteCard, which
     * handleSelectSource only reaches for multi cards. The recipient's card account IBAN is passed
     * only for source selection.
     */
    private fun openAccountSelectorDialog(transferProduct: TransferProduct, tag: String) {
        val existingFragment =
            childFragmentManager.findFragmentByTag(TAG_SOURCE)

        if (existingFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(existingFragment)
                .commitAllowingStateLoss()
        }
        val card = transferProduct as ForteCard

        val iban = if (tag == TAG_SOURCE) recipientProduct?.cardAccountIban else null

        val fragment = TransferCardAccountSelectorBottomSheetFragment.instance(card, iban, tag)

        fragment.show(childFragmentManager, TAG_SOURCE)
    }

    /**
     * The "add product" action of the source sheet opens the destination card screen.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_transfer_card_dest)
    }

    /**
     * An account picked in the selector goes to the view model like one picked in the source
     * sheet.
     */
    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        viewModel.onAccountSelected(product)
    }

    /**
     * After a foreign source is deleted, source products are reloaded without a recipient
     * argument.
     */
    override fun deleteForeignSource() {
        viewModel.loadSourceProducts()
    }

    companion object {

        /**
         * Delay in milliseconds before scrolling the carousel to the selected card.
         */
        private const val UI_POST_DELAY = 100L

        private const val ARG_TRANSFER_SOURCE = "arg_transfer_source"
        private const val ARG_TRANSFER_DESTINATION = "arg_transfer_destination"
        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val ARG_TRANSFER_EXTERNAL_CARD_ID = "arg_transfer_external_card_id"
        private const val ARG_TRANSFER_DEST_PRODUCT_ID = "arg_transfer_dest_product_id"
        private const val ARG_IS_DESTINATION_EDITABLE = "arg_is_editable"

        /**
         * Shared by the source product sheet and the account selector, which lets
         * openAccountSelectorDialog find and replace one with the other.
         */
        const val TAG_SOURCE = "tag_source"
        const val TAG_COUNTRY_CODE = "tag_country_code"

        /**
         * The destination type is always stored. Source and destination are stored only when
         * non-null, while the editable flag and both ids are always written, ids possibly as null.
         */
        fun bundle(
            transferDestination: TransferDestination,
            source: TransferDTO? = null,
            destination: TransferDTO? = null,
            isDestinationEditable: Boolean = true,
            cardExternalId: String? = null,
            destinationProductId: String? = null,
        ): Bundle {
            return Bundle().apply {
                putParcelable(ARG_TRANSFER_TYPE, transferDestination)
                source?.let { putParcelable(ARG_TRANSFER_SOURCE, it) }
                destination?.let { putParcelable(ARG_TRANSFER_DESTINATION, it) }
                putBoolean(ARG_IS_DESTINATION_EDITABLE, isDestinationEditable)
                putString(ARG_TRANSFER_EXTERNAL_CARD_ID, cardExternalId)
                putString(ARG_TRANSFER_DEST_PRODUCT_ID, destinationProductId)
            }
        }

        // Маски номера телефона
        private const val MOL_MASK = "## ## ## ##"   // Молдова
        private const val ARMEN_MASK = "## ## ## ##" // Армения
        private const val BEL_MASK = "## ### ## ##"  // Беларусь
        private const val KZ_MASK = "### ### ## ##"  // Казахстан
        private const val UA_MASK = "### ### ## ##"  // Украина
        private const val UZ_MASK = "## ### ## ##"   // Узбекистан
    }
}
