/*
 * A screen for sending money to a phone number held at a bank picked from a recipient list. It
 * gathers a source card, a bank, a phone number, an amount and a comment, and feeds each input
 * into MakeTransferSmpViewModel, whose isProceedButtonEnabled drives the send button. Pressing
 * send runs two server steps in order: checkSmpDestinationProduct with the bank id and phone, and
 * on its success prepareSmpTransfer, whose success opens the confirmation screen. Bottom sheets
 * for contacts, banks, source products and multi-card accounts report back through the listener
 * interfaces this fragment implements. The chosen recipient, the source product and the phone
 * number captured at send time are kept in fragment fields between these steps.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.checkPermission
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showContactRationaleDialog
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentMakeTransferSmpBinding
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.SmpDestinationProduct
import kz.calsavo.app.domain.transfers.smp.SmpRecipient
import kz.calsavo.app.domain.transfers.smp.SmpRecipientsResult
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.InputFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.MakeTransferFocusSequence
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.SourceCardItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.TransferContactListBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.TransferContactListener
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Implements the callbacks of every bottom sheet it opens, so results from the contact list, bank
 * picker, source list and account selector all come back here.
 */
class MakeTransferSmpFragment :
    BaseFragment(R.layout.fragment_make_transfer_smp),
    BottomSheetListener,
    TransferContactListener,
    TransferCardAccountSelectorBottomSheetFragment.OnCallback,
    SmpRecipientListener {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }
    internal val binding by viewBindingFragment(FragmentMakeTransferSmpBinding::bind)
    /**
     * Filled only by a successful recipients load. It is cleared before refilling so a retry does
     * not duplicate banks. It stays empty until that load succeeds, and the bank picker then
     * receives an empty list.
     */
    private val smpRecipients = arrayListOf<SmpRecipient>()
    /**
     * Assigned anew on each tap of the bank row.
     */
    private lateinit var smpBankPickerBottomSheet: ChooseBankSmpBottomSheetFragment
    /**
     * The fragment must be created with the bundle from bundle(). Without that argument, the cast
     * fails when this is first read.
     */
    private val transferDestinationType: TransferDestination by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_TYPE) as TransferDestination
    }
    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()
    /**
     * The view model lives in the fragment's Koin lifecycle scope, so it is not shared with other
     * screens, unlike sharedViewModel.
     */
    private val viewModel: MakeTransferSmpViewModel by lifecycleScope.viewModel(this)
    private val inputFocusSequence: InputFocusSequence by lazy {
        MakeTransferFocusSequence(this, transferDestinationType)
    }

    /**
     * Null until the bank picker returns a choice. checkSmpDestinationProduct and
     * prepareSmpTransfer dereference it with !!, so the send path relies on a bank having been
     * chosen first.
     */
    private var selectedSmpRecipient: SmpRecipient? = null
    private var sourceProduct: TransferProduct? = null

    private val selectCardAdapter: CompositeAdapter<SourceCardItem> by lazy {
        CompositeAdapter(SourceCardItemAdapterDelegate(viewModel::onProductSelected))
    }

    /**
     * Captured when send is pressed, so prepareSmpTransfer uses the same number that was checked
     * even if the field changes while the check runs.
     */
    private var phoneNumber = ""

    /**
     * Disables send on every keystroke; the view model's isProceedButtonEnabled turns it back on
     * once validation passes.
     */
    private val amountWatcher = FormatTextWatcher { stringToHandle ->
        binding.transferButton.isEnabled = false
        onAmountChanged(stringToHandle.orEmpty())
    }

    /**
     * The mask formats the input first, and the view model then validates the masked text as
     * displayed.
     */
    private val phoneTextWatcher = object : PhoneMaskWatcher(KZ_MASK) {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            viewModel.validatePhoneNumber(editable.toString())
        }
    }

    private val transfersAnalytics by inject<TransfersAnalytics>()

    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is created. A denial does nothing.
     */
    private val requestContactPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.showContactsDialog()
        }
    }

    /**
     * Adapters and alert listeners are set up before observers, so early LiveData emissions find
     * an attached adapter and any error dialog already has handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()
        initViews()
        handleAlertListeners()
        initListeners()
        observeViewModel()
    }

    private fun initAdapters() {
        binding.layoutSourceCards.selectedCardRecycler.adapter = selectCardAdapter
    }

    /**
     * The fragment outlives its view, so when the view is recreated, for example on returning from
     * confirmation, the bank row is refilled from the kept selection.
     */
    private fun initViews() {
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
        selectedSmpRecipient?.let {
            binding.layoutChooseBank.apply {
                imageBank.load(it.logoUrl)
                textChooseBank.text = it.bankName
            }
        }
    }

    /**
     * The watcher is detached while the text is rewritten; otherwise setText would re-enter this
     * method. An empty field sets the amount to 0.0. Balance is rechecked against the amount the
     * view model now holds.
     */
    private fun onAmountChanged(amountStr: String) {
        binding.amountEdit.apply {
            removeTextChangedListener(amountWatcher)
            if (amountStr.isNotEmpty()) {
                viewModel.setAmount(amountStr.formatAmount())
                transfersAnalytics.enterSum(transferDestinationType, null)
                // The text is rewritten and the cursor moved to its end, so typing continues after
                // the last character.
                setText(amountStr)
                setSelection(amountStr.length)
            } else {
                viewModel.setAmount(0.0)
            }
            validateBalance()
            addTextChangedListener(amountWatcher)
        }
    }

    /**
     * Handles the recipients error dialog. Retry reloads the bank list, and cancel leaves the
     * screen, since no transfer can be made without banks.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_SMP_RECIPIENTS,
            positiveButtonListener = { viewModel.loadSmpRecipients() },
            negativeButtonListener = { handleBackPress() }
        )
    }

    private fun initListeners() {
        binding.number.addTextChangedListener(phoneTextWatcher)

        with(inputFocusSequence) {
            setupFocusSequence()
        }

        binding.amountEdit.addTextChangedListener(amountWatcher)
        // If the contacts permission is already granted, the list opens at once. Otherwise a
        // rationale dialog comes first when Android asks for one, and the permission request
        // follows.
        binding.iconContact.setSafeOnClickListener {
            if (requireContext().checkPermission(Manifest.permission.READ_CONTACTS)) {
                viewModel.showContactsDialog()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    requireContext().showContactRationaleDialog {
                        requestContactPermission.launch(Manifest.permission.READ_CONTACTS)
                    }
                } else {
                    requestContactPermission.launch(Manifest.permission.READ_CONTACTS)
                }
            }
        }

        binding.layoutChooseBank.root.setSafeOnClickListener {
            showSmpBankPickerBottomSheet()
        }

        binding.layoutSourceCards.allCardsLayout.setSafeOnClickListener {
            showSourceProducts()
        }

        binding.transferButton.setSafeOnClickListener {
            transfersAnalytics.clickSend(transferDestinationType, null)
            checkSmpDestinationProduct()
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun observeViewModel() {
        // A null selected source is ignored.
        viewModel.cardsLiveData.observe(viewLifecycleOwner, ::handleProductList)
        viewModel.selectedSourceLiveData.observe(viewLifecycleOwner) { product ->
            product?.let { handleSelectSource(it) }
        }
        // An account picked inside a multi card is applied with checkMulti false, so it does not
        // reopen the account selector.
        viewModel.selectedMultiSourceLiveData.observe(viewLifecycleOwner) { product ->
            handleSelectSource(product, false)
        }
        viewModel.amountLiveData.observe(viewLifecycleOwner, ::handleAmount)
        viewModel.smpRecipientsLiveData.observe(viewLifecycleOwner, ::handleSmpRecipientsList)
        viewModel.smpDestinationProduct.observe(
            viewLifecycleOwner,
            ::handleSmpDestinationProduct
        )
        viewModel.prepareSmpTransferLiveData.observe(
            viewLifecycleOwner,
            ::handlePrepareSmpTransfer
        )
        // Shown under the tag that closeContactBottomList later looks up.
        viewModel.shouldShowContactsDialog.observe(viewLifecycleOwner) {
            TransferContactListBottomSheetFragment.newInstance("7").show(
                childFragmentManager,
                "TRANSFER_CONTACT_LIST_DIALOG_TAG"
            )
        }
        viewModel.isProceedButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.transferButton.isEnabled = enabled
        }
    }

    /**
     * Loading swaps the card list for a shimmer. Success with no cards keeps the list hidden, and
     * an error hides both and shows the message.
     */
    private fun handleProductList(resource: Resource<List<SourceCardItem>>) {
        when (resource) {
            is Resource.Success -> {
                binding.layoutSourceCards.shimmerCard.shimmerCardItem.hideAndStopShimmer()
                binding.layoutSourceCards.selectedCardRecycler.show()

                val cards = resource.data
                if (cards.isNotEmpty()) {
                    selectCardAdapter.submitList(cards)
                    val selectedItemPosition = cards.indexOfFirst { it.isSelected }
                    // The scroll is delayed by UI_POST_DELAY (100 ms) so the submitted list has
                    // been laid out before jumping to the selected card.
                    binding.layoutSourceCards.selectedCardRecycler.postDelayed(
                        {
                            binding.layoutSourceCards.selectedCardRecycler.scrollToPosition(
                                selectedItemPosition
                            )
                        },
                        UI_POST_DELAY
                    )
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
                showError(resource.exception)
            }
            else -> Unit
        }
    }

    private fun handleSelectSource(product: TransferProduct, checkMulti: Boolean = true) {
        if (checkMulti && product.isMultiCard()) {
            openAccountSelectorDialog(product)
        } else {
            this.sourceProduct = product
            validateBalance()
        }
    }

    /**
     * Writes back only while the field has focus and its text differs. Because of that check, the
     * echo through amountWatcher, onAmountChanged and setAmount ends on the second pass instead of
     * looping.
     */
    private fun handleAmount(amount: Double) {
        val amountStr = DecimalUtils.formatAmount(amount)
        if (binding.amountEdit.isFocused) {
            if (binding.amountEdit.text?.toString() != amountStr) {
                binding.amountEdit.setText(amountStr)
            }
        }
    }

    /**
     * The loader shows only while loading. An error opens a dialog that cannot be cancelled, so
     * the user must either retry or leave through handleAlertListeners.
     */
    private fun handleSmpRecipientsList(resource: Resource<SmpRecipientsResult>) {
        with(resource) {
            loader.showOrHide(this is Resource.Loading)
            when (this) {
                is Resource.Success -> {
                    smpRecipients.clear()
                    smpRecipients.addAll(data.recipients)
                }
                is Resource.Error -> {
                    context?.run {
                        ForteAlertDialog.Companion.Builder(
                            this,
                            parentFragmentManager,
                            REQUEST_CODE_SMP_RECIPIENTS
                        )
                            .setTitle(R.string.error)
                            .setCancelable(false)
                            .setDescription(getErrorMessage(exception))
                            .setPositiveButton(R.string.retry)
                            .setNegativeButton(R.string.cancel)
                            .show()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun handleSmpDestinationProduct(resource: Resource<SmpDestinationProduct>) {
        with(resource) {
            // The loader stays on after Success because success immediately starts
            // prepareSmpTransfer; its Loading keeps the loader up and its result hides it, so the
            // spinner does not flicker between the two requests.
            loader.showOrHide(this is Resource.Loading || this is Resource.Success)
            when (this) {
                is Resource.Success -> prepareSmpTransfer()
                is Resource.Error -> {
                    context?.run {
                        ForteAlertDialog.Companion.Builder(
                            this,
                            parentFragmentManager,
                            REQUEST_CODE_SMP_DESTINATION_PRODUCT
                        )
                            .setTitle(R.string.warning)
                            .setDescription(getErrorMessage(exception))
                            .setPositiveButton(R.string.ok)
                            .show()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * On success the prepared result is wrapped as PrepareResult.SmpTransfer and passed to
     * confirmation together with the transfer type.
     */
    private fun handlePrepareSmpTransfer(resource: Resource<PrepareSmpTransferResult>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                findNavController().navigate(
                    R.id.open_transfer_smp_new_confirm,
                    ConfirmBaseTransferFragment.bundle(
                        PrepareResult.SmpTransfer(resource.data),
                        false,
                        type = transferDestinationType
                    )
                )
            }
            is Resource.Error -> {
                showError(resource.exception)
            }
            else -> Unit
        }
    }

    private fun closeContactBottomList() {
        // Any exception from dismissing the sheet, for example when it is not in a state to be
        // dismissed, is swallowed.
        runCatching {
            (childFragmentManager.findFragmentByTag("TRANSFER_CONTACT_LIST_DIALOG_TAG")
                    as? TransferContactListBottomSheetFragment)?.dismiss()
        }
    }

    /**
     * Reads 0.0 until an amount has been set.
     */
    private fun getAmount() = viewModel.amountLiveData.value ?: 0.0

    /**
     * Returns true when no source product is chosen yet, so no funds error shows before a card is
     * picked. Otherwise it reports the result to the view model for button enabling and toggles
     * the error label.
     */
    private fun validateBalance() =
        sourceProduct?.let { source ->
            val balance = getAmount()
            ProductsUtils.validateBalance(source, balance).also { isValid ->
                viewModel.validateBalance(isValid)
                if (!isValid) {
                    binding.balanceError.show()
                    transfersAnalytics.showInsufficientFunds()
                } else {
                    binding.balanceError.hide()
                }
            }
        } ?: true

    private fun checkSmpDestinationProduct() {
        // Takes the phone text as the mask formatted it and stores it for prepareSmpTransfer.
        phoneNumber = binding.number.text.toString()
        viewModel.checkSmpDestinationProduct(
            recipientId = selectedSmpRecipient!!.id,
            phoneNumber = phoneNumber
        )
    }

    private fun prepareSmpTransfer() {
        // The comment is trimmed, so whitespace-only input is sent as an empty string.
        val comment = binding.commentEdit.text.toString().trim()
        // The captured phone number goes in as destinationProductId.
        viewModel.prepareSmpTransfer(
            source = sourceProduct!!,
            destinationProductId = phoneNumber,
            smpRecipientId = selectedSmpRecipient!!.id,
            amount = getAmount(),
            comment = comment
        )
    }

    private fun showSourceProducts() {
        BottomSheetFragment.instanceForTransferSourceProducts(
            TAG_SOURCE
        )
            .apply {
                show(childFragmentManager, TAG_SOURCE)
                // The listener is attached right after show, so the result comes back through
                // onResultBottomSheet.
                setBottomSheetListener(this@MakeTransferSmpFragment)
            }
    }

    private fun showSmpBankPickerBottomSheet() {
        // Each tap builds a new picker from the current recipients list, so banks loaded after an
        // earlier tap appear on the next one.
        smpBankPickerBottomSheet = ChooseBankSmpBottomSheetFragment.newInstance(smpRecipients)
        smpBankPickerBottomSheet.show(childFragmentManager, TAG_SMP_RECIPIENTS)
    }

    private fun openAccountSelectorDialog(transferProduct: TransferProduct) {
        // The source list sheet shares TAG_SOURCE with the account selector. It is removed first
        // so only one sheet holds that tag, and commitAllowingStateLoss keeps the removal from
        // throwing after state is saved.
        val existingBottom =
            childFragmentManager.findFragmentByTag(TAG_SOURCE)
        if (null != existingBottom) {
            childFragmentManager.beginTransaction().remove(existingBottom).commitAllowingStateLoss()
        }
        // This path is reached only when isMultiCard is true, and the product is expected to be a
        // ForteCard; any other type makes the cast throw.
        val accountSelector =
            TransferCardAccountSelectorBottomSheetFragment.instance(
                transferProduct as ForteCard, tag = TAG_SOURCE
            )
        accountSelector.show(childFragmentManager, TAG_SOURCE)
    }

    override fun onContactResult(contact: TransferContactInfo) {
        // The first character of the contact's phone is dropped because the mask adds the "+7"
        // prefix itself. For example, "71234567890" is entered as "1234567890".
        binding.number.setText(contact.phone.drop(1))
        transfersAnalytics.chooseContact()
    }

    /**
     * Stores the bank for the send steps, tells the view model a bank is chosen so the button can
     * enable, and shows its logo and name.
     */
    override fun onSmpRecipientResult(smpRecipient: SmpRecipient) {
        selectedSmpRecipient = smpRecipient
        viewModel.setSmpRecipientSelected(true)
        binding.layoutChooseBank.apply {
            imageBank.load(smpRecipient.logoUrl)
            textChooseBank.text = smpRecipient.bankName
        }
    }

    /**
     * Closes the contact sheet if it is still attached.
     */
    override fun onDismiss() {
        closeContactBottomList()
    }

    /**
     * If there is nothing to pop, because this is the first screen in the nav graph, the whole
     * activity is finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * Under TAG_SOURCE, a TransferDTO comes from the plain source list. It selects that product
     * and clears the shared saved source. A ForteCard comes from the account selector. Analytics
     * is recorded for either.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        when (tag) {
            TAG_SOURCE -> {
                if (product is TransferDTO) {
                    viewModel.onBottomProductSelected(product.product)
                    sharedViewModel.setSavedSourceProductWithTitle(null)
                } else if (product is ForteCard) {
                    viewModel.onAccountSelected(product)
                }
                transfersAnalytics.chooseSource(transferDestinationType, null)
            }
        }
    }

    /**
     * Leaves this flow for the screen where a new card is added.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_transfer_card_dest)
    }

    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        viewModel.onAccountSelected(product)
    }

    /**
     * Reloads the source products after a foreign source is deleted, so the removed card
     * disappears.
     */
    override fun deleteForeignSource() {
        viewModel.loadSourceProducts()
    }

    companion object {

        private const val REQUEST_CODE_SMP_RECIPIENTS =
            "REQUEST_CODE_SMP_RECIPIENTS"
        private const val REQUEST_CODE_SMP_DESTINATION_PRODUCT =
            "REQUEST_CODE_SMP_DESTINATION_PRODUCT"
        private const val KZ_COUNTRY_CODE = "7"
        /**
         * Each # takes one digit after the fixed "+7" prefix.
         */
        private const val KZ_MASK = "+7 (###) ### ## ##"
        const val TAG_SMP_RECIPIENTS = "tag_smp_recipients"
        const val TAG_SOURCE = "tag_source"
        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val UI_POST_DELAY = 100L

        /**
         * Builds the arguments the fragment needs; transferDestinationType reads them back with
         * the same key.
         */
        fun bundle(transferDestination: TransferDestination): Bundle {
            return Bundle().apply {
                putParcelable(ARG_TRANSFER_TYPE, transferDestination)
            }
        }
    }
}
