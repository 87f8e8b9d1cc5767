/*
 * Shows one service payment: the service header, its amount and debt, a payment source and an
 * optional split of the amount between bonuses and money, then asks the view model to prepare the
 * payment and opens confirmation. onViewCreated lays out views according to which AdditionalInfo
 * subtype was passed, wires listeners based on that layout, subscribes to the view model's
 * LiveData and starts the bonus requests. The pay button's enabled state is recomputed by
 * validateBalance whenever the source, amount or bonus switch changes. That method reads the
 * shared state in sourceProduct, bonusBalance and viewModel.useBonus. A successful prepare result
 * navigates on; a products refresh opens a bottom sheet whose choice comes back through the
 * BottomSheetListener callbacks.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.math.BigDecimal
import kotlin.math.abs
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardDescription
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.lazyArg
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.formatWithoutDecimal
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPayComplexServiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.ContractsAdditionalInfo
import kz.calsavo.app.entity.payment.DisplayAdditionalInfo
import kz.calsavo.app.entity.payment.KikAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentAccount
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.TicketsType1AdditionalInfo
import kz.calsavo.app.ui.main.payments.makePayment.legacyConfirmation.LegacyConfirmPaymentFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.AdditionalInfoFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.details.ComplexPaymentDetailsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.MinMaxAmountLimitResult
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateFragment
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Left here until further instructions (*Remove when no longer is needed and fully migrated)
 */
@Deprecated(message = "Left here until further instructions (*Remove when no longer is needed and fully migrated)")
class LegacyPayComplexServiceFragment : BaseFragment(R.layout.fragment_pay_complex_service),
    BottomSheetListener {

    /**
     * Created in the fragment's lifecycle scope with the service argument, so the first access
     * also reads the service argument.
     */
    private val viewModel by lifecycleScope.viewModel<LegacyPayComplexServiceViewModel>(this) { parametersOf(service) }

    /**
     * The sourceProduct setter and all observers write through this binding, so they assume the
     * view exists when they run.
     */
    private val binding: FragmentPayComplexServiceBinding by viewBindingFragment()

    private val paymentsAnalytics: PaymentsAnalytics by inject()
    /**
     * Built on first use because it needs a context, which only exists once the fragment is
     * attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Being a fragment field, it outlives the view, so onViewCreated reuses it when the view is
     * rebuilt. The setter re-runs validation, so every source change updates the pay button.
     */
    private var sourceProduct: PaymentProduct? = null
        set(value) {
            field = value
            binding.pay.isEnabled = validateBalance()
        }
    /**
     * Stays 0.0 until a bonus balance arrives. It is the number compared against minRequiredBonus,
     * split off by calculateAmounts and passed to validation when bonuses are on.
     */
    private var bonusBalance: Double = 0.0
    /**
     * Starts at the 100 default, is replaced by the server limit on success and falls back to the
     * default again on error.
     */
    private var minRequiredBonus: BigDecimal = MIN_REQUIRED_BONUS

    /**
     * Activity-shared; addProduct watches its saved source product to learn about a card added on
     * another screen.
     */
    private val sharedViewModel by sharedViewModel<ProductsSharedViewModel>()
    /**
     * Each argument delegate reads the key written by bundle(); service and additionalInfo are
     * always set there, while the others may be null.
     */
    private val additionalInfo by lazyArg<AdditionalInfo>(ARG_ADDITIONAL_INFO)
    private val productId by lazyArg<String?>(ARG_PRODUCT_ID)
    private val service by lazyArg<Service>(ARG_SERVICE)
    private val serviceBalance by lazyArg<ServiceAccountBalance?>(ARG_BALANCE)
    private val template by lazyArg<PaymentTemplateWithDetailsV2DTO?>(ARG_TEMPLATE)

    /**
     * One watcher instance is attached either to editTextAmount or to the editable amount field,
     * depending on the layout. On every edit it re-checks validity, rewrites the button text and,
     * when bonuses are on, recomputes the bonus/money split.
     */
    private val amountTextWatcher by lazy {
        AmountTextWatcher { amount ->
            checkAmount(amount)
            showAmountToPayInButton(amount)
            if (viewModel.useBonus) calculateAmounts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // initListeners must run after initViews because it chooses click targets and text
        // watchers from the visibility initViews has just set.
        initListeners()
        subscribeToEvents()
        viewModel.makeBonusRequests()

        // Source precedence: the product kept from an earlier view, else the template's source,
        // else the productId argument, else the default account. If all are null, the default
        // source placeholder stays and validation keeps pay disabled.
        if (sourceProduct != null) {
            updateSourceViews(sourceProduct!!)
        } else {
            getProductFrom(template, productId)?.let {
                updateSourceViews(it)
            }
        }

        // The settings item opens template editing, so it only exists for template payments.
        binding.toolbarLayout.menu.findItem(R.id.action_settings).isVisible = template != null

        handleAlertListeners()

        // Copies the switch's initial state so validateBalance and the amount watcher agree with
        // what is displayed.
        viewModel.useBonus = binding.bonusPaymentLayout.bonusSwitch.isChecked
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The switch's saved state is restored after onViewCreated, so useBonus is synced again.
        viewModel.useBonus = binding.bonusPaymentLayout.bonusSwitch.isChecked
        // Validation depends on useBonus, so it is repeated after the restored switch state is
        // copied.
        binding.pay.isEnabled = validateBalance()
    }

    private fun subscribeToEvents() {
        // Loading shows the loader and Error hides it and reports. Success forwards the prepared
        // data to confirmation, and the non-null assertion on sourceProduct holds because
        // preparePayment only calls the view model after validateBalance, which is false without a
        // product.
        viewModel.preparePaymentLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> loader.showOrHide(true)
                is Resource.Error -> {
                    loader.showOrHide(false)
                    showError(resource.exception)
                }
                is Resource.Success -> {
                    loader.showOrHide(false)
                    // Mirrors the service type that bundle() derives: a template present means
                    // TEMPLATE, otherwise COMPLEX.
                    val type = if (template == null) ServiceType.COMPLEX else ServiceType.TEMPLATE
                    val bundle = LegacyConfirmPaymentFragment.bundle(
                        resource.data,
                        type,
                        service,
                        sourceProduct!!
                    )
                    findNavController().navigate(
                        R.id.open_confirm_payment_action,
                        bundle
                    )
                }
            }
        }
        // After the product list is refreshed, a bottom sheet opens with the current source's
        // IBAN. This fragment is its listener, so a pick returns through onResultBottomSheet and
        // an add request returns through addProduct.
        viewModel.refreshProductsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> loader.showOrHide(true)
                is Resource.Error -> {
                    loader.showOrHide(false)
                    showError(resource.exception)
                }
                is Resource.Success -> {
                    loader.showOrHide(false)
                    BottomSheetFragment.instanceForPayments(
                        tag,
                        sourceProduct.getIban()
                    ).apply {
                        // Shown in the child fragment manager, so the sheet's lifetime is tied to
                        // this fragment.
                        show(this@LegacyPayComplexServiceFragment.childFragmentManager, this@LegacyPayComplexServiceFragment.tag)
                        setBottomSheetListener(this@LegacyPayComplexServiceFragment)
                    }
                }
            }
        }
        viewModel.bonusBalanceLiveData.observe(viewLifecycleOwner, ::handleBonusBalance)
        viewModel.minRequiredBonusLimit.observe(viewLifecycleOwner, ::handleMinMaxLimit)
    }

    /**
     * Success stores the amount and only then builds the bonus layout, so the switch listener
     * never runs with the 0.0 placeholder. On Error the layout is not shown by this path, and
     * Loading is ignored.
     */
    private fun handleBonusBalance(balanceResource: Resource<Balance>) {
        when (balanceResource) {
            is Resource.Success -> {
                bonusBalance = balanceResource.data.amount
                initBonusPaymentLayout()
            }

            is Resource.Error -> {
                showError(balanceResource.exception)
                Timber.e(balanceResource.exception, "Failed to load bonus balance")
            }

            else -> {}
        }
    }

    /**
     * On success the limit values are applied to state and text. The min/max block is hidden only
     * when both limits are null, and each limit text is written only when that limit is present,
     * formatted as a KZT Balance.
     */
    private fun handleMinMaxLimit(limitResource: Resource<MinMaxAmountLimitResult>) {
        when (limitResource) {
            is Resource.Success -> {
                limitResource.data.let {
                    minRequiredBonus = it.minRequiredBonusAmountLimit
                    binding.bonusPaymentLayout.bonusMinLimitError.text =
                        getString(
                            R.string.bonus_min_limit_pay,
                            it.minRequiredBonusAmountLimit.formatWithoutDecimal()
                        )

                    binding.minMaxLimitLayout.visibility =
                        if (it.maxAmount == null && it.minAmount == null) View.GONE
                        else View.VISIBLE
                    if (it.minAmount != null) {
                        binding.minLimitText.text =
                            getString(
                                R.string.min_amount,
                                Balance(it.minAmount.toDouble(), "KZT").formatWithoutDecimal()
                            )
                    }
                    if (it.maxAmount != null) {
                        binding.maxLimitText.text =
                            getString(
                                R.string.max_amount,
                                Balance(it.maxAmount.toDouble(), "KZT").formatWithoutDecimal()
                            )
                    }
                }
            }

            is Resource.Error -> {
                // Falls back to the 100 default so the switch guard still has a threshold, and
                // drops the limits block entirely.
                minRequiredBonus = MIN_REQUIRED_BONUS
                binding.bonusPaymentLayout.bonusMinLimitError.text =
                    getString(
                        R.string.bonus_min_limit_pay,
                        MIN_REQUIRED_BONUS.formatWithoutDecimal()
                    )
                binding.minMaxLimitLayout.hide()
            }

            else -> {}
        }
    }

    /**
     * Reveals the bonus block and attaches the switch listener only now. The subtitle uses
     * Double.toString, so a balance of 1500 reads "1500.0".
     */
    private fun initBonusPaymentLayout() = with(binding.bonusPaymentLayout) {
        root.showOrHide(true)
        bonusPaymentSubtitle.text = getString(
            R.string.bonuses_accumulated_value,
            bonusBalance.toString()
        )

        bonusSwitch.setOnCheckedChangeListener { _, checked -> onBonusPaymentSwitch(checked) }
    }

    private fun onBonusPaymentSwitch(checked: Boolean): Unit = with(binding.bonusPaymentLayout) {
        // A bonus balance at or below the minimum bonus limit can never be switched on. The switch is forced back off,
        // the minimum-limit error is shown, and useBonus is left as it was. Forcing it off
        // re-enters this listener with false, which changes nothing and so stops.
        if (bonusBalance.toBigDecimal() <= minRequiredBonus) {
            bonusSwitch.isChecked = false
            bonusMinLimitError.showOrHide(true)
            fullScrollDown()
            return
        }
        // Stored before validation because validateBalance passes the bonus amount to
        // ProductsUtils only when useBonus is true.
        viewModel.useBonus = checked
        binding.pay.isEnabled = validateBalance()
        // Turning bonuses off just hides the split; the old split texts stay but are not visible.
        if (!checked) {
            totalPaymentWithBonus.showOrHide(false)
            return
        }
        calculateAmounts()
        totalPaymentWithBonus.showOrHide(true)
        fullScrollDown()
    }

    /**
     * Posted so the scroll runs after the current pass, once the views just shown have been laid
     * out.
     */
    private fun fullScrollDown() {
        with(binding) {
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
                scrollView.isSmoothScrollingEnabled = true
            }
        }
    }

    /**
     * Splits the entered amount between bonuses and money:
     * if bonuses cover the whole amount, all of it is shown as the bonus part,
     * otherwise the remainder is shown as the money part
     */
    internal fun calculateAmounts() = with(binding.bonusPaymentLayout) {
        // Example: total 5000.0 and bonus 1200.0 give a money part of "3800.0" and a bonus part of
        // "1200.0". With a bonus of 6000.0, the money part and plus sign hide and the bonus shows
        // "5000.0". Equal values take the else branch and show a money part of "0.0".
        val totalAmount = getBalanceFromEdit()
        if (bonusBalance > totalAmount) {
            cardMoneyAmount.showOrHide(false)
            plus.showOrHide(false)
            bonusAmount.text = totalAmount.toString()
        } else {
            // Double.toBigDecimal goes through the decimal string, so 0.3 minus 0.1 yields exactly
            // 0.2 instead of 0.19999999999999998.
            val amountToPayWithMoney = totalAmount.toBigDecimal().subtract(
                bonusBalance.toBigDecimal()
            )
            cardMoneyAmount.text =
                getString(
                    R.string.amount_currency,
                    amountToPayWithMoney.toPlainString(),
                    Currency.KZT.symbol
                )
            cardMoneyAmount.showOrHide(true)
            plus.showOrHide(true)
            bonusAmount.text = bonusBalance.toString()
        }
    }

    private fun initViews() {
        // Penalty, tax and ticket infos always get the chevron; simple and display infos get it
        // only when their first account carries client data.
        binding.serviceChevron.showOrHide(
            additionalInfo is PenaltyAdditionalInfo
                    || additionalInfo is TaxAdditionalInfo
                    || additionalInfo is TicketsType1AdditionalInfo
                    || shouldShevronShow()
        )

        // These four types show an editable payment box with the balance above it; the rest show a
        // plain text label and the amount field instead.
        val showInputLayout =
            additionalInfo is SimpleAdditionalInfo || additionalInfo is DisplayAdditionalInfo ||
                    additionalInfo is ContractsAdditionalInfo || additionalInfo is KikAdditionalInfo

        binding.paymentLayout.root.showOrHide(showInputLayout)
        binding.textLabel.showOrHide(!showInputLayout)

        // Only tax and penalty amounts can be focused and typed into; for them getBalanceFromEdit
        // reads this field.
        binding.amount.isFocusable = isAmountEditable()

        // A missing service balance counts as 0.0 everywhere below.
        val currentBalance = serviceBalance?.balance ?: 0.0
        val balanceTitle = (additionalInfo as? SimpleAdditionalInfo)
            ?.accounts?.firstOrNull()?.balanceTitle
        if (showInputLayout) {
            // Kik infos show the plain KZT balance with no title or colouring.
            if (additionalInfo is KikAdditionalInfo) {
                binding.amount.setText(Balance(currentBalance, "KZT").toString())
            } else {
                if (additionalInfo is SimpleAdditionalInfo) {
                    // For simple infos the balance row appears only when the service actually
                    // returned a balance.
                    binding.amountLayout.showOrHide(serviceBalance?.balance != null)
                }
                // An explicit balance title wins; otherwise a negative balance is labelled as debt
                // and anything else as balance.
                binding.amountTitleText.text =
                    balanceTitle ?: if (currentBalance < 0) {
                        getString(R.string.account_dept)
                    } else {
                        getString(R.string.balance_colon)
                    }
                binding.amount.setText(prepareDebt(currentBalance, balanceTitle))
            }

            binding.paymentLayout.paymentTitleText.text = getString(R.string.paying)
            val showTemplateAmountAsDefault =
                additionalInfo is SimpleAdditionalInfo || additionalInfo is DisplayAdditionalInfo
            // Prefill rule: a positive balance is proposed as the payment. Otherwise simple and
            // display infos use the template amount, and the rest use 0.0. Example: a balance of
            // -2500 shows "2500" in red under the debt label, and the box gets the template amount
            // or "0.0".
            val amountToShow =
                if (currentBalance > 0) currentBalance
                else if (showTemplateAmountAsDefault) template?.amount ?: 0.0
                else 0.0
            binding.paymentLayout.editTextAmount.setText(amountToShow.toString())
            // Whether the box accepts typing comes from the service itself, independent of
            // isAmountEditable.
            binding.paymentLayout.editTextAmount.isFocusable = service.amountEditable
        } else binding.amount.setText(DecimalUtils.formatFractional(BigDecimal(currentBalance.toString())))

        // Seeds the button text before any edit; the watcher keeps it updated afterwards.
        showAmountToPayInButton(getBalanceFromEdit())


        // Runs before any source is set, so this usually disables pay until updateSourceViews
        // assigns a product.
        binding.pay.isEnabled = validateBalance()

        binding.toolbarLayout.title = service.name

        with(binding) {
            // Only the first service field is summarised in the header.
            if (service.serviceFields.isNotEmpty()) {
                val serviceField = service.serviceFields.first()
                serviceDetails.text = "${serviceField.name}: ${serviceField.value}"
            }
            serviceCategoryName.text = service.serviceCategory.name
            serviceName.text = service.name

            // The logo is requested at a fixed 40 dp square, converted to pixels for this context.
            Glide.with(requireContext())
                .load(service.logo.fixThemedImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(40f.dpToPx(requireContext()), 40f.dpToPx(requireContext()))
                .into(serviceIcon)
        }

        // A non-blank notification on the first account is shown as a dialog; its back button is
        // handled in handleAlertListeners.
        if (additionalInfo is SimpleAdditionalInfo) {
            val info = (additionalInfo as SimpleAdditionalInfo)
            if (info.accounts.firstOrNull()?.notification?.isNotBlank() == true) {
                showNotification(info.accounts.first().notification!!)
            }
        }

    }

    /**
     * Uses the parent fragment manager and the request code that handleAlertListeners subscribes
     * to, so both must stay in sync. Nothing is shown when the fragment is detached.
     */
    private fun showNotification(message: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NOTIFICATION)
                .setTitle(message)
                .setPositiveButton(R.string.continue_cap)
                .setNegativeButton(R.string.back_to_payments)
                .show()
        }
    }

    /**
     * Shared by initViews, initListeners and getBalanceFromEdit, so all three agree on which field
     * holds the amount for tax and penalty payments.
     */
    private fun isAmountEditable() =
        additionalInfo is TaxAdditionalInfo || additionalInfo is PenaltyAdditionalInfo

    /**
     * Both checks read only the first account, at index 0. Simple accounts count if they have a
     * name or an address; display accounts also count if they have display lines.
     */
    private fun shouldShevronShow(): Boolean {
        var shevronSimpleAccountShow = false
        var shevronDisplayAccountShow = false

        if (additionalInfo is SimpleAdditionalInfo) {
            val account = (additionalInfo as SimpleAdditionalInfo).accounts[0]
            shevronSimpleAccountShow =
                !(account.clientAddress.isNullOrEmpty() && account.clientName.isNullOrEmpty())
        }
        if (additionalInfo is DisplayAdditionalInfo) {
            val account = (additionalInfo as DisplayAdditionalInfo).accounts[0]
            shevronDisplayAccountShow = !(account.clientAddress.isNullOrEmpty()
                    && account.clientName.isNullOrEmpty()
                    && account.displayInfo.isNullOrEmpty())
        }
        return shevronSimpleAccountShow || shevronDisplayAccountShow
    }

    private fun prepareDebt(balance: Double?, balanceTitle: String?): SpannableStringBuilder {
        val accountBalance = balance ?: 0.0
        // A custom balance title uses the neutral contrast colour; otherwise zero and positive
        // balances are green and negative ones red. The sign itself is dropped by abs, so colour
        // alone marks debt.
        val amountStyleColor =
            ContextCompat.getColor(
                requireContext(),
                when {
                    balanceTitle != null -> R.color.kit_color_text_dark_contrast
                    accountBalance >= 0 -> R.color.textColorGreen
                    else -> R.color.textColorRed
                }
            )

        return SpannableStringBuilder().apply {
            // SpannableString has no append, so the append below resolves to the outer builder and
            // adds this coloured string to it.
            SpannableString(Balance(abs(accountBalance), "KZT").toString()).apply {
                setSpan(
                    ForegroundColorSpan(amountStyleColor),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(this)
            }
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.pay.setSafeOnClickListener {
            preparePayment()
        }

        // Both the chosen source and the empty placeholder start a products refresh, whose success
        // opens the selection sheet.
        binding.source.setSafeOnClickListener { viewModel.refreshProducts() }
        binding.sourceDefault.setSafeOnClickListener { viewModel.refreshProducts() }

        binding.toolbarLayout.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_settings) {
                openEditTemplate()
                return@setOnMenuItemClickListener true
            }
            false
        }

        // Destination opens details; while the chevron is visible it opens additional info instead
        binding.destination.setSafeOnClickListener { openDetails() }
        // Visibility here was decided by initViews, so the chevron rebinding only happens for
        // types that openAdditionalInfo can handle.
        if (binding.serviceChevron.visibility == View.VISIBLE) {
            binding.destination.setSafeOnClickListener { openAdditionalInfo() }
            binding.serviceChevron.setSafeOnClickListener { openAdditionalInfo() }
        }
        // The watcher is attached to whichever field getBalanceFromEdit reads, so edits always
        // revalidate the amount that would be sent.
        if (binding.paymentLayout.root.visibility == View.VISIBLE) {
            binding.paymentLayout.editTextAmount.addTextChangedListener(amountTextWatcher)
        }
        if(isAmountEditable()) {
            binding.amount.addTextChangedListener(amountTextWatcher)
        }
    }

    private fun openAdditionalInfo() {
        // The handled types are exactly those that can make the chevron visible, so the throwing
        // branch is reached only if that coupling changes.
        val args = when (additionalInfo) {
            is SimpleAdditionalInfo -> getBundleForSimpleInfoPage()
            is TicketsType1AdditionalInfo -> getBundleForTicket1InfoPage()
            is PenaltyAdditionalInfo -> getBundleForPenaltyInfoPage()
            is TaxAdditionalInfo -> getBundleForTaxInfoPage()
            is DisplayAdditionalInfo -> getBundleForDisplayInfoPage()
            else -> throw IllegalStateException("Illegal additionalInfo type")
        }

        findNavController().navigate(R.id.open_addition_info, args)
    }

    /**
     * The name and address rows come from the first account and are each skipped when null.
     */
    private fun getBundleForSimpleInfoPage(): Bundle {
        val info = (additionalInfo as SimpleAdditionalInfo)
        return mutableListOf<Pair<String, String>>().apply {
            makeStringOf(
                getString(R.string.full_name),
                info.accounts[0].clientName
            )
            makeStringOf(
                getString(R.string.address),
                info.accounts[0].clientAddress
            )
        }.let {
            AdditionalInfoFragment.bundle(additionalInfo = it)
        }
    }

    private fun getBundleForDisplayInfoPage(): Bundle {
        val info = (additionalInfo as DisplayAdditionalInfo)
        return mutableListOf<Pair<String, String>>().apply {
            makeStringOf(
                getString(R.string.full_name),
                info.accounts[0].clientName
            )
            makeStringOf(
                getString(R.string.address),
                info.accounts[0].clientAddress
            )
            // Every display line is followed by a newline; for example ["A", "B"] gives "A\nB\n".
            // The row is added even when the list is empty.
            var remark = ""
            info.accounts[0].displayInfo.forEach { remark += "$it\n" }
            add(getString(R.string.additional_information) to remark)
        }.let {
            AdditionalInfoFragment.bundle(additionalInfo = it)
        }
    }

    private fun getBundleForTicket1InfoPage(): Bundle {
        // Built from the first ticket only. Buyer and order id are skipped when null, and station
        // and places are skipped when null or empty.
        val ticket = (additionalInfo as TicketsType1AdditionalInfo).tickets[0]
        return mutableListOf<Pair<String, String>>().apply {
            makeStringOf(getString(R.string.full_name), ticket.buyer)
            makeStringOf(getString(R.string.number_of_order), ticket.orderId)
            add(getString(R.string.date_of_order) to DateUtils.formatToFullDate(ticket.orderDate))
            add(getString(R.string.route) to ticket.route)
            add(
                getString(R.string.date_of_departure) to DateUtils.formatToFullDate(
                    ticket.departure
                )
            )
            makeStringOf(getString(R.string.station), ticket.station?.takeIf { it.isNotEmpty() })
            makeStringOf(getString(R.string.place), ticket.places?.takeIf { it.isNotEmpty() })
            var ticketSummary = ""
            // The summary is split on semicolons, one line each, so "a;b" becomes "a\nb\n".
            ticket.ticketSummary.split(";").forEach { ticketSummary += "$it\n" }
            add(getString(R.string.order_describe) to ticketSummary)
        }.let {
            AdditionalInfoFragment.bundle(additionalInfo = it)
        }
    }

    private fun getBundleForPenaltyInfoPage(): Bundle {
        val info = (additionalInfo as PenaltyAdditionalInfo)
        return mutableListOf<Pair<String, String>>().apply {
            val penalty = info.penalties[0]
            val totalPay = Balance(penalty.penaltyAmount, "KZT").toSpan()
            // Blank detail values are dropped; the to-pay total is always the last row.
            penalty.details.forEach { detail ->
                if (detail.value.isNotEmpty() && detail.value.isNotBlank()) {
                    add(detail.key to detail.value)
                }
            }
            add(getString(R.string.to_pay) to totalPay.toString())
        }.let {
            AdditionalInfoFragment.bundle(additionalInfo = it)
        }
    }

    private fun getBundleForTaxInfoPage(): Bundle {
        val info = (additionalInfo as TaxAdditionalInfo)
        return mutableListOf<Pair<String, String>>().apply {
            val tax = info.taxes.first()
            val totalPay = Balance(tax.totalSum, "KZT").toSpan()
            // Unlike penalties, every tax detail is listed, even blank ones, before the total row.
            tax.details.forEach { detail ->
                add(detail.key to detail.value)
            }
            add(getString(R.string.total_amount_for_payment) to totalPay.toString())
        }.let {
            AdditionalInfoFragment.bundle(additionalInfo = it)
        }
    }

    /**
     * Only null values are skipped; empty strings are still added as rows.
     */
    private fun MutableList<Pair<String, String>>.makeStringOf(
        key: String,
        value: String?,
    ) {
        if (value != null) {
            this.add(key to value)
        }
    }

    private fun getProductFrom(
        template: PaymentTemplateWithDetailsV2DTO?,
        productId: String?
    ): PaymentProduct? {
        // The same precedence as onViewCreated's fallback; each PaymentStorage lookup may yield
        // null, which leaves no source selected.
        return when {
            template != null -> PaymentStorage.getProduct(template.source.productId)
            productId != null -> PaymentStorage.getProduct(productId)
            else -> PaymentStorage.getDefaultAccount()
        }
    }

    private fun openDetails() {
        // Only tax and penalty infos have details, and navigation also needs a service balance; in
        // any other case the click does nothing.
        val details = when (additionalInfo) {
            is TaxAdditionalInfo -> (additionalInfo as TaxAdditionalInfo).taxes[0].details
            is PenaltyAdditionalInfo -> (additionalInfo as PenaltyAdditionalInfo).penalties[0].details
            else -> null
        }

        serviceBalance?.let { balance ->
            details?.let {
                findNavController().navigate(
                    R.id.open_details,
                    ComplexPaymentDetailsFragment.bundle(it, balance)
                )
            }
        }
    }

    private fun openEditTemplate() {
        // Without a template the menu item is hidden, so this is a no-op guard.
        template?.let { temp ->
            val bundle = EditPaymentTemplateFragment.bundle(temp.inputs, temp)
            findNavController().navigate(R.id.open_template, bundle)
        }
    }

    internal fun showAmountToPayInButton(amount: Double?) {
        // A null amount is displayed as 0.0 rather than hiding the value.
        val amountString = getString(
            R.string.pay_with_money_value,
            amount ?: 0.0
        )
        binding.pay.text = amountString
    }

    private fun getBalanceFromEdit(): Double {
        val currentBalance = serviceBalance?.balance ?: 0.0
        // For tax and penalty the amount field is read. Otherwise the payment box is read when
        // visible. Unparsable or empty text, or no field at all, falls back to the service balance
        // and then 0.0. Example: an empty box returns the service balance, which is why
        // isInputFieldEmpty is checked separately during validation.
        val amount = if (isAmountEditable()){
            binding.amount.text.toString()
        }else {
            if (binding.paymentLayout.root.visibility == View.VISIBLE) {
                binding.paymentLayout.editTextAmount.text.toString()
            } else null
        }?.toDoubleOrNull()
        return amount ?: currentBalance
    }

    internal fun checkAmount(input: Double?) {
        // A null parse result disables pay outright. Otherwise validation rereads the fields
        // itself rather than using the parsed value.
        input?.let {
            val validateBalance = validateBalance()
            binding.pay.isEnabled = validateBalance
        } ?: run {
            binding.pay.isEnabled = false
        }
    }

    private fun preparePayment() {
        // The click is reported to analytics before validation, so invalid attempts are counted
        // too.
        paymentsAnalytics.clickSend()

        val isValid = validateBalance()
        binding.pay.isEnabled = isValid
        // The template's amount is overwritten with the current amount before the validity check,
        // so the template object passed on carries what was entered.
        template?.amount = getBalanceFromEdit()
        if (isValid) {
            // The non-null assertion on sourceProduct holds because isValid is true only when a
            // product is set.
            viewModel.preparePayment(
                service.id,
                service.serviceFields,
                sourceProduct!!,
                getBalanceFromEdit(),
                additionalInfo,
                template,
            )
        }
    }

    private fun validateBalance(): Boolean {
        // Without a product this returns false and leaves the balance error untouched. Otherwise
        // the product balance check, which includes the bonus when switched on, and a non-empty
        // input must both pass, and the error shows whenever they do not.
        return sourceProduct?.let { product ->
            val bonusToSend = if (viewModel.useBonus) bonusBalance.toBigDecimal() else null
            (ProductsUtils.validateBalance(
                product,
                getBalanceFromEdit(),
                bonusToSend
            ) && !isInputFieldEmpty()).also {
                binding.balanceError.showOrHide(!it)
            }
        } ?: false
    }

    private fun isInputFieldEmpty(): Boolean {
        // Checks the field the user actually sees, matching the visibility rule in
        // getBalanceFromEdit.
        return if (binding.paymentLayout.root.isVisible)
            binding.paymentLayout.editTextAmount.text.isNullOrEmpty()
        else
            binding.amount.text.isNullOrEmpty()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // When there is nothing left to pop in this navigation graph, the activity's dispatcher
        // handles the back press instead.
        if (!findNavController().popBackStack()) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResultBottomSheet(product: Any, tag: String?) {
        // The sheet result is untyped: cards and other payment products both become the source,
        // and anything else is ignored.
        when (product) {
            is PaymentCard -> updateSourceViews(product)
            is PaymentProduct -> updateSourceViews(product)
        }
    }

    private fun updateSourceViews(product: PaymentProduct) {
        binding.sourceDefault.hide()
        binding.source.show()
        // Assigning through the setter also re-validates and updates the pay button.
        sourceProduct = product

        // The source logo is allowed up to 60 seconds to load.
        Glide.with(requireContext())
            .load(product.logo)
            .timeout(60_000)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding.sourceAva)

        with(binding) {
            // Cards and foreign cards show a Visa or Mastercard badge, or hide it for other
            // systems; accounts show their product id with no badge. Product types outside these
            // branches keep the previous texts.
            when (product) {
                is PaymentCard -> {
                    sourceCardNameAndBalance.text =
                        ProductsUtils.getNameAndBalance(product.getBalance(), product.getAlias())
                    sourceCardNumber.text = product.getCardDescription()
                    val paymentSystem = product.getPaymentSystem()
                    when (paymentSystem) {
                        PaymentSystem.VISA -> {
                            sourcePaymentSystem.setImageResource(R.drawable.ic_visa)
                            sourcePaymentSystem.show()
                        }
                        PaymentSystem.MASTER_CARD -> {
                            sourcePaymentSystem.setImageResource(R.drawable.ic_master_card)
                            sourcePaymentSystem.show()
                        }
                        else -> sourcePaymentSystem.hide()
                    }

                }
                is PaymentAccount -> {
                    sourceCardNameAndBalance.text =
                        ProductsUtils.getNameAndBalance(product.getBalance(), product.getAlias())
                    sourceCardNumber.text = product.productId
                    sourcePaymentSystem.hide()
                }
                is PaymentForeignCard -> {
                    sourceCardNameAndBalance.text = product.getAlias()
                    sourceCardNumber.text = product.getCardDescription()
                    val paymentSystem = product.getPaymentSystem()
                    when (paymentSystem) {
                        PaymentSystem.VISA -> {
                            sourcePaymentSystem.setImageResource(R.drawable.ic_visa)
                            sourcePaymentSystem.show()
                        }
                        PaymentSystem.MASTER_CARD -> {
                            sourcePaymentSystem.setImageResource(R.drawable.ic_master_card)
                            sourcePaymentSystem.show()
                        }
                        else -> sourcePaymentSystem.hide()
                    }
                }
            }
        }
    }

    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_add_card)
        // Observes on the fragment's lifecycle and removes itself after the first new value, so one
        // added product updates the source once.
        val previousProduct = sharedViewModel.savedSourceProduct.value
        sharedViewModel.savedSourceProduct.observe(this) {
            // A newly added observer immediately receives the current value, so the identity check
            // skips the product that was already saved before navigating.
            if (it === previousProduct) return@observe
            // The saved value is a pair whose first element is the product to use as source.
            updateSourceViews(it.first)
            sharedViewModel.savedSourceProduct.removeObservers(this)
        }
    }

    private fun handleAlertListeners() {
        // Only the negative button is handled: it opens payments, starting on the history tab when
        // a productId was passed and returning to creation when no template is in use.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_NOTIFICATION,
            negativeButtonListener = {
                context?.let { context ->
                    context.openPayments(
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

        /**
         * Default minimum bonus balance; a balance must be strictly above it to turn bonuses on.
         */
        private val MIN_REQUIRED_BONUS = 100L.toBigDecimal()

        /**
         * Shared by showNotification and handleAlertListeners to match the dialog with its
         * listener.
         */
        private const val REQUEST_CODE_NOTIFICATION = "REQUEST_CODE_NOTIFICATION"

        /**
         * The keys written here are the ones the argument delegates read. The service type follows
         * the same template rule as the confirmation type chosen in subscribeToEvents.
         */
        fun bundle(
            service: Service,
            balance: ServiceAccountBalance?,
            additionalInfo: AdditionalInfo,
            template: PaymentTemplateWithDetailsV2DTO? = null,
            productId: String? = null
        ) =
            bundleOf(
                ARG_SERVICE to service,
                ARG_BALANCE to balance,
                ARG_ADDITIONAL_INFO to additionalInfo,
                ARG_TEMPLATE to template,
                ARG_PRODUCT_ID to productId,
                ARG_SERVICE_TYPE to if (template != null) ServiceType.TEMPLATE else ServiceType.COMPLEX
            )
    }
}
