/*
 * Drives the last screen of opening a deposit: it shows the chosen terms, collects a source
 * account, a city and three consents, then runs create, OTP and confirm in sequence. The deposit
 * details come from fragment arguments read lazily, and the view model reports each request back
 * through a Resource LiveData that a handler here turns into loader state, an error, navigation or
 * the next request. The main path is confirm, then createDeposit, then handleCreateDeposit storing
 * orderId and asking for an OTP, then handleOtp launching OtpActivity, whose result calls
 * confirmDeposit and, on success, navigates to processing. Side paths load source products,
 * cities, product terms and a statement PDF. The chosen account, city, currency rate and orderId
 * are held in fields that these handlers share.
 */
package kz.calsavo.app.ui.products.issue.deposit.confirmation

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.currency
import kz.calsavo.app.core.extension.productName
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.toTransferProduct
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.databinding.FragmentDepositConfirmationBinding
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.registry.AccountRegistry
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.ProductName
import kz.calsavo.app.entity.registry.ProductProperty
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.forte_ui_kit.DataTableAdapterDelegate
import kz.calsavo.app.ui.forte_ui_kit.DataTableItem
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateDepositParams
import kz.calsavo.app.ui.products.issue.terms.agreement.TermsAndConditionsFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

class DepositConfirmationFragment :
    BaseFragment(R.layout.fragment_deposit_confirmation),
    BottomSheetListener,
    CitySelectListener {

    /**
     * Used only as the fallback for the phone number given to the OTP screen when ProfileStorage
     * has none.
     */
    private val tokenProvider by inject<TokenProvider>()

    /**
     * The binding is built from the fragment's current view, so it can be read only after
     * onViewCreated.
     */
    private val binding: FragmentDepositConfirmationBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentDepositConfirmationBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    private val depositAnalytics by inject<DepositAnalytics>()

    /**
     * A single loader dialog shared by every handler, created on first use because requireContext
     * needs an attached fragment.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * The view model comes from the fragment's Koin lifecycle scope, so it is tied to this
     * fragment rather than to the activity.
     */
    private val viewModel: DepositConfirmationViewModel by lifecycleScope.viewModel<DepositConfirmationViewModel>(this)

    /**
     * Activity-scoped model used by addProduct to receive a product created on another screen.
     */
    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()

    /**
     * The chosen city, kept outside the views so onResume can restore it after the view is
     * rebuilt; null until the user picks one.
     */
    private var city: CityItemDTO? = null

    /**
     * Must be passed through bundle(); the cast to a non-null type throws on first access if the
     * argument is missing.
     */
    private val productRegistry: AccountRegistry by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("issue_product_registry") as AccountRegistry
    }

    /**
     * Null until an account is picked, and confirm blocks while it is null;
     * updateSourceAccountViews is the only place that sets it.
     */
    private var sourceAccount: TransferDTO? = null

    private val cashWithdrawalTariff: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_withdrawal_tariff") as String?
    }

    private val prematureClosureTerms: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_premature_close_terms") as String?
    }

    /**
     * The amount to place, which is shown in the table, compared with the source balance in
     * confirm and sent to createDeposit and prepareStatement.
     */
    private val initialAmount by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_initial_amount") as Balance
    }

    private val extensionProperty: ProductProperty by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_extension") as ProductProperty
    }

    /**
     * Stored under the key create_depo_branch_id and passed to every analytics event and to the
     * processing screen.
     */
    private val depositId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_depo_branch_id") as String
    }

    /**
     * The deposit currency, which is set from issue_currency in onCreate and then replaced by
     * productRegistry.currency in initViews; confirm and onResultBottomSheet compare the source
     * currency with it.
     */
    private var currency = "KZT"

    private var sourceCurrency = "KZT"

    /**
     * Written only by handleRates; it stays 1.0, or keeps the last fetched value, until a new rate
     * arrives.
     */
    private var currencyRate = 1.0

    /**
     * Set from the createDeposit response and read only in the OTP result callback, so the confirm
     * call uses the order that this screen created.
     */
    private var orderId: String = String.empty()

    private val adapter = CompositeAdapter<DataTableItem>(DataTableAdapterDelegate())

    /**
     * The contract is registered as a field initializer because activity result registration has
     * to happen before the fragment is started. On a confirmed OTP it logs the confirm event and
     * then confirms the stored order; a cancelled or failed OTP does nothing.
     */
    private val otpActivityContract = registerForActivityResult(
        OtpActivity.Contract()
    ) { result ->
        if (result.isOtpConfirmed) {
            depositAnalytics.onDepositConfirmEvent(
                depositId,
                currency,
                initialAmount.format(),
                getProductValue(ProductName.DURATION),
                getProductValue(ProductName.EFFECTIVE_RATE)
            )
            viewModel.confirmDeposit(orderId)
        }
    }

    override fun deleteForeignSource() {
        super.deleteForeignSource()
    }

    /**
     * This sets the currency early from the arguments, but initViews later overwrites it with the
     * registry currency.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("issue_currency")?.let {
            this.currency = it
        }
    }

    /**
     * The order matters: listeners and views need the binding, the observers must be attached
     * before the user can trigger any request, and the alert listeners are subscribed last by tag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViews()
        observeViewModel()
        initCheckbox()
        handleAlertListeners()
    }

    /**
     * The fields outlive the view, so when the user returns from another screen the chosen account
     * and city are written back into the fresh views. Because this runs after onViewCreated, the
     * city error set in initViews is cleared here, and only confirm shows it again.
     */
    override fun onResume() {
        super.onResume()

        sourceAccount?.let {
            updateSourceAccountViews(
                product = it.product!!,
                alias = sourceAccount?.alias,
            )
        }

        city?.let {
            binding.cityInputLayout.setText(city?.name)
        }
        binding.cityInputLayout.setError(null)
    }

    /**
     * Adds a row only when the registry has a property with that name, so missing properties leave
     * no empty row.
     */
    private fun addDataTableItem(items: ArrayList<DataTableItem>, productName: ProductName) {
        productRegistry.properties.firstOrNull { it.name == productName }?.let {
            items.add(DataTableItem(it.title, it.value))
        }
    }

    /**
     * Returns the value of the first property with that name, or null if there is none; analytics
     * and the processing bundle use it for duration and effective rate.
     */
    private fun getProductValue(productName: ProductName): String? {
        return productRegistry.properties.firstOrNull { it.name == productName }?.let {
            return it.value
        }
    }

    /**
     * Builds the static parts of the screen once per view: a read-only city field, the terms
     * table, a placeholder account card and the optional early-closure block.
     */
    private fun initViews() = with(binding) {
        // The city field acts only as a button that opens the city list, so the cursor, focus and
        // keyboard are turned off.
        cityInputLayout.editTextInstance.apply {
            isCursorVisible = false
            isFocusable = false
            inputType = 0
        }
        cityInputLayout.setErrorDrawableIcon(REMOVE_ERROR_DRAWABLE_ICON)
        cityInputLayout.setError(getString(R.string.choose_city_region_title))
        cityInputLayout.setText(String.empty())
        cityInputLayout.setIconDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_outline)
        )

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecorator(requireContext(), R.drawable.divider_data_table)
        )

        // Rows appear in this fixed order, and rows whose property is missing from the registry
        // are skipped. The amount row and the extension row are always added.
        val items = ArrayList<DataTableItem>()
        addDataTableItem(items, ProductName.PLACEMENT_PERIOD)
        items.add(
            DataTableItem(
                getString(R.string.sum_of_deposit),
                initialAmount.format()
            )
        )
        addDataTableItem(items, ProductName.DURATION)
        addDataTableItem(items, ProductName.CURRENCY)
        addDataTableItem(items, ProductName.RATE)
        addDataTableItem(items, ProductName.EFFECTIVE_RATE)
        addDataTableItem(items, ProductName.EARLY_TERMINATION)

        items.add(DataTableItem(extensionProperty.title, extensionProperty.value))

        addDataTableItem(items, ProductName.PARTIAL_WITHDRAWAL)

        // The tariff row appears only when a tariff was passed, as a single line of text.
        cashWithdrawalTariff?.let {
            items.add(
                DataTableItem(
                    it,
                    isSingleLine = true
                )
            )
        }
        adapter.submitList(items)

        // The placeholder card stays until updateSourceAccountViews replaces it with the two-line
        // card of the picked account.
        sourceAccount.init(
            CardData(
                type = CardType.ONE_LINE_RIGHT_SIDE_DEPOSIT,
                titleLeft = getString(R.string.select_product),
                imageId = R.drawable.ic_circle_image_card,
            )
        )

        // The early-closure block is hidden by default and shown only when terms text was passed.
        prematureClosureTerms?.let {
            binding.prematureClosureLayout.show()
            binding.prematureClosureDesc.text = it
        }

        // From here on the registry currency decides whether a source account needs a rate lookup.
        currency = productRegistry.currency
    }

    /**
     * The agreement string has to contain one span of text wrapped in # and one wrapped in $. For
     * example, "Agree to #terms# and $form$" gives the links "terms" and "form". If a marker is
     * missing, indexOf returns -1 and substring fails.
     */
    private fun initCheckbox() {
        val text = getString(R.string.policy_agreement)
        val policyText = text.substring(text.indexOf("#") + 1, text.lastIndexOf("#"))
        val formText = text.substring(text.indexOf("$") + 1, text.lastIndexOf("$"))

        val termsPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // This cancels the checkbox's own pending click, so tapping a link opens the
                // document without also ticking the box.
                widget.cancelPendingInputEvents()
                viewModel.getProductTerms()
            }
        }

        val clickIssuanceForm = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                viewModel.getPersonInfo()
            }
        }

        val linkPolicyText = SpannableString(policyText)
        linkPolicyText.setSpan(termsPolicy, 0, linkPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val linkFormText = SpannableString(formText)
        linkFormText.setSpan(clickIssuanceForm, 0, linkFormText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The markers are removed and each link text is replaced by a placeholder, so "Agree to
        // #terms# and $form$" becomes "Agree to ^1 and ^2". expandTemplate then puts the clickable
        // spans back in place of ^1 and ^2.
        TextUtils.expandTemplate(
            text.replace("#", "")
                .replace(linkPolicyText.toString(), "^1")
                .replace("$", "")
                .replace(linkFormText.toString(), "^2"),
            linkPolicyText,
            linkFormText
        ).let {
            binding.confirmCheckBox.text = it
        }

        // Without LinkMovementMethod the ClickableSpans would get no touch events.
        binding.confirmCheckBox.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * setSafeOnClickListener is used for every action except back, so each tap starts a request
     * that is answered through an observer below.
     */
    private fun initListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        next.setSafeOnClickListener { confirm() }

        sourceAccount.setSafeOnClickListener {
            viewModel.getSourceProducts()
        }

        cityInputLayout.editTextInstance.setSafeOnClickListener {
            viewModel.loadCities()
        }
    }

    /**
     * Every LiveData is observed with viewLifecycleOwner, so the handlers stop when the view is
     * destroyed and are attached again for a new view.
     */
    private fun observeViewModel() = with(viewModel) {
        sourceProductLiveData.observe(viewLifecycleOwner, ::handleSourceProduct)
        citiesLiveData.observe(viewLifecycleOwner, ::onCitiesResponse)
        personeInfoLiveData.observe(viewLifecycleOwner, ::handlePersoneInfo)
        prepareStatementInfoLiveData.observe(viewLifecycleOwner, ::handleOtpStatementInfo)
        otpLiveData.observe(viewLifecycleOwner, ::handleOtp)
        currencyRateLiveData.observe(viewLifecycleOwner, ::handleRates)
        createDepositLiveData.observe(viewLifecycleOwner, ::handleCreateDeposit)
        productTermsLiveData.observe(viewLifecycleOwner, ::handleProductTerms)
        confirmDepositLiveData.observe(viewLifecycleOwner, ::handleConfirmDeposit)
    }

    /**
     * Each handler shows the loader only for Loading and hides it for any other state. Here,
     * Success carries the confirmed order id.
     */
    private fun handleConfirmDeposit(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                // The processing screen gets the order id plus the deposit details already known
                // here; duration and effective rate may be null if the registry lacks them.
                val bundle = bundleOf().apply {
                    putString("order_id", resource.data)
                    putString("create_depo_branch_id", depositId)
                    putString("issue_currency", currency)
                    putString("create_depo_initial_amount", initialAmount.format())
                    putString("create_depo_duration", getProductValue(ProductName.DURATION))
                    putString(
                        "create_depo_effective_rate",
                        getProductValue(ProductName.EFFECTIVE_RATE)
                    )
                }
                findNavController().navigate(
                    R.id.action_processing_fragment,
                    bundle
                )
            }

            is Resource.Error -> {
                showError(resource.exception)
            }

            else -> {}
        }
    }

    /**
     * Success carries HTML terms that open on their own screen, and Empty is reported as a failed
     * request.
     */
    private fun handleProductTerms(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }

            is Resource.Success -> {
                onTermsAndConditionsLoaded(resource.data)
            }

            is Resource.Empty -> {
                requireContext().showToast(
                    getString(R.string.request_failed)
                )
            }

            else -> {}
        }
    }

    private fun onTermsAndConditionsLoaded(htmlData: String) {
        findNavController().navigate(
            R.id.action_deposit_confirmation_to_terms_and_conditions_dest,
            TermsAndConditionsFragment.bundle(htmlData),
        )
    }

    /**
     * Success means the order exists but is not yet confirmed; its id is kept so it can be
     * confirmed after the OTP.
     */
    private fun handleCreateDeposit(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                // Requesting an OTP with the OTP_CONFIRM scope leads to handleOtp, which launches
                // OtpActivity with the same scope.
                viewModel.generateOtp(listOf("OTP_CONFIRM"))
                orderId = resource.data
            }

            is Resource.Error -> {
                showError(resource.exception)
            }

            else -> {}
        }
    }

    /**
     * The stored rate is used the next time confirm converts the deposit amount into the source
     * currency.
     */
    private fun handleRates(resource: Resource<CurrencyRateResult>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                currencyRate = resource.data.rate
            }

            is Resource.Error -> {
                showError(resource.exception)
            }

            else -> {}
        }
    }

    private fun handleOtp(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                successGenerateOtp()
            }

            is Resource.Error -> {
                showError(resource.exception)
            }

            else -> {}
        }
    }

    /**
     * The phone number is chosen in this order: the stored profile phone, then the token's
     * preferred user name, then its user name.
     */
    fun successGenerateOtp() {
        val phone = ProfileStorage.getPhone() ?: tokenProvider.getPreferredUserName()
        ?: tokenProvider.getUsername()
        otpActivityContract.launch(
            OtpActivity.Params(
                scope = "OTP_CONFIRM",
                phone = phone,
                entryPoint = OtpEntryPoint.NEW_DEPOSIT
            )
        )
    }

    /**
     * Success carries the statement content, which is opened in ReceiptFragment as a PDF.
     */
    private fun handleOtpStatementInfo(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }

            is Resource.Success -> {
                onStatementLoaded(resource.data)
            }

            else -> {}
        }
    }

    /**
     * shouldCloseActivity is false, so closing the receipt returns to this screen rather than
     * ending the flow.
     */
    private fun onStatementLoaded(content: String) {
        findNavController().navigate(
            R.id.receipt_dest,
            ReceiptFragment.bundle(pdf = content, shouldCloseActivity = false),
        )
    }

    /*3.
   * prepareStatement
   * */
    private fun handlePersoneInfo(resource: Resource<PersoneInfo>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }

            is Resource.Success -> {
                // The person info from the form link is turned into a statement request. The
                // second argument is the inverse of the US-income checkbox, so a checked box sends
                // false.
                viewModel.prepareStatement(
                    resource.data,
                    !binding.usaIncome.isChecked,
                    initialAmount,
                    productRegistry.id,
                )
            }

            else -> {}
        }
    }

    ///2.SOURCE PRODUCTS
    private fun handleSourceProduct(resource: Resource<Unit>) {
        // Success carries no data and only signals that the source products are ready to be shown
        // in the bottom sheet.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }

            is Resource.Success -> {
                showSourceProducts()
            }

            else -> {}
        }
    }

    /**
     * Success opens the city picker with the loaded list, and nothing here is cached, so every tap
     * on the field reloads the cities.
     */
    private fun onCitiesResponse(resource: Resource<out List<CityItemDTO>>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> {
                openCities(resource.data)
            }

            is Resource.Error -> {
                showError(resource.exception)
            }

            else -> {}
        }
    }

    /**
     * Each city starts unselected, and the one whose id matches the current choice is marked, so
     * reopening the picker shows the earlier pick.
     */
    private fun openCities(cityDtos: List<CityItemDTO>) {
        val cities = cityDtos.map {
            CityItem(name = it.name, isSelected = false, cityDto = it)
        }
        for (city in cities) {
            if (city.cityDto?.id == this.city?.id) {
                city.isSelected = true
            }
        }
        CityListBottomSheetFragment.instance(cities).show(childFragmentManager, null)
    }

    /**
     * The city list calls this back; it stores the DTO for createDeposit and clears any error that
     * confirm set.
     */
    override fun onCitySelected(item: CityItem) {
        city = item.cityDto
        binding.cityInputLayout.setText(item.name)
        binding.cityInputLayout.setError(null)

        depositAnalytics.onDepositSelectRegionEvent(
            city = city
        )
    }

    /**
     * Alerts are shown through parentFragmentManager under a tag, and the call does nothing when
     * the fragment has no context.
     */
    private fun showAlert(title: String, description: String) {
        this.context?.let {
            ForteAlertDialog.Companion.Builder(it, this.parentFragmentManager, ALERT_DIALOG)
                .setTitle(title)
                .setDescription(description)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * These alerts use ALERT_CHECKBOX_DIALOG, whose callback is subscribed in
     * handleAlertListeners.
     */
    private fun showCheckBoxAlert(description: String) {
        this.context?.let {
            ForteAlertDialog.Companion.Builder(it, this.parentFragmentManager, ALERT_CHECKBOX_DIALOG)
                .setTitle(R.string.warning)
                .setDescription(description)
                .setPositiveButton(R.string.back_to_main)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    /**
     * Checks run in this order: account picked, city picked, enough balance, then the three
     * consents. The first failure logs its analytics event, shows feedback and stops, and only
     * when all pass is createDeposit called.
     */
    private fun confirm() {
        val amount = initialAmount.amount
        // A picked account with no balance counts as 0.0, so it fails the balance check for any
        // positive amount.
        val availableBalance: Double = sourceAccount?.product?.balance?.amount ?: 0.0

        // The pick-account event is logged here with a null account, which marks that none was
        // chosen.
        if (sourceAccount == null) {
            depositAnalytics.onDepositPickAccountEvent(
                account = sourceAccount
            )
            showAlert(
                title = getString(R.string.select_account_for_deposit),
                description = String.empty(),
            )
            return
        }

        if (city == null) {
            depositAnalytics.onDepositSelectRegionEvent(
                city = city
            )
            binding.cityInputLayout.setError(getString(R.string.choose_city_region_title))
            return
        }

        // When the currencies differ, the deposit amount is divided by the stored rate. For
        // example, 50000 with currencyRate 500.0 gives 100.0, and that is compared with the source
        // balance.
        val amountToCompareAndSpend = if (isSameProductAndDepositCurrency(sourceAccount?.product?.currency)) {
            amount
        } else {
            amount / currencyRate
        }

        if (availableBalance < amountToCompareAndSpend) {
            depositAnalytics.onDepositFailMoneyEvent(
                depositId,
                currency,
                initialAmount.format(),
                getProductValue(ProductName.DURATION),
                getProductValue(ProductName.EFFECTIVE_RATE)
            )
            showAlert(
                title = getString(R.string.dear_customer),
                description = getString(R.string.not_enough_balance_for_deposit),
            )
            return
        }

        // The non-null assertions hold here because both null cases returned above.
        if (confirmCheckBoxes()) {
            viewModel.createDeposit(
                CreateDepositParams(
                    productId = productRegistry.id,
                    amount = this.initialAmount,
                    sourceAccount = sourceAccount?.product!!,
                    cityId = city?.id!!
                )
            )
        }
    }

    /**
     * Only the first unchecked box in this order is reported, so each tap shows at most one alert.
     */
    private fun confirmCheckBoxes() = when {
        !binding.usaIncome.isChecked -> {
            depositAnalytics.onDepositFailAgreementEvent(
                item = US_CITIZEN,
                depositId,
                currency,
                initialAmount.format(),
                getProductValue(ProductName.DURATION),
                getProductValue(ProductName.EFFECTIVE_RATE)
            )
            showCheckBoxAlert(getString(R.string.warning_agreement_usa))
            false
        }

        !binding.parentRelative.isChecked -> {
            depositAnalytics.onDepositFailAgreementEvent(
                item = PUBLIC_PERSON,
                depositId,
                currency,
                initialAmount.format(),
                getProductValue(ProductName.DURATION),
                getProductValue(ProductName.EFFECTIVE_RATE)
            )
            showCheckBoxAlert(getString(R.string.warning_agreement_relative))
            false
        }

        !binding.confirmCheckBox.isChecked -> {
            depositAnalytics.onDepositFailAgreementEvent(
                item = AGREEMENT,
                depositId,
                currency,
                initialAmount.format(),
                getProductValue(ProductName.DURATION),
                getProductValue(ProductName.EFFECTIVE_RATE)
            )
            showCheckBoxAlert(getString(R.string.warning_agreement_policy))
            false
        }

        else -> true
    }

    /**
     * After the base handling runs, the fragment pops itself off the nav back stack.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * Registering this fragment as the listener sends the chosen product to onResultBottomSheet,
     * and an add-product action to addProduct.
     */
    private fun showSourceProducts() {
        val bottomSheetDialog = BottomSheetFragment
            .instanceForTransferSourceProducts(TAG_SOURCE_ACCOUNT, null, true)
        bottomSheetDialog.show(childFragmentManager, TAG_SOURCE_ACCOUNT)
        bottomSheetDialog.setBottomSheetListener(this)
    }

    /**
     * The observer is tied to the fragment lifecycle rather than the view, so it keeps listening
     * while the card screen is open. It removes itself after the first value, and a null
     * conversion result leaves the current account as it was.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_transfer_card_dest)
        sharedViewModel.savedSourceProduct.observe(this) {
            val newProduct = (it.first as PaymentProduct).toTransferProduct()
            newProduct?.let { product ->
                updateSourceAccountViews(product, it.second)
            }
            sharedViewModel.savedSourceProduct.removeObservers(this)
        }
    }

    /**
     * A null product currency never matches, so it is treated as a different currency.
     */
    private fun isSameProductAndDepositCurrency(productCurrency: String?): Boolean {
        return currency == productCurrency
    }

    // on selected product
    override fun onResultBottomSheet(product: Any, tag: String?) {
        // Results with any other tag, or any other product type, are ignored. Each branch logs the
        // pick, updates the card and asks for a rate only when the currency differs from the
        // deposit currency.
        when (tag) {
            TAG_SOURCE_ACCOUNT -> {
                when (product) {
                    is TransferDTO -> {
                        depositAnalytics.onDepositPickAccountEvent(
                            account = product
                        )
                        updateSourceAccountViews(
                            product = product.product!!,
                            alias = product.alias,
                        )
                        // A rate is fetched only for a foreign-currency account, so confirm does
                        // not divide by a stale rate when the currencies match.
                        if (currency != product.product?.currency) {
                            viewModel.getCurrencyRate(currency, product.product)
                        }
                    }
                    is ForteAccount -> {
                        // ForteAccount and ForteCard are cast to TransferProduct so that their
                        // product name can act as the alias and the shared product fields can be
                        // read.
                        val product = product as TransferProduct
                        depositAnalytics.onDepositPickAccountEvent(
                            account = TransferDTO(
                                product = product,
                                alias = product.productName,
                            )
                        )
                        updateSourceAccountViews(
                            product = product,
                            alias = product.productName,
                        )
                        if (currency != product.currency) {
                            viewModel.getCurrencyRate(currency, product)
                        }
                    }
                    is ForteCard -> {
                        val product = product as TransferProduct
                        depositAnalytics.onDepositPickAccountEvent(
                            account = TransferDTO(
                                product = product,
                                alias = product.productName,
                            )
                        )
                        updateSourceAccountViews(
                            product = product,
                            alias = product.productName,
                        )
                        if (currency != product.currency) {
                            viewModel.getCurrencyRate(currency, product)
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the single place that records the chosen account. onResume, addProduct and the
     * bottom sheet all route through it, so the stored value and the card always change together.
     */
    private fun updateSourceAccountViews(product: TransferProduct, alias: String?) {
        sourceAccount = TransferDTO(product = product, alias = alias)
        sourceCurrency = product.currency
        binding.sourceAccount.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                imageUrl = product.logo,
                descriptionLeft = product.balance?.format(),
                titleLeft = alias,
            )
        )
    }

    /**
     * Listeners are looked up by tag on the parent fragment manager, so the callback given for
     * ALERT_CHECKBOX_DIALOG restarts the main activity with clear-top when that alert reports it.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, ALERT_CHECKBOX_DIALOG, {
            context?.startSingleMainActivityClearTop()
        })
    }

    companion object {
        /**
         * Writes the arguments that the lazy fields read, under the same keys. A null input bundle
         * gives back null with nothing written, and issue_currency is not set here.
         */
        fun bundle(
            bundle: Bundle?,
            deposit: AccountRegistry,
            cashWithdrawalTariff: String?,
            prematureClosureTerms: String?,
            initialAmount: Balance,
            extensionProperty: ProductProperty?,
            depositId: String,
        ): Bundle? {
            bundle?.let {
                it.putParcelable("issue_product_registry", deposit)
                it.putString("create_depo_withdrawal_tariff", cashWithdrawalTariff)
                it.putString("create_depo_premature_close_terms", prematureClosureTerms)
                it.putParcelable("create_depo_initial_amount", initialAmount)
                it.putParcelable("create_depo_extension", extensionProperty)
                it.putString("create_depo_branch_id", depositId)
            }
            return bundle
        }

        /**
         * These tags are shared between showing the dialogs and subscribing their listeners, so
         * the two must stay equal.
         */
        const val ALERT_DIALOG = "alert_not_enough_balance"
        const val ALERT_CHECKBOX_DIALOG = "alert_checkbox"
        const val REMOVE_ERROR_DRAWABLE_ICON = 0
        private const val US_CITIZEN = "us_citizen"
        private const val PUBLIC_PERSON = "public_person"
        private const val AGREEMENT = "agreement"
        const val TAG_SOURCE_ACCOUNT = "source_account"
    }
}
