/*
 * Collects the inputs for paying one service and sends the payment to be prepared. Service fields
 * are drawn by a composite adapter whose edits and picker requests go to ServiceInputViewModel.
 * The amount, bonus switch, payment source and pay click go to PayServiceViewModel. Both view
 * models are built from the fragment arguments. Their results come back as Resource LiveData, and
 * observeViewModel routes them to handlers that toggle the loader, show errors or navigate.
 * onViewCreated wires listeners, views and observers before it asks for the bonus balance, so the
 * bonus section is set up only when that balance arrives.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import java.math.BigDecimal
import kotlin.math.abs
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.FragmentMutableArgumentDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.formatWithoutDecimal
import kz.calsavo.app.core.extension.getCardDescription
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.iban
import kz.calsavo.app.core.extension.lazyArg
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.CardHolderTextWatcher
import kz.calsavo.app.core.platform.CardNumberWatcher
import kz.calsavo.app.core.platform.ContactRequestFragment
import kz.calsavo.app.core.platform.ExpireDateWatcher
import kz.calsavo.app.core.platform.SingleDatePickerHelper
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPayServiceBinding
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.legacyConfirmation.LegacyConfirmPaymentFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceDateTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputPhoneTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputSimpleTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceInputTypeAltyAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceMonthOfYearTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter.ServiceSelectTypeAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.MinMaxAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitState
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.MonthYearPickerDialog
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServicesFragment
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Value returned by getSourcePaymentSystemImageSource when a payment system has no drawable.
 * updateSourceView checks for it before calling setImageResource.
 */
private const val NO_RESOURCE = -1

/**
 * The BottomSheetListener callbacks receive the source product picked or added in the bottom
 * sheet. onMonthYearDateSet receives the month and year chosen in MonthYearPickerDialog.
 * onContactSelected receives the number picked through pickContact.
 */
class PayServiceFragment : ContactRequestFragment(R.layout.fragment_pay_service), BottomSheetListener,
    MonthYearPickerDialog.OnDateSetListener {

    internal val binding by viewBindingFragment(FragmentPayServiceBinding::bind)
    private val paymentsAnalytics by inject<PaymentsAnalytics>()
    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()
    /**
     * The service is passed as a creation parameter. Replacing the service field later does not
     * rebuild this view model.
     */
    private val serviceInputViewModel: ServiceInputViewModel by viewModel {
        parametersOf(
            service
        )
    }
    /**
     * Also built from the arguments. When the mobile provider service is replaced, it is told
     * through onServiceChanged rather than rebuilt.
     */
    internal val payServiceViewModel: PayServiceViewModel by viewModel {
        parametersOf(
            service,
            template,
            productId
        )
    }
    /**
     * Lazy because requireActivity only works once the fragment is attached. It is first used in
     * onResume.
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val productId by lazyArg<String?>(ARG_PRODUCT_ID)
    /**
     * Unlike the other arguments this one is reassigned, by changeMobileProviderService after a
     * provider lookup succeeds.
     */
    private var service: Service by FragmentMutableArgumentDelegate(ARG_SERVICE)
    private val serviceBalance by lazyArg<ServiceAccountBalance?>(
        ARG_SERVICE_BALANCE
    )
    /**
     * Not passed in by callers; bundle derives it from the template and balance. TEMPLATE turns on
     * the settings menu action, the template-only back behaviour, sum analytics and the
     * edit-template navigation.
     */
    private val serviceType by lazyArg<ServiceType>(
        ARG_SERVICE_TYPE
    )
    private val template by lazyArg<PaymentTemplateWithDetailsV2DTO?>(
        ARG_TEMPLATE
    )
    private val isFromDeepLink by lazyArg<Boolean>(ARG_IS_FROM_DEEPLINK)

    private val datePicker by lazy {
        SingleDatePickerHelper(requireContext(), serviceInputViewModel)
    }

    private val forteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Each delegate forwards edits and clicks to serviceInputViewModel, and the picker requests
     * come back as the events observed in observeViewModel. currentList is later read as the
     * entered field values for onPayClicked and navigateToConfirmation.
     */
    private val adapter: CompositeAdapter<ServiceField> by lazy {
        CompositeAdapter(
            ServiceInputSimpleTypeAdapterDelegate(
                ServiceInputTypeAltyAdapterDelegate(),
                serviceInputViewModel::onInputChanged
            ),
            ServiceInputPhoneTypeAdapterDelegate(
                ServiceInputTypeAdapterDelegate(true),
                serviceInputViewModel::onInputChanged,
                serviceInputViewModel::onSelectContactClicked
            ),
            ServiceDateTypeAdapterDelegate { viewId -> serviceInputViewModel.onSelectDateClicked(viewId) },
            ServiceSelectTypeAdapterDelegate({ viewId ->
                serviceInputViewModel.onDictionaryClicked(viewId)
            }, true),
            ServiceMonthOfYearTypeAdapterDelegate { viewId ->
                serviceInputViewModel.onSelectMonthYearDateClicked(viewId)
            }
        )
    }

    /**
     * The amount is null when the text does not parse as a number. The bonus split is recalculated
     * only while the bonus switch is on.
     */
    private val amountTextWatcher by lazy {
        AmountTextWatcher { amount ->
            checkAmountLimit(amount)
            showAmountToPayInButton(amount)
            if (binding.bonusPaymentLayout.bonusSwitch.isChecked) calculateAmounts()
        }
    }
    /**
     * A null amount, for example from an emptied field, is skipped, so equivalentAmountInput keeps
     * its previous value.
     */
    private val equivalentAmountTextWatcher by lazy {
        AmountTextWatcher { amount -> amount?.let { payServiceViewModel.equivalentAmountInput = it } }
    }

    /**
     * Set only from onResultBottomSheet. Its iban marks the current choice when the picker opens
     * again.
     */
    private var sourceProduct: PaymentProduct? = null
    /**
     * Stays 0.0 until handleBonusBalance receives a successful result.
     */
    private var bonusBalance = 0.0

    /**
     * Paired with onPause. The white status bar colour applies only while this screen is resumed,
     * and the original colour is restored when it leaves.
     */
    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(
            R.color.color_toolbar_white
        )
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view, savedInstanceState
        )
        // FLAG_SECURE is set on the activity window, so it covers the whole activity and is not
        // cleared when this fragment goes away.
        val isScreenshotDisabled = ForteApplication.isBlockScreenshot()
        if (isScreenshotDisabled) {
            requireActivity().window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Listeners go first. The template amount set in initView then passes through
        // amountTextWatcher, and the observers are registered before getBonusBalance can emit.
        binding.initListeners()
        initView()
        observeViewModel()
        handleAlertListeners()
        payServiceViewModel.getBonusBalance()
    }

    /**
     * useBonus is copied from the switch's initial state. The switch's own listener is attached
     * only later, in initBonusPaymentLayout.
     */
    private fun initView() = binding.run {
        toolbarLayout.title = service.name
        recyclerView.adapter = adapter
        updateServiceAccountBalanceViews()

        initAmountView(service.amountEditable)

        if (AuthState.isAuthorized()) initL3Views() else initL0Views()

        payServiceViewModel.useBonus = binding.bonusPaymentLayout.bonusSwitch.isChecked
    }

    /**
     * For a fixed amount, the amount comes from serviceBalance. A balance of 5000.0 is shown
     * through Balance(5000.0, "KZT") and also placed in the pay button. The limit check runs even
     * when that balance is null.
     */
    private fun FragmentPayServiceBinding.initAmountView(editable: Boolean) {
        if (editable) {
            amountLayout.root.show()
            nonEditableAmountLayout.hide()
        } else {
            amountLayout.root.hide()
            nonEditableAmountLayout.show()
            checkAmountLimit(serviceBalance?.balance)
            serviceBalance?.balance?.let { balance ->
                nonEditableAmount.text = Balance(balance, "KZT").toString()
                showAmountToPayInButton(balance)
            }
        }
    }

    /**
     * Shows the absolute value. A balance of -1500.0 is shown as 1500 under the overpayment label,
     * and 0 or more uses the account balance label. Without a balance the layout keeps its default
     * visibility.
     */
    private fun FragmentPayServiceBinding.updateServiceAccountBalanceViews() {
        if (serviceBalance != null && serviceBalance?.balance != null) {
            accountBalanceLayout.show()

            val balance = serviceBalance!!.balance
            accountBalance.text = Balance(abs(balance!!), "KZT").toString()
            if (balance >= 0) {
                accountBalanceLabel.text = getString(R.string.account_balance)
            } else {
                accountBalanceLabel.text = getString(R.string.overpayment)
            }
        }
    }

    /**
     * Authorized users choose a payment source here. A template also enables the settings action
     * and prefills the amount, and that setText runs amountTextWatcher because the listeners are
     * already attached.
     */
    private fun FragmentPayServiceBinding.initL3Views() {
        l0layout.hide()
        sourceLayout.show()
        amountLayout.clearAmount.show()
        template?.let {
            toolbarLayout.menu.findItem(R.id.action_settings).isVisible = true
            amountLayout.editTextAmount.setText(it.amount.toString())
        }
    }

    private fun FragmentPayServiceBinding.initL0Views() {
        l0layout.show()
        sourceLayout.hide()
    }

    /**
     * Runs on every successful bonus balance result. Each run overwrites the subtitle and replaces
     * the switch listener.
     */
    private fun FragmentPayServiceBinding.initBonusPaymentLayout() {
        with(bonusPaymentLayout) {
            root.showOrHide(true)
            bonusPaymentSubtitle.text =
                getString(R.string.bonuses_accumulated_value, bonusBalance.toString())
            bonusSwitch.setOnCheckedChangeListener { _, isChecked ->
                onBonusPaymentSwitch(isChecked)
            }
        }
    }

    private fun FragmentPayServiceBinding.initListeners() {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        payButton.setSafeOnClickListener { onPayButtonClicked() }
        toolbarLayout.setOnMenuItemClickListener { menuItem ->
            onToolbarMenuItemClicked(menuItem)
        }
        sourceProductLayout.setSafeOnClickListener {
            payServiceViewModel.onPaymentSourceClicked()
        }
        sourceDefault.setSafeOnClickListener {
            payServiceViewModel.onPaymentSourceClicked()
        }
        amountLayout.editTextAmount.addTextChangedListener(amountTextWatcher)
        amountLayout.editTextEquivalentAmount.addTextChangedListener(equivalentAmountTextWatcher)
        amountLayout.clearAmount.setSafeOnClickListener {
            amountLayout.editTextAmount.setText("")
        }
        expirationDateInput.addTextChangedListener(ExpireDateWatcher())
        cardHolderName.addTextChangedListener(CardHolderTextWatcher())
        cardNumber.addTextChangedListener(CardNumberWatcher {})
    }

    /**
     * The settings item is consumed (returns true) even outside template mode, where it does
     * nothing.
     */
    private fun onToolbarMenuItemClicked(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.action_settings -> {
            if (serviceType == ServiceType.TEMPLATE) {
                template?.let { payServiceViewModel.onEditTemplateClicked(it.id) }
            }
            true
        }
        else -> false
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so no handler touches binding after
     * onDestroyView.
     */
    private fun observeViewModel() = with(serviceInputViewModel) {
        serviceFields.observe(
            viewLifecycleOwner, adapter::submitList
        )
        selectContactEvent.observe(
            viewLifecycleOwner, Observer { pickContact() }
        )
        selectDateEvent.observe(
            viewLifecycleOwner, Observer { datePicker.show() }
        )
        selectDictionaryItemEvent.observe(
            viewLifecycleOwner,
            Observer { (serviceField, values) -> showSelectorDialog(serviceField, values) })
        changeService.observe(
            viewLifecycleOwner, ::handleChangeServiceResult
        )
        // The fragment implements the dialog's OnDateSetListener, and onMonthYearDateSet forwards
        // the chosen value.
        selectMonthYearDateEvent.observe(
            viewLifecycleOwner
        ) { MonthYearPickerDialog().show(childFragmentManager, null) }
        with(payServiceViewModel) {
            checkPaymentAmountLimit.observe(
                viewLifecycleOwner, ::handlePaymentAmountLimit
            )
            syncRegularPayments.observe(
                viewLifecycleOwner, ::handleRegularPayment
            )
            preparePaymentEvent.observe(
                viewLifecycleOwner, ::handlePreparePaymentEvent
            )
            syncProductsEvent.observe(
                viewLifecycleOwner, ::handleProductsSyncEvent
            )
            updateAmount.observe(
                viewLifecycleOwner, ::handleUpdatedAmount
            )
            updateEquivalentAmount.observe(
                viewLifecycleOwner, ::handleUpdatedEquivalentAmount
            )
            updateSourceWithRate.observe(viewLifecycleOwner, ::handleUpdatedSource)
            getMinMaxAmountEvent.observe(viewLifecycleOwner, ::handleMinMaxAmountLimit)
            bonusBalance.observe(
                viewLifecycleOwner
            ) { resource -> handleBonusBalance(resource) }
        }
    }

    /**
     * Any state other than Loading hides the loader. This holds for all handlers that use this
     * pattern. On Success the view model learns of the new service before the adapter list is
     * replaced.
     */
    private fun handleChangeServiceResult(resource: Resource<Service>) {
        (resource is Resource.Loading).also(::setLoadingState)
        if (resource is Resource.Error) {
            showSelectMobileServiceDialog()
        } else if (resource is Resource.Success) {
            payServiceViewModel.onServiceChanged(resource.data)
            changeMobileProviderService(resource.data)
        }
    }

    /**
     * Does not touch the loader. States other than the three listed map to null, and setLimitError
     * then hides the limit error. The min and max texts are refreshed either way.
     */
    private fun handlePaymentAmountLimit(resource: Resource<PaymentAmountLimitResult>) {
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val message = when (resource.data.limitState) {
                PaymentAmountLimitState.DAY_AMOUNT_LIMIT_EXCEEDED -> getString(R.string.exceed_max_amount_in_current_day)
                PaymentAmountLimitState.LESS_THAN_MIN -> getString(R.string.less_than_min_allowable)
                PaymentAmountLimitState.GREATER_THAN_MAX -> getString(R.string.greater_than_max_allowable)
                else -> null
            }
            setMinMaxLimit(
                resource.data.minAmount,
                resource.data.maxAmount,
                resource.data.minBonusAmount
            )
            setLimitError(message)
        }
    }

    /**
     * The products are synced first, and only a successful sync opens the source picker.
     */
    private fun handleProductsSyncEvent(resource: Resource<Unit>) {
        (resource is Resource.Loading).also(::setLoadingState)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            showProductsPickerBottomSheet()
        }
    }

    /**
     * Tagged with this fragment's tag. The current source iban is passed so the sheet can mark it,
     * and the listener is attached right after show.
     */
    private fun showProductsPickerBottomSheet() = with(childFragmentManager) {
        BottomSheetFragment.instanceForPayments(
            this@PayServiceFragment.tag, sourceProduct?.iban
        ).also {
            it.show(this, this@PayServiceFragment.tag)
            it.setBottomSheetListener(this@PayServiceFragment)
        }
    }

    /**
     * After regular payments sync, template mode moves on to editing the template. Other service
     * types only drop the loader.
     */
    private fun handleRegularPayment(resource: Resource<Unit>) {
        (resource is Resource.Loading).also(::setLoadingState)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success && serviceType == ServiceType.TEMPLATE) {
            template?.let(::navigateToEditPaymentTemplate)
        }
    }

    /**
     * A when expression takes the first branch that matches, so NotEnoughBalanceException shows
     * the inline balance error before the general ValidationException case is tried. Validation
     * failures and a missing source both produce the same toast.
     */
    private fun handlePreparePaymentEvent(resource: Resource<PayServiceViewModel.PreparePaymentResultData>) {
        (resource is Resource.Loading).also(::setLoadingState)
        if (resource is Resource.Error) {
            when (resource.exception) {
                is ValidationException.NotEnoughBalanceException -> {
                    binding.balanceError.visibility = View.VISIBLE
                }
                is ValidationException,
                is MissingPaymentSourceException -> {
                    showMessage(R.string.fill_all_fields)
                }
                else -> {
                    showError(resource.exception)
                }
            }
        } else if (resource is Resource.Success) {
            navigateToConfirmation(resource.data.result, resource.data.product)
        }
    }

    /**
     * Passes the adapter's current list, which holds the field values as entered.
     */
    private fun onPayButtonClicked() {
        paymentsAnalytics.clickSend()
        payServiceViewModel.onPayClicked(adapter.currentList)
    }

    override fun onContactSelected(phoneNumber: String) {
        serviceInputViewModel.onContactSelected(phoneNumber)
    }

    /**
     * The loader is hidden before super so it does not stay on screen once the view is gone.
     */
    override fun onDestroyView() {
        forteLoaderDialog.hide()
        super.onDestroyView()
    }

    /**
     * Only records the choice locally. The view model's response arrives through
     * updateSourceWithRate.
     */
    override fun onResultBottomSheet(
        product: Any, tag: String?
    ) {
        // PaymentCard is checked first, then PaymentProduct. Any other type is ignored and leaves
        // sourceProduct unchanged.
        if (product is PaymentCard) {
            payServiceViewModel.onPaymentProductUpdated(product)
            sourceProduct = product
        } else if (product is PaymentProduct) {
            payServiceViewModel.onPaymentProductUpdated(product)
            sourceProduct = product
        }
    }

    /**
     * Observes with the fragment as owner, not the view, so the result can arrive after returning
     * from the add-card screen. The observer removes itself after the first value, so only one
     * product is taken.
     */
    override fun addProduct(
        resultTag: String?
    ) {
        findNavController().navigate(R.id.open_add_card)

        sharedViewModel.savedSourceProduct.observe(this) {
            payServiceViewModel.onPaymentProductUpdated(it.first, it.second)
            sharedViewModel.savedSourceProduct.removeObservers(this)
        }
    }

    /**
     * Template mode closes the whole activity, and a deep link opens the payments screen.
     * Otherwise navigateUp is tried, and the activity finishes when there is nothing to pop.
     */
    override fun handleBackPress() {
        super.handleBackPress()

        if (serviceType == ServiceType.TEMPLATE) {
            activity?.finish()
        } else if (isFromDeepLink) {
            requireContext().openPayments(false, needToRefreshTab = true)
        } else if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    /**
     * One result drives three updates: the source card view, the exchange rate row and the
     * currency icons.
     */
    private fun handleUpdatedSource(resource: Resource<PayServiceViewModel.UpdatedProductResult>) {
        (resource is Resource.Loading).also(::setLoadingState)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val (product, alias, rate) = resource.data

            updateSourceView(product, alias)
            updateRate(rate)
            updateCurrencyIcons(product)
        }
    }

    /**
     * Swaps the default source placeholder for the chosen product's name, balance, description,
     * logo and payment system icon.
     */
    private fun updateSourceView(
        product: PaymentProduct,
        alias: String?
    ) = binding.run {
        sourceProductLayout.show()
        sourceDefault.hide()
        sourceCardNameAndBalance.text = product.getNameAndBalance(alias.orEmpty())
        sourceCardNumber.text = product.getCardDescription()
        sourceAva.load(product.logo)
        val source = getSourcePaymentSystemImageSource(product.getPaymentSystem())
        // NO_RESOURCE marks a payment system with no icon. balanceError is cleared only when an
        // icon is found.
        if (source == NO_RESOURCE) sourcePaymentSystem.hide() else {
            sourcePaymentSystem.setImageResource(source)
            balanceError.hide()
        }
    }

    /**
     * Only VISA and MASTER_CARD have icons. Every other system maps to NO_RESOURCE.
     */
    private fun getSourcePaymentSystemImageSource(system: PaymentSystem) = when (system) {
        PaymentSystem.VISA -> R.drawable.ic_visa
        PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
        else -> NO_RESOURCE
    }

    /**
     * Compares as numbers, so "100" and the text "100.0" count as equal and the field is left as
     * it is. The same happens when both are null or neither parses.
     */
    private fun handleUpdatedAmount(result: String?) = binding.run {
        if (result?.toDoubleOrNull() == amountLayout.editTextAmount.text.toString().toDoubleOrNull()) return@run
        // The watcher is removed around the programmatic setText. Otherwise the change would run
        // checkAmountLimit and amountInput again and feed the value back into the view model.
        amountLayout.editTextAmount.removeTextChangedListener(amountTextWatcher)
        amountLayout.editTextAmount.setText(result)
        amountLayout.editTextAmount.addTextChangedListener(amountTextWatcher)
    }

    /**
     * Unlike the amount field, this one is rewritten on every emission, with no equality check.
     */
    private fun handleUpdatedEquivalentAmount(result: String?) = binding.run {
        amountLayout.editTextEquivalentAmount.removeTextChangedListener(equivalentAmountTextWatcher)
        amountLayout.editTextEquivalentAmount.setText(result)
        amountLayout.editTextEquivalentAmount.addTextChangedListener(equivalentAmountTextWatcher)
    }

    /**
     * On error the bonus minimum text falls back to MIN_REQUIRED_BONUS. The min and max limit
     * texts are left as they were.
     */
    private fun handleMinMaxAmountLimit(resource: Resource<MinMaxAmountLimitResult>) {
        if (resource is Resource.Success) {
            val (minAmount, maxAmount, minBonusAmount) = resource.data
            setMinMaxLimit(minAmount, maxAmount, minBonusAmount)
        } else if (resource is Resource.Error) {
            binding.bonusPaymentLayout.bonusMinLimitError.text =
                getString(R.string.bonus_min_limit_pay, MIN_REQUIRED_BONUS)
            Timber.e(resource.exception, "Failed to load min max amount limit")
        }
    }

    /**
     * A success stores the balance before initBonusPaymentLayout reads it for the subtitle.
     */
    private fun handleBonusBalance(resource: Resource<Balance>) {
        if (resource is Resource.Success) {
            bonusBalance = resource.data.amount
            binding.initBonusPaymentLayout()
        } else if (resource is Resource.Error) {
            showError(resource.exception)
            Timber.e(resource.exception, "Failed to load bonus balance")
        }
    }

    /**
     * An equivalent of "KZT" returns early and leaves the earlier rate text and visibility as they
     * were. A null rate clears textRate and hides the equivalent row.
     */
    private fun updateRate(rate: CurrencyRateResult?) = binding.amountLayout.run {
        if (rate?.equivalent == "KZT") return@run
        textRate.text = rate?.equivalent
        layoutEquivalentAmount.visibility = if (rate != null) View.VISIBLE else View.GONE
    }

    /**
     * The source icon follows the product's currency, while the equivalent icon is always tenge.
     */
    private fun updateCurrencyIcons(product: PaymentProduct) = binding.run {
        val currency = Currency.findByCurrency(product.getCurrency())

        amountLayout.sourceCurrencyImage.setImageResource(currency.drawable)
        amountLayout.equivalentCurrencyImage.setImageResource(R.drawable.ic_exchange_tenge)
    }

    /**
     * Reassigns the argument-backed service and shows the new service's fields. Values typed in
     * the old fields are not carried over.
     */
    private fun changeMobileProviderService(newService: Service) {
        service = newService
        adapter.submitList(newService.serviceFields)
    }

    private fun showMessage(@StringRes message: Int) = Toast.makeText(
        requireContext(), message, Toast.LENGTH_LONG
    ).show()

    /**
     * Called from amountTextWatcher and from initAmountView. In template mode enterSum is logged
     * on every call, which includes each edit of the amount.
     */
    internal fun checkAmountLimit(amount: Double?) = binding.run {
        // The clear button shows only for text that parsed to an amount. A null amount skips
        // amountInput, so the view model keeps the last valid value.
        amountLayout.clearAmount.showOrHide(amount != null)
        if (amount != null) {
            payServiceViewModel.amountInput = amount
            balanceError.hide()
        } else {
            limitError.hide()
        }
        if (serviceType == ServiceType.TEMPLATE) paymentsAnalytics.enterSum()
    }

    /**
     * A null or blank message hides the error block. The text is still assigned.
     */
    private fun setLimitError(message: String?) = binding.run {
        limitError.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
        errorText.text = message
    }

    /**
     * The block is hidden only when both limits are null. When just one is null, its text keeps
     * the value from an earlier call. The bonus minimum text is always rewritten.
     */
    private fun setMinMaxLimit(
        minAmount: BigDecimal?, maxAmount: BigDecimal?, minRequiredBonuses: BigDecimal
    ) = binding.run {
        binding.minMaxLimit.visibility = if (minAmount == null && maxAmount == null) View.GONE else View.VISIBLE
        if (maxAmount != null) {
            maxLimitText.text = getString(
                R.string.max_amount, Balance(maxAmount.toDouble(), "KZT").formatWithoutDecimal()
            )
        }
        if (minAmount != null) {
            minLimitText.text = getString(
                R.string.min_amount, Balance(minAmount.toDouble(), "KZT").formatWithoutDecimal()
            )
        }
        bonusPaymentLayout.bonusMinLimitError.text =
            getString(R.string.bonus_min_limit_pay, minRequiredBonuses.formatWithoutDecimal())
    }

    /**
     * Above the minimum, the switch state is stored in useBonus. Turning it on recalculates and
     * shows the split, and turning it off hides the total.
     */
    private fun onBonusPaymentSwitch(isChecked: Boolean) = binding.run {
        bonusPaymentLayout.run {
            // MIN_REQUIRED_BONUS is a String and is compared as a double. A balance of exactly 100
            // is also rejected. Unchecking here refires the listener with false, which lands in
            // this same branch and causes no further change. useBonus is not set, so the
            // view model keeps its earlier value.
            if (bonusBalance <= MIN_REQUIRED_BONUS.toDouble()) {
                bonusSwitch.isChecked = false
                bonusMinLimitError.showOrHide(true)
                fullScrollDown()
            } else {
                payServiceViewModel.useBonus = isChecked
                if (!isChecked) totalPaymentWithBonus.showOrHide(false) else {
                    calculateAmounts()
                    totalPaymentWithBonus.showOrHide(true)
                    fullScrollDown()
                }
            }
        }
    }

    /**
     * BigDecimal.valueOf avoids binary rounding in the subtraction. With an amount of 1000.0 and a
     * bonus of 300.0, the card part is "700.0" plus 300.0 in bonuses. With an amount of 200.0 and
     * a bonus of 300.0, only the bonus part shows, as 200.0.
     */
    internal fun calculateAmounts() = binding.run {
        bonusPaymentLayout.run {
            val amountToPay = getAmountFromView()
            if (bonusBalance <= amountToPay) {
                val bigDecimalPaymentSum: BigDecimal = BigDecimal.valueOf(amountToPay)
                val bigDecimalBonusBalance: BigDecimal = BigDecimal.valueOf(bonusBalance)
                val cardMoneyAmountResult: BigDecimal =
                    bigDecimalPaymentSum.subtract(bigDecimalBonusBalance)

                cardMoneyAmount.text = getString(
                    R.string.amount_currency, cardMoneyAmountResult.toPlainString(), Currency.KZT.symbol
                )

                cardMoneyAmount.showOrHide(true)
                plus.showOrHide(true)
                bonusAmount.text = bonusBalance.toString()
            } else {
                cardMoneyAmount.showOrHide(false)
                plus.showOrHide(false)
                bonusAmount.text = amountToPay.toString()
            }
        }
    }

    /**
     * Posted so the scroll runs after layout has measured the views that were just shown.
     */
    private fun FragmentPayServiceBinding.fullScrollDown() {
        scrollView.apply {
            post {
                fullScroll(View.FOCUS_DOWN)
                isSmoothScrollingEnabled = true
            }
        }
    }

    /**
     * If the visible text does not parse as a Double, for example when it is empty, the amount
     * falls back to the service balance, then to 0.0.
     */
    private fun getAmountFromView(): Double {
        val defaultAmount = serviceBalance?.balance ?: 0.0
        val inputAmount = if (service.amountEditable)
            binding.amountLayout.editTextAmount.text.toString().toDoubleOrNull() else
            binding.nonEditableAmount.text.toString().toDoubleOrNull()
        return inputAmount ?: defaultAmount
    }

    /**
     * A null sum is shown as 0.0 in the button label.
     */
    internal fun showAmountToPayInButton(sum: Double?) = binding.run {
        val amount = sum ?: 0.0
        payButton.text = getString(R.string.pay_with_money_value, amount)
    }

    /**
     * Does nothing when detached. The button presses are delivered by request code through the
     * listeners subscribed in handleAlertListeners on the same parentFragmentManager.
     */
    private fun showSelectMobileServiceDialog() = context?.let {
        ForteAlertDialog.Companion.Builder(
            context = it,
            fragmentManager = parentFragmentManager,
            requestCode = REQUEST_CODE_SELECT_MOBILE_DEVICE_DIALOG
        )
            .setTitle(R.string.mobile_provider_not_found_title)
            .setDescription(R.string.mobile_provider_not_found_desc)
            .setPositiveButton(R.string.go_to)
            .setNegativeButton(R.string.cancel).show()
    }

    /**
     * Sends the chosen string itself, found by index in serviceFieldValues. Cancel only closes the
     * dialog.
     */
    private fun showSelectorDialog(
        serviceField: ServiceField, serviceFieldValues: List<String>
    ) {
        AlertDialog.Builder(
            requireContext(), R.style.Dialog_Alert
        ).setTitle(serviceField.placeholder)
            .setItems(serviceFieldValues.toTypedArray()) { _, which ->
                serviceInputViewModel.onDictionaryItemSelected(serviceFieldValues[which])
            }.setNegativeButton(getString(R.string.cancel)) { _, _ -> }.show()
    }

    /**
     * Sends a copy of the service whose fields are the adapter's current list, so the confirmation
     * screen sees the entered values.
     */
    private fun navigateToConfirmation(
        confirmation: PreparePaymentResult, product: PaymentProduct
    ) = findNavController().navigate(
        R.id.open_confirm_payment_action, LegacyConfirmPaymentFragment.bundle(
            confirmation, serviceType, service.copy(
                serviceFields = adapter.currentList
            ), product
        )
    )

    private fun navigateToEditPaymentTemplate(template: PaymentTemplateWithDetailsV2DTO) =
        findNavController().navigate(
            R.id.open_edit_template,
            EditPaymentTemplateFragment.bundle(
                template.inputs, template
            )
        )

    /**
     * Opens the services of the current service's category. It is reached from the positive button
     * of the provider-not-found dialog.
     */
    private fun navigateToMobileServices() = findNavController().navigate(
        R.id.open_category_services_action,
        ServicesFragment.bundle(service.serviceCategory)
    )

    private fun setLoadingState(loading: Boolean) = forteLoaderDialog.showOrHide(loading)

    /**
     * ARG_IS_FROM_DEEPLINK is public, while the other keys are private and are filled only through
     * bundle.
     */
    companion object {
        const val ARG_IS_FROM_DEEPLINK = "arg_is_from_deeplink"

        private const val ARG_SERVICE = "arg_service"
        private const val ARG_TEMPLATE = "arg_service_payment_template"
        private const val ARG_SERVICE_BALANCE = "arg_service_balance"
        private const val ARG_SERVICE_TYPE = "arg_service_type"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        // Kept as a String because it is inserted into the bonus limit text. onBonusPaymentSwitch
        // parses it for its comparison.
        private const val MIN_REQUIRED_BONUS = "100"

        private const val REQUEST_CODE_SELECT_MOBILE_DEVICE_DIALOG =
            "REQUEST_CODE_SELECT_MOBILE_DEVICE_DIALOG"

        // The service type is not taken as a parameter. It is derived from template and balance,
        // so it always matches them.
        fun bundle(
            service: Service,
            template: PaymentTemplateWithDetailsV2DTO? = null,
            balance: ServiceAccountBalance? = null,
            productId: String? = null,
            isFromDeepLink: Boolean = false
        ) = bundleOf(
            ARG_SERVICE to service,
            ARG_TEMPLATE to template,
            ARG_SERVICE_BALANCE to balance,
            ARG_SERVICE_TYPE to getServiceType(template, balance),
            ARG_PRODUCT_ID to productId,
            ARG_IS_FROM_DEEPLINK to isFromDeepLink,
        )

        // A template takes priority. With both a template and a balance, the type is TEMPLATE.
        // Neither gives SIMPLE.
        private fun getServiceType(
            template: PaymentTemplateWithDetailsV2DTO?, balance: ServiceAccountBalance?
        ): ServiceType = when {
            template != null -> ServiceType.TEMPLATE
            balance != null -> ServiceType.AMOUNTABLE
            else -> ServiceType.SIMPLE
        }
    }

    /**
     * Zero-pads the month, so a monthOfYear of 3 becomes "03" and the value sent is "03.<year>".
     */
    override fun onMonthYearDateSet(year: Int, monthOfYear: Int) {
        val month = "%02d".format(monthOfYear)
        val selectedDate = "$month.$year"
        serviceInputViewModel.onMonthYearDateSet(selectedDate)
    }

    /**
     * Bound to the fragment's lifecycle. The positive button goes to the mobile services list, and
     * the negative one runs the normal back handling.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_SELECT_MOBILE_DEVICE_DIALOG,
            positiveButtonListener = {
                navigateToMobileServices()
            },
            negativeButtonListener = {
                handleBackPress()
            }
        )
    }
}
