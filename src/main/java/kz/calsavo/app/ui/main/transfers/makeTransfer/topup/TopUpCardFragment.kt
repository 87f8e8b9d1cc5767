/*
 * Lets the user pick a source product and a destination product, enter an amount and prepare a
 * top-up transfer, which then opens the confirmation screen. onViewCreated starts loading both
 * product lists in TopUpCardViewModel and binds views, listeners and observers. Bottom sheets and
 * a fragment result for a newly added card both feed their choices into the view model. The view
 * model's LiveData values are the shared selection state that validation, the bottom sheets and
 * navigation all read. The amount is reformatted on every edit and checked against the source
 * balance before prepareTransfer is called.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.topup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import java.math.BigDecimal
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getBankName
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getMaskedHolderName
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.getProductName
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isForteProduct
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTopUpCardBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class TopUpCardFragment : BaseFragment(R.layout.fragment_top_up_card), BottomSheetListener {
    private val binding by viewBindingFragment(FragmentTopUpCardBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    /**
     * Read from the arguments built by bundle(); the unchecked cast to a non-null type requires
     * the fragment to be created with ARG_TRANSFER_TYPE present.
     */
    private val transferDestinationType by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_TYPE) as TransferDestination }
    /**
     * May be null; handleDestinationProducts uses it only when the view model holds no destination
     * yet.
     */
    private val destinationProductId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TRANSFER_DEST_PRODUCT_ID) as String? }
    private val viewModel: TopUpCardViewModel by lifecycleScope.viewModel(this)

    /**
     * The watcher hands each string it produces to onAmountChanged, which detaches this same
     * instance while it rewrites the field.
     */
    private val amountFormatter = FormatTextWatcher { amount -> onAmountChanged(amount) }
    /**
     * Last amount parsed in onAmountChanged, 0.0 until the user types; isEnoughBalance compares
     * against this field, not the live text.
     */
    private var amount = .0

    /**
     * TAG_SOURCE results change the source selection. Results under any of the destination tags
     * change the destination selection.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        // The tag is the one passed when the sheet was created in showSourceProducts or
        // showDestinationProducts, so it tells which side of the transfer the pick belongs to.
        if (tag == TAG_SOURCE) {
            // For a source pick, the TransferDTO branch calls getNameAndBalance with no argument,
            // while the TransferProduct branch passes the product name; the result becomes the
            // card description.
            when (product) {
                is TransferDTO -> setSourceProduct(product.product, product.getNameAndBalance())
                is TransferProduct -> setSourceProduct(product, product.getNameAndBalance(product.getProductName()))
            }
        } else if (tag == TAG_DESTINATION_CARD || tag == TAG_DESTINATION_CARD_AND_ACCOUNT || tag == TAG_DESTINATION_ACCOUNT) {
            // Destination cards show only the product name as their description, whichever of the
            // two types arrives.
            when (product) {
                is TransferDTO -> {
                    val transferProduct = product.product
                    setDestinationProduct(transferProduct, transferProduct.getProductName())
                }
                is TransferProduct -> setDestinationProduct(product, product.getProductName())
            }
        }
    }

    override fun addProduct(resultTag: String?) {
        // Opens the add-card flow whatever resultTag is passed.
        findNavController().navigate(R.id.open_transfer_card_dest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both product loads start before the views are bound; their LiveData is observed in
        // observeViewModel at the end of this method.
        viewModel.getSourceProducts(null, true)
        viewModel.getDestinationProducts(transferDestinationType.name)
        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The white status bar is set on each resume and undone in onPause, so it holds only while
        // this screen is in front.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // If there is nothing left on this nav back stack, the hosting activity is closed.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    private fun initViews() {
        // The view model may already hold a source from an earlier pick, so the selector is
        // rebuilt from that value instead of always showing the placeholder.
        val transferSourceProduct = viewModel.sourceProductLiveData.value
        when {
            transferSourceProduct == null -> {
                binding.chooseSourceCard.init(CardData(
                        type = CardType.TWO_LINES_ICON,
                        imageId = R.drawable.ic_transfers_by_between_own,
                        titleLeft = getString(R.string.select_product)
                ))
            }
            // A source that matches neither isForteProduct nor isForeignCard leaves the selector
            // as declared in the layout.
            transferSourceProduct.isForteProduct() -> {
                setSourceProduct(transferSourceProduct, transferSourceProduct.getProductName())
            }
            transferSourceProduct.isForeignCard() -> {
                setForeignProductView(viewModel.cardNumberLiveData.value, transferSourceProduct)
            }
        }
        binding.chooseDestinationCard.init(CardData(
                type = CardType.TWO_LINES_ICON,
                imageId = R.drawable.ic_transfers_by_between_own,
                titleLeft = getString(R.string.select_product)
        ))

        binding.foreignBankCardLayout.apply {
            // The foreign card number is display-only here; it is filled by setForeignProductView.
            foreignCardNumberInput.isEnabled = false
        }
    }

    private fun setSourceProduct(product: TransferProduct, description: String?) {
        // The view model is updated first, so validation and the bottom sheets see the new source
        // even while the card view is still loading its image.
        viewModel.setSourceProduct(product)
        binding.chooseSourceCard.loadImage(product.logo)
        binding.chooseSourceCard.init(CardData(
                type = CardType.TWO_LINES_ICON,
                imageUrl = product.logo,
                titleLeft = product.getBalance().formatWithoutSign(),
                descriptionLeft = description
        ))
    }

    private fun setDestinationProduct(transferProduct: TransferProduct, description: String?) {
        // Unlike the source, the destination is drawn as a PAYMENT_CARD and has no separate
        // loadImage call.
        viewModel.setDestinationProduct(transferProduct)
        binding.chooseDestinationCard.init(CardData(
                type = CardType.PAYMENT_CARD,
                imageUrl = transferProduct.logo,
                titleLeft = transferProduct.getBalance().formatWithoutSign(),
                descriptionLeft = description
        ))
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.chooseSourceCard.setSafeOnClickListener {
            showSourceProducts()
        }
        binding.chooseDestinationCard.setSafeOnClickListener {
            showDestinationProducts()
        }
        binding.continueButton.setSafeOnClickListener {
            prepareToMakeTransfer()
        }
        binding.inputAmount.editTextInstance.addTextChangedListener(amountFormatter)
        // A newly added card comes back as a fragment result on the parent manager under the
        // request key "request_add_card"; it becomes the source and switches the selector to the
        // foreign-card layout.
        parentFragmentManager.setFragmentResultListener(
                "request_add_card", viewLifecycleOwner
        ) { _, bundle ->
            val addedCard = bundle.getParcelable<PaymentProduct>("arg_new_card")?.toTransferProduct()
            val cardNumber = bundle.getString("arg_card_number")
            val foreignCardCacheId = bundle.getString("arg_foreign_card_cache_id")
            // All three values are stored in the view model before the view is drawn; the cache id
            // is passed on to the confirmation screen in onTransferPrepareSuccess.
            viewModel.setSourceProduct(addedCard)
            viewModel.setCardNumber(cardNumber)
            viewModel.setForeignCardCacheId(foreignCardCacheId)
            setForeignProductView(cardNumber, addedCard)
        }
    }

    private fun setForeignProductView(cardNumber: String?, addedCard: TransferProduct?) {
        // The normal source selector is hidden and the foreign-card block is shown in its place.
        binding.chooseSourceCard.hide()
        binding.foreignBankCardLayout.root.show()
        binding.foreignBankCardLayout.foreignCardNumberInput.text = cardNumber
        binding.foreignBankCardLayout.bankName.setText(addedCard?.getBankName())
        binding.foreignBankCardLayout.bankLogo.load(addedCard?.logo.orEmpty())
        binding.foreignBankCardLayout.customerName.setText(addedCard?.getMaskedHolderName())

        // Only MASTER_CARD gets the Mastercard logo; every other result, including a null card,
        // falls through to the Visa drawable.
        val logoRes =
            if (addedCard.getPaymentSystem() == PaymentSystem.MASTER_CARD) {
                R.drawable.ic_logo_mastercard_colored
            } else {
                R.drawable.ic_payment_system_visa_colored
            }
        binding.foreignBankCardLayout.paymentSystemLogo.setImageDrawable(
                requireContext().getDrawableCompat(logoRes)
        )
    }

    private fun observeViewModel() {
        // All three observers share one loader, and each one hides it as soon as its own resource
        // is no longer Loading.
        viewModel.prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
        viewModel.sourceProductsLiveData.observe(viewLifecycleOwner, ::handleSourceProducts)
        viewModel.destinationProductsLiveData.observe(viewLifecycleOwner, ::handleDestinationProducts)
    }

    private fun handlePrepareTransfer(resource: Resource<PrepareTransferResult>) {
        // The loader is shown only while the prepare request is Loading; Success leads straight to
        // the confirmation screen.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onTransferPrepareSuccess(resource.data)
            else -> Unit
        }
    }

    private fun handleSourceProducts(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    private fun handleDestinationProducts(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // A destination already in the view model takes priority over the one named in the
                // arguments.
                val preparedDestinationProduct = viewModel.destinationProductLiveData.value
                if (preparedDestinationProduct != null) {
                    setDestinationProduct(preparedDestinationProduct, preparedDestinationProduct.getProductName())
                } else {
                    // Falls back to TransferStorage, using the destination product id from the
                    // arguments; if that lookup returns null, the destination placeholder stays.
                    TransferStorage.getDestinationProduct(destinationProductId.orEmpty())?.let { destinationTransferProduct ->
                        setDestinationProduct(destinationTransferProduct.product, destinationTransferProduct.product.getProductName())
                    }
                }
            }
            else -> Unit
        }
    }

    private fun showSourceProducts() {
        // The current destination is passed to the source sheet, and the current source IBAN is
        // passed as productId.
        val destinationProduct = viewModel.destinationProductLiveData.value
        val preparedSourceProduct = viewModel.sourceProductLiveData.value
        val bottomSheet = BottomSheetFragment.instanceForTransferSourceProducts(
                tag = TAG_SOURCE,
                destinationProduct = destinationProduct,
                productId = preparedSourceProduct?.getIban()
        )
        bottomSheet.show(childFragmentManager, TAG_SOURCE)
        // The listener is set after show, and results come back through onResultBottomSheet with
        // TAG_SOURCE.
        bottomSheet.setBottomSheetListener(this)
    }

    private fun showDestinationProducts() {
        // Only three destination types are mapped to tags; any other type returns without opening
        // a sheet.
        val tag = when (transferDestinationType) {
            TransferDestination.MY_PRODUCTS -> TAG_DESTINATION_CARD_AND_ACCOUNT
            TransferDestination.CARD -> TAG_DESTINATION_CARD
            TransferDestination.ACCOUNT -> TAG_DESTINATION_ACCOUNT
            else -> return
        }

        val sourceProduct = viewModel.sourceProductLiveData.value
        val preparedDestinationProduct: TransferProduct? = viewModel.destinationProductLiveData.value
        // Each tag picks its own sheet factory, and all three get the current source plus the IBAN
        // of the destination already chosen.
        val bottomSheet: BottomSheetFragment = when (tag) {
            TAG_DESTINATION_CARD_AND_ACCOUNT -> BottomSheetFragment.instanceForTransferDestinationCardsAndAccounts(
                    tag = tag,
                    sourceProduct = sourceProduct,
                    productId = preparedDestinationProduct.getIban()
            )
            TAG_DESTINATION_CARD -> BottomSheetFragment.instanceForTransferDestinationCards(
                    tag = tag,
                    sourceProduct = sourceProduct,
                    productId = preparedDestinationProduct.getIban()
            )
            TAG_DESTINATION_ACCOUNT -> BottomSheetFragment.instanceForTransferDestinationAccounts(
                    tag = tag,
                    sourceProduct = sourceProduct,
                    productId = preparedDestinationProduct.getIban()
            )
            else -> return
        }
        bottomSheet.show(childFragmentManager, tag)
        bottomSheet.setBottomSheetListener(this)
    }

    private fun onAmountChanged(amountStr: String?) {
        // The watcher is removed before setText so that rewriting the field does not call
        // onAmountChanged again; it is added back at the end.
        binding.inputAmount.editTextInstance
            .removeTextChangedListener(amountFormatter)
        binding.inputAmount.setError(null)
        // Updates the field that isEnoughBalance reads and clears any earlier error, so the
        // message shown always belongs to the latest input.
        amount = amountStr.formatAmount()
        isEnoughBalance()
        binding.inputAmount.editTextInstance
            .setText(amountStr)
        // Moves the cursor to the end of the new text; a null string puts it at 0.
        binding.inputAmount.editTextInstance
            .setSelection(amountStr?.length ?: 0)
        binding.inputAmount.editTextInstance
            .addTextChangedListener(amountFormatter)
    }

    private fun prepareToMakeTransfer() {
        val sourceProduct = viewModel.sourceProductLiveData.value
        // Checks run in order: both products chosen, then a non-zero amount, then enough balance;
        // the first failure stops the transfer.
        val destinationProduct = viewModel.destinationProductLiveData.value
        // Check all required fields is fill
        if (sourceProduct != null && destinationProduct != null) {
            val amountInput = binding.inputAmount.editTextInstance.text
            // This local amount shadows the field; it comes from the current text, so an input
            // that formats to zero, such as "0", has signum 0 and shows enter_amount.
            val amount = BigDecimal(amountInput.toString().formatAmount().toString())
            if (amountInput.isNullOrBlank() || amount.signum() == 0) {
                binding.inputAmount.setError(getString(R.string.enter_amount))
                return
            }

            // The balance check uses the field set by onAmountChanged, not the local value parsed
            // above.
            if (!isEnoughBalance()) {
                binding.inputAmount.setError(getString(R.string.not_enough_balance_on_card))
                return
            }

            makeTransfer(sourceProduct, destinationProduct)
        } else {
            showDialog(
                    context = requireContext(),
                    message = getString(R.string.fill_all_fields),
                    title = with(StringUtils) { String.empty() }
            )
        }
    }

    private fun makeTransfer(sourceProduct: TransferProduct, destinationProduct: TransferProduct) {
        // The amount is parsed again from the text, and the currency is always Currency.KZT.
        val amount = binding.inputAmount.editTextInstance.text.toString().formatAmount()
        viewModel.prepareTransfer(
                source = sourceProduct,
                destination = destinationProduct,
                amount = amount,
                currency = Currency.KZT.name
        )
    }

    private fun onTransferPrepareSuccess(result: PrepareTransferResult) {
        // Passes the prepare result, the false flag, the chosen destination, the destination type
        // and any foreign-card cache id set by the add-card result.
        navigateSafe(
                resId = R.id.open_transfer_confirm_3ds,
                args = ConfirmBaseTransferFragment.bundle(
                        PrepareResult.Transfer(result),
                        false,
                        viewModel.destinationProductLiveData.value,
                        type = transferDestinationType,
                        foreignCardCacheIdentifier = viewModel.foreignCardCacheIdLiveData.value
                )
        )
    }

    private fun isEnoughBalance(): Boolean {
        val transferSourceProduct: TransferProduct? = viewModel.sourceProductLiveData.value
        // With no source selected the check passes; otherwise ProductsUtils.validateBalance
        // decides from the product and the amount field.
        return transferSourceProduct?.let { product ->
            ProductsUtils.validateBalance(product, amount)
        } ?: true
    }

    companion object {
        private const val ARG_TRANSFER_TYPE = "arg_transfer_type"
        private const val ARG_TRANSFER_DEST_PRODUCT_ID = "arg_transfer_dest_product_id"
        const val TAG_SOURCE = "tag_source"
        private const val TAG_DESTINATION_CARD_AND_ACCOUNT = "tag_destination_card_and_account"

        const val TAG_DESTINATION_CARD = "tag_destination_card"
        const val TAG_DESTINATION_ACCOUNT = "tag_destination_account"
        /**
         * Builds the arguments that the lazy properties transferDestinationType and
         * destinationProductId read back under the same two keys.
         */
        fun bundle(
                transferDestination: TransferDestination,
                destinationProductId: String
        ): Bundle = bundleOf(
                ARG_TRANSFER_TYPE to transferDestination,
                ARG_TRANSFER_DEST_PRODUCT_ID to destinationProductId
        )
    }
}
