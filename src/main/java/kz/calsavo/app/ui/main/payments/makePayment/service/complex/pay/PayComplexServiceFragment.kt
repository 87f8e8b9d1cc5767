/*
 * Runs one screen for paying a complex service. It reads the service, its balance, its additional
 * info, an optional template and an optional product id from the fragment arguments. It shows
 * them, lets the user pick a source product and can split the sum between money and bonuses. Each
 * change to the amount, the source or the bonus switch calls validateBalance, which enables or
 * disables the continue button and shows or hides the balance error. Continue asks the view model
 * to prepare the payment. The Success result then opens the confirmation screen with that result,
 * the service and the chosen source.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.math.BigDecimal

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.formatWithoutDecimal
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPayComplexServiceAltyBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.details.ComplexPaymentDetailsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Also acts as the bottom sheet listener. A product picked in the sheet goes to the view model as
 * a product id, and the chosen product returns through the selected-source LiveData observers.
 */
class PayComplexServiceFragment : BaseFragment(R.layout.fragment_pay_complex_service_alty),
    BottomSheetListener {

    /**
     * Null until a source arrives from the view model or the shared view model. While it is null,
     * validateBalance returns false, and preparePayment and onPrepareSuccess rely on that before
     * using it with !!.
     */
    private var sourceProduct: PaymentProduct? = null
    /**
     * Holds 0.0 until the bonus balance loads. The bonus layout is shown only from the Success
     * branch that sets this value.
     */
    private var bonusBalance = 0.0

    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private val binding by viewBindingFragment(FragmentPayComplexServiceAltyBinding::bind)

    private val paymentsAnalytics: PaymentsAnalytics by inject()

    /**
     * Resolved from the fragment's Koin lifecycle scope, with productId and service passed as
     * constructor parameters. Resolving it therefore reads those two arguments.
     */
    private val viewModel: PayComplexServiceViewModel by lifecycleScope
        .viewModel(
            this,
            parameters = { parametersOf(productId, service) }
        )

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val sharedViewModel by sharedViewModel<ProductsSharedViewModel>()

    /**
     * A required argument: the non-null cast throws on first access if the bundle has no such
     * entry. The lazy has no locking.
     */
    private val additionalInfo by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ADDITIONAL_INFO) as AdditionalInfo
    }
    private val productId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT_ID) as String?
    }

    /**
     * Also required and cast without a null check, like additionalInfo. It is read on the first
     * use of viewModel, so a bad bundle fails there.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SERVICE) as Service
    }

    /**
     * May be null. Callers then fall back to 0.0 for amounts, and openDetails does nothing.
     */
    private val serviceBalance by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_BALANCE) as ServiceAccountBalance?
    }
    private val template by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE) as PaymentTemplateWithDetailsV2DTO?
    }

    /**
     * Tapping a card forwards its id to the view model. The screen learns of the new source only
     * through selectedSourceLiveData or selectedMultiSourceLiveData.
     */
    private val selectCardAdapter by lazy {
        CompositeAdapter(
            SourceCardItemAdapterDelegate(
                listener = viewModel::onProductSelected
            )
        )
    }

    private val amountTextWatcher by lazy {
        // The order matters: button text first, then the enabled state, then the money and bonus
        // split, which reads the edit field again.
        AmountTextWatcher { amount ->
            showAmountToPayInButton(amount)
            checkAmount(amount)
            calculateAmounts()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paints the status bar red only while this screen is resumed. onPause restores the
        // earlier color, so other screens keep their own.
        statusBarColorDelegate.updateColorRes(R.color.color_background_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews sets the initial amount text before initListeners attaches the amount watcher.
        // That initial setText therefore does not run the watcher's validation and split logic.
        initViews()
        initListeners()
        observeViewModel()
        handleAlertListeners()

        viewModel.makeBonusRequests()
        // Copies the switch state into the view model at view creation, before any switch listener
        // is set. The listener is set later, when the bonus balance arrives.
        viewModel.useBonus = binding.bonusPaymentLayout.bonusSwitch.isChecked
    }

    private fun observeViewModel() {
        with(viewModel) {
            preparePaymentLiveData.observe(viewLifecycleOwner, ::handlePrepareResult)
            productsLiveData.observe(viewLifecycleOwner, ::handleCardInfo)
            selectedSourceLiveData.observe(viewLifecycleOwner) {
                it?.let(::handleSelectSource)
            }
            selectedMultiSourceLiveData.observe(viewLifecycleOwner) {
                it?.let(::handleSelectSource)
            }
        }

        // Takes a source product handed over through the activity-scoped shared view model. The
        // handler removes its observers after the first value, so only one hand-over per view is
        // applied.
        sharedViewModel.savedSourceProduct.observe(viewLifecycleOwner, ::handleAddForeignSource)
        viewModel.bonusBalanceLiveData.observe(viewLifecycleOwner, ::handleBonusBalance)
        viewModel.minRequiredBonusLimit.observe(viewLifecycleOwner, ::handleMinBonusLimit)
    }

    /**
     * A null pair or a null product changes nothing. The observers are removed in either case.
     */
    private fun handleAddForeignSource(pair: Pair<PaymentProduct?, String>?) {
        pair?.first?.let {
            viewModel.onPaymentProductUpdated(it)
            setSourceProduct(it)
        }
        // Removes every observer this view lifecycle has on savedSourceProduct, not just this
        // handler.
        sharedViewModel.savedSourceProduct.removeObservers(viewLifecycleOwner)
    }

    private fun setSourceProduct(value: PaymentProduct) {
        sourceProduct = value
        // A new source can change whether the amount fits, so the button is checked again.
        binding.btnContinue.isEnabled = validateBalance()
    }

    private fun handleCardInfo(resource: Resource<List<SourceCardItem>>) {
        with(binding.layoutSourceCards) {
            // Loading shows the shimmer and hides the list. Success and Error stop the shimmer. An
            // empty success hides the list without showing an error.
            when (resource) {
                is Resource.Success -> {
                    shimmerCard.shimmerCardItem.hideAndStopShimmer()
                    selectedCardRecycler.show()

                    val resultList = resource.data
                    if (resultList.isNotEmpty())  {
                        selectCardAdapter.submitList(resultList).also {
                            val selectedItemIndex = resultList.indexOfFirst { it.isSelected }
                            // The 100 ms delay gives the list time to take the submitted items, so
                            // the scroll lands on the item marked as selected.
                            selectedCardRecycler.postDelayed(
                                {
                                    binding.layoutSourceCards.selectedCardRecycler.scrollToPosition(selectedItemIndex)
                                },
                                100
                            )
                        }
                    } else {
                        selectedCardRecycler.hide()
                    }
                }
                is Resource.Error -> {
                    shimmerCard.shimmerCardItem.hideAndStopShimmer()
                    selectedCardRecycler.hide()
                    showError(resource.exception)
                }
                is Resource.Loading -> {
                    selectedCardRecycler.hide()
                    shimmerCard.shimmerCardItem.showAndStartShimmer()
                }
            }
        }
    }

    /**
     * Both branches store the product the same way. No subtype gets different handling here.
     */
    private fun handleSelectSource(product: PaymentProduct) {
        when (product) {
            is PaymentCard -> setSourceProduct(product)
            is PaymentProduct -> setSourceProduct(product)
        }
    }

    private fun handleBonusBalance(resource: Resource<Balance>) {
        // Loading needs no branch, because when is a statement here. On Error the bonus layout
        // keeps whatever visibility it had.
        when (resource) {
            is Resource.Success -> {
                bonusBalance = resource.data.amount
                // Showing the layout and setting the switch listener happen only once a balance is
                // known.
                initBonusPaymentLayout()
            }
            is Resource.Error -> {
                showError(resource.exception)
                Timber.e(resource.exception, "Failed to load bonus balance")
            }
        }
    }

    /**
     * Only fills the error text. The text is shown by onBonusPaymentSwitch. A loaded limit of 500
     * shows "500" in R.string.bonus_min_limit_pay, and a failed load shows the fallback limit
     * instead.
     */
    private fun handleMinBonusLimit(resource: Resource<BigDecimal>) {
        when (resource) {
            is Resource.Success -> {
                val minLimit = resource.data
                binding.bonusPaymentLayout.bonusMinLimitError.text = getString(
                    R.string.bonus_min_limit_pay,
                    minLimit.formatWithoutDecimal()
                )
            }
            is Resource.Error -> {
                binding.bonusPaymentLayout.bonusMinLimitError.text = getString(
                    R.string.bonus_min_limit_pay,
                    MIN_REQUIRED_BONUS.formatWithoutDecimal()
                )
                Timber.e(resource.exception, "failed to load min bonus limit")
            }
        }
    }

    private fun initBonusPaymentLayout() {
        binding.bonusPaymentLayout.apply {
            root.showOrHide(show = true)
            bonusPaymentSubtitle.text = getString(
                R.string.bonuses_accumulated_value,
                bonusBalance.toString()
            )
            // Each successful balance load replaces the listener with the same handler.
            bonusSwitch.setOnCheckedChangeListener { _, isChecked -> onBonusPaymentSwitch(isChecked) }
        }
    }

    private fun onBonusPaymentSwitch(isChecked: Boolean) {
        with(binding.bonusPaymentLayout) {
            // Bonuses can't be used until the balance exceeds the minimum
            if (bonusBalance.toBigDecimal() <= ((viewModel.minRequiredBonusLimit.value as? Resource.Success)?.data ?: MIN_REQUIRED_BONUS)) {
                bonusSwitch.isChecked = false
                bonusMinLimitError.showOrHide(show = true)
                fullScrollDown()
                return
            }

            // useBonus must be set before validateBalance, which reads it to decide whether
            // bonuses count toward the amount.
            viewModel.useBonus = isChecked
            binding.btnContinue.isEnabled = validateBalance()
            if (!isChecked) {
                totalPaymentWithBonus.showOrHide(false, true)
                return
            }

            calculateAmounts()
            totalPaymentWithBonus.showOrHide(true)
            fullScrollDown()
        }
    }

    /**
     * Splits the amount into the part bonuses cover and the rest. Example: an amount of 1000 with
     * a bonus of 300 shows card "700.0" plus currency, and bonus "300.0". An amount of 200 with a
     * bonus of 300 hides the card part and shows bonus "200.0". Equal values take the first
     * branch, with card "0.0". The amount watcher calls it even while the switch is off.
     */
    private fun calculateAmounts() {
        with(binding.bonusPaymentLayout) {
            val toTextInput = getBalanceFromEdit()
            if (bonusBalance <= toTextInput) {
                val cardsSum = BigDecimal.valueOf(toTextInput)
                val bonusSum = BigDecimal.valueOf(bonusBalance)
                val cardMoneyAmountValue = cardsSum.subtract(bonusSum).toPlainString()

                cardMoneyAmount.text = getString(
                    R.string.amount_currency,
                    cardMoneyAmountValue,
                    Currency.KZT.symbol
                )
                cardMoneyAmount.showOrHide(true)
                plus.showOrHide(true)

                bonusAmount.text = bonusBalance.toString()
            } else {
                cardMoneyAmount.showOrHide(false)
                plus.showOrHide(false)
                bonusAmount.text = toTextInput.toString()
            }
        }
    }

    private fun fullScrollDown() {
        with(binding) {
            // Posting runs the scroll after the visibility changes just made have been laid out,
            // so the bottom of the content is the new one.
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
                scrollView.isSmoothScrollingEnabled = true
            }
        }
    }

    private fun showAmountToPayInButton(amount: Double?) {
        // A null amount, from text that could not be parsed, shows as 0.0 on the button.
        val amountFormatted = amount ?: 0.0
        binding.btnContinue.text = getString(R.string.pay_with_money_value, amountFormatted)
    }

    private fun checkAmount(input: Double?) {
        input?.let {
            binding.btnContinue.isEnabled = validateBalance()
        } ?: run {
            // A null input means the text is not a number, so the button is disabled without
            // running the balance check.
            binding.btnContinue.isEnabled = false
        }
    }

    private fun initListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            toolbarLayout.title = service.name
            btnContinue.setSafeOnClickListener { preparePayment() }

            layoutSourceCards.allCardsLayout.setSafeOnClickListener { showSourceProducts() }
            destination.setSafeOnClickListener { openDetails() }

            // Only tax, penalty and upcoming-tax payments take a typed amount. Other infos pay the
            // fixed service balance, so they get no watcher.
            if (isAmountEditable()) {
                payAmount.addTextChangedListener(amountTextWatcher)
            }
        }
    }

    private fun initViews() {
        with(binding) {
            layoutSourceCards.selectedCardRecycler.adapter = selectCardAdapter
            // Non-editable amounts cannot take focus, so the shown balance cannot be typed over.
            payAmount.isFocusable = isAmountEditable()
            val amountToShow = serviceBalance?.balance ?: 0.0
            payAmount.setText(DecimalUtils.formatAmount(amountToShow))

            showAmountToPayInButton(amountToShow)
            // A first view has no source yet, so this is false. A view recreated while the
            // fragment kept sourceProduct is validated against that source.
            btnContinue.isEnabled = validateBalance()

            when (additionalInfo is UpcomingTaxAdditionalInfo) {
                true -> {
                    val uptAdditionalInfo = (additionalInfo as UpcomingTaxAdditionalInfo)
                    // This expects at least one tax; otherwise it throws.
                    serviceName.text = uptAdditionalInfo.taxes[0].bccNameRu
                    serviceDetails.text = uptAdditionalInfo.fullName
                }
                else -> {
                    // With no service fields, serviceDetails keeps its layout text and only the
                    // name is set.
                    if (service.serviceFields.isNotEmpty()) {
                        service.serviceFields.first().let {
                            var fieldValue = it.value
                            var fieldName = it.name

                            // A penalty field without a value shows the IIN from the penalty info,
                            // under the IIN label, instead.
                            if (fieldValue == null && (additionalInfo is PenaltyAdditionalInfo)) {
                                fieldValue = (additionalInfo as PenaltyAdditionalInfo).iin
                                fieldName = requireContext().getString(R.string.iin)
                            }

                            serviceDetails.text = "$fieldName: ${fieldValue ?: ""}"
                        }
                    }
                    serviceName.text = service.name
                }
            }
            // Loads the service logo at 40 dp square and keeps the fetched source data in Glide's
            // disk cache.
            Glide.with(requireContext())
                .load(service.logo.fixThemedImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(40f.dpToPx(requireContext()), 40f.dpToPx(requireContext()))
                .into(serviceIcon)

            if (additionalInfo is SimpleAdditionalInfo) {
                val simpleAdditionalInfo = (additionalInfo as SimpleAdditionalInfo)

                // Only the first account's notification is checked. A null or blank one shows no
                // dialog.
                if (
                    (simpleAdditionalInfo.accounts.firstOrNull()
                        ?.notification?.isNotBlank()) == true) {
                    showNotification(notification = simpleAdditionalInfo.accounts.first().notification!!)
                }
            }
        }
    }

    private fun showNotification(notification: String) {
        context?.let {
            // The request code ties this dialog to the listener set in handleAlertListeners. That
            // listener handles only the negative button.
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NOTIFICATON)
                .setTitle(notification)
                .setPositiveButton(R.string.continue_cap)
                .setNegativeButton(R.string.back_to_payments)
                .show()
        }
    }

    private fun isAmountEditable(): Boolean {
        return (additionalInfo is TaxAdditionalInfo
                || additionalInfo is PenaltyAdditionalInfo
                || (additionalInfo  is UpcomingTaxAdditionalInfo))
    }

    /**
     * Only tax and penalty infos have details, taken from their first entry. Those lists are
     * expected to be non-empty, and a null serviceBalance makes the tap do nothing.
     */
    private fun openDetails() {
        val detailsSelected = when(val info = additionalInfo) {
            is TaxAdditionalInfo -> info.taxes[0].details
            is PenaltyAdditionalInfo -> info.penalties[0].details
            else -> null
        }
        detailsSelected?.let {
            serviceBalance?.let { serviceBalance ->
                findNavController().navigate(
                    R.id.open_details,
                    ComplexPaymentDetailsFragment.bundle(it, serviceBalance)
                )
            }
        }
    }

    private fun getBalanceFromEdit(): Double {
        return if (isAmountEditable()) {
            // Text that is not a number counts as 0.0.
            binding.payAmount.text.toString().toDoubleOrNull() ?: 0.0
        } else {
            // Non-editable payments always use the service balance, whatever the field shows.
            serviceBalance?.balance ?: 0.0
        }
    }

    private fun preparePayment() {
        paymentsAnalytics.clickSend()
        val isSuccess = validateBalance()
        binding.btnContinue.isEnabled = isSuccess
        // Writes the current amount into the passed-in template before validation is acted on, so
        // the template carries it even when the request is not sent.
        template?.amount = getBalanceFromEdit()

        if (isSuccess) {
            // Runs only when validateBalance returned true, which also means sourceProduct is not
            // null.
            viewModel.preparePayment(
                serviceId = service.id,
                serviceFields = service.serviceFields,
                product = sourceProduct!!,
                amount = getBalanceFromEdit(),
                additionalInfo = additionalInfo,
                template = template
            )
        }
    }

    /**
     * Returns false for empty text or a missing source, and then leaves balanceError as it was.
     * Otherwise the product check includes the bonus balance only while useBonus is on, and the
     * error is shown exactly when that check fails.
     */
    private fun validateBalance(): Boolean {
        if (isInputFieldEmpty()) {
            return false
        }

        return sourceProduct?.let {
            val bonus = if (viewModel.useBonus) BigDecimal.valueOf(bonusBalance) else null
            val isValid = ProductsUtils.validateBalance(
                product = it,
                amount = getBalanceFromEdit(),
                bonusAmount = bonus
            )
            binding.balanceError.showOrHide(!isValid)
            isValid
        } ?: false
    }

    private fun isInputFieldEmpty(): Boolean {
        // Checks the raw text only, so whitespace or non-numeric text passes here and gets parsed
        // later.
        return binding.payAmount.text.toString().isEmpty()
    }

    private fun handlePrepareResult(resource: Resource<PreparePaymentResult>) {
        // The loader is visible only while the result is Loading. Success and Error both hide it
        // before being handled.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onPrepareSuccess(resource.data)
            is Resource.Error -> showError(resource.exception)
            is Resource.Loading -> {}
        }
    }

    private fun onPrepareSuccess(confirmation: PreparePaymentResult) {
        // A payment started from a template is confirmed as a template payment, and any other as a
        // complex one.
        val serviceType = template?.let { ServiceType.TEMPLATE } ?: ServiceType.COMPLEX
        val bundle = ConfirmPaymentFragment.bundle(
            paymentConfirmation = confirmation,
            serviceType = serviceType,
            service = service,
            sourceProduct = sourceProduct!!,
            additionalInfo = additionalInfo
        )
        findNavController().navigate(R.id.open_new_confirm_payment_action, bundle)
    }

    private fun showSourceProducts() {
        // The current source's IBAN is passed as productId to the sheet. With no source yet, that
        // value comes from getIban on null.
        BottomSheetFragment.instanceForPayments(
            tag = tag,
            productId = sourceProduct.getIban()
        ).apply {
            show(this@PayComplexServiceFragment.childFragmentManager, this@PayComplexServiceFragment.tag)
            setBottomSheetListener(listener = this@PayComplexServiceFragment)
        }
    }

    /**
     * If this screen has nothing to pop in its navigation graph, the activity's back handling runs
     * instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (
            !findNavController().popBackStack()
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResultBottomSheet(product: Any, resultTag: String?) {
        when (product) {
            is PaymentCard -> {
                viewModel.onProductSelected(product.productId)
            }
            is PaymentProduct -> {
                viewModel.onProductSelected(product.productId)
            }
        }
    }

    /**
     * Opens the add-card screen when the sheet asks for a new product.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_add_card)
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_NOTIFICATON,
            negativeButtonListener = {
                context?.let {
                    // Payments opens on its history tab when a product id was passed, and on
                    // creation when there is no template.
                    it.openPayments(
                        isHistoryTabInitial = productId != null,
                        needToRefreshTab = false,
                        needUpdateProduct = false,
                        backToCreate = template == null
                    )
                }
            }
        )
    }

    companion object {

        private const val ARG_ADDITIONAL_INFO = "arg_additional_info"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_SERVICE = "arg_service"
        private const val ARG_BALANCE = "arg_balance"
        private const val ARG_TEMPLATE = "arg_template"
        private const val ARG_SERVICE_TYPE = "arg_service_type"
        private const val REQUEST_CODE_NOTIFICATON = "REQUEST_CODE_NOTIFICATON"
        /**
         * Used when the minimum bonus limit fails to load: the bonus balance must be greater than
         * the limit for the switch to stay on.
         */
        private val MIN_REQUIRED_BONUS = BigDecimal.valueOf(100)

        /**
         * Builds the arguments this fragment reads. The stored service type is TEMPLATE when a
         * template is given, and COMPLEX otherwise, the same rule onPrepareSuccess uses.
         */
        fun bundle(
            service: Service,
            balance: ServiceAccountBalance?,
            additionalInfo: AdditionalInfo,
            template: PaymentTemplateWithDetailsV2DTO? = null,
            productId: String? = null
        ) = bundleOf(
            ARG_SERVICE to service,
            ARG_BALANCE to balance,
            ARG_ADDITIONAL_INFO to additionalInfo,
            ARG_TEMPLATE to template,
            ARG_PRODUCT_ID to productId,
            ARG_SERVICE_TYPE to if (template != null) ServiceType.TEMPLATE else ServiceType.COMPLEX
        )
    }
}
