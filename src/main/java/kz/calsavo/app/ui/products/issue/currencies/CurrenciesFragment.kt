/*
 * Drives the screen where a user picks the currency for a new product and then moves on according
 * to the product type. The type comes from the host activity's intent, and it selects both the
 * registry category of currencies to load and the next destination. For CURRENT it runs a longer
 * in-place flow. Three agreement checkboxes must all be checked, a registration city is resolved,
 * the account is ordered through OpenAccountViewModel, and an OTP is generated and confirmed in
 * OtpActivity; only then does the screen navigate to the progress screen. Every LiveData handler
 * shares one loader dialog, which is visible only while a Loading value is current.
 */
package kz.calsavo.app.ui.products.issue.currencies

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.analytics.CreateAccountAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCurrenciesBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.ProductRegistryCategory
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.issue.currencies.view.Currency
import kz.calsavo.app.ui.products.issue.currencies.view.CurrencyType
import kz.calsavo.app.ui.products.issue.currentAccount.processing.OpenAccountProgressFragment
import kz.calsavo.app.ui.products.issue.currentAccount.processing.OpenAccountViewModel
import kz.calsavo.app.ui.products.issue.currentAccount.processing.StatementState
import kz.calsavo.app.ui.products.issue.terms.agreement.TermsAndConditionsFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Currencies list Fragment
 */
class CurrenciesFragment :
    BaseFragment(R.layout.fragment_currencies),
    CurrencyOnClickListener,
    CitySelectListener {

    private val productsAnalytics: ProductsAnalytics by inject()

    /**
     * Lazy, because requireContext() needs the fragment to be attached. Each handler below toggles
     * this same dialog.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * When this is set, it takes precedence over the adapter's selection in
     * getCurrentSelectedCurrency(), and in onCreate it makes checkIntent() skip the list for
     * non-CURRENT types.
     */
    private val currency: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("issue_currency") as String?
    }

    /**
     * Forwarded to the next page only when it is non-null.
     */
    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("issue_product_id") as String?
    }

    private val viewModel: CurrenciesViewModel by lifecycleScope.viewModel(this)
    private val openAccountViewModel: OpenAccountViewModel by lifecycleScope.viewModel(this)
    private val binding by viewBindingFragment(FragmentCurrenciesBinding::bind)

    private val tokenProvider: TokenProvider by inject()

    private val createAccountAnalytics: CreateAccountAnalytics by inject()

    /**
     * Created as a field initializer, because the Activity Result API requires registration before
     * the fragment is started. A result that is not confirmed does nothing, and the order is left
     * unconfirmed.
     */
    private val otpActivityContract = registerForActivityResult(OtpActivity.Contract()) { result ->
        if (result.isOtpConfirmed) {
            openAccountViewModel.confirmOrderedAccount()
        }
    }

    /**
     * Null when there is no host activity; in that case every `when` below falls to its else
     * branch.
     */
    private var type: ProductType? = null
    private var adapter: CurrenciesAdapter? = null
    /**
     * Handed to each new adapter so that a reloaded currency list keeps the user's last selection.
     */
    private var lastCurrencySelectedPosition = 0
    private var registryId: String? = null
    private var cityId: String? = null
    /**
     * cityName is set only by a bottom-sheet choice. When the profile city is used it stays null,
     * so no city analytics event is sent.
     */
    private var cityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntent()
    }

    private fun checkIntent() {
        // The extra holds an enum ordinal, the same encoding bundle() uses. When the extra is
        // missing the default is 0, which maps to the first ProductType constant.
        type = activity?.intent?.getIntExtra(
            "arg_product_type",
            0
        )?.let { ProductType.values()[it] }
        // A currency passed in the arguments skips the list and moves straight on. This runs in
        // onCreate, before the view and its binding exist, so CURRENT, which reads the agreement
        // checkboxes, stays on this screen.
        if (!currency.isNullOrEmpty() && type != ProductType.CURRENT) openNext()
    }

    /**
     * Observers are attached before the first requests are sent. The CURRENT-only setup runs last,
     * after getCurrencies() has relabelled the button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        initToolbar()
        observeViewModel()
        getCurrencies()
        initCurrentTypeViewsAndListeners()
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.btnNext.setSafeOnClickListener { openNext() }
    }

    /**
     * Types without a branch, CHILD_CARD for example, get an empty title.
     */
    private fun initToolbar() {
        binding.toolbarLayout.title = when (type) {
            ProductType.DEBIT_CARD -> getString(R.string.ordering_new_card)
            ProductType.MULTI_CARD -> getString(R.string.ordering_new_card)
            ProductType.DEPOSIT -> getString(R.string.opening_new_deposit)
            ProductType.CURRENT -> getString(R.string.opening_new_account)
            ProductType.VIRTUAL_CARD -> getString(R.string.opening_virtual_card)
            ProductType.CREDIT_CARD -> getString(R.string.order_new_credit_card)
            ProductType.LOAN -> getString(R.string.order_new_credit)
            else -> String.empty()
        }
    }

    private fun getCurrencies() {
        // Maps the type to a registry category name. A null type sends an empty string. CHILD_CARD
        // has a category here even though openNext() does nothing for it.
        val categoryData = when (type) {
            ProductType.DEBIT_CARD, ProductType.MULTI_CARD -> ProductRegistryCategory.CARDACCOUNT.name
            ProductType.DEPOSIT -> ProductRegistryCategory.DEPO.name
            ProductType.CURRENT -> {
                binding.btnNext.text = getString(R.string.confirm)
                ProductRegistryCategory.CURRENT.name
            }
            ProductType.CHILD_CARD -> ProductRegistryCategory.CARDACCOUNTCHILD.name
            ProductType.VIRTUAL_CARD -> ProductRegistryCategory.VIRTUALCARD.name
            ProductType.CREDIT_CARD -> ProductRegistryCategory.CREDITCARD.name
            ProductType.LOAN -> ProductRegistryCategory.LOAN.name
            else -> String.empty()
        }
        viewModel.getCurrencies(categoryData)
    }

    private fun observeViewModel() {
        viewModel.currenciesLiveData.observe(
            viewLifecycleOwner,
            ::handleCurrenciesResult
        )

        viewModel.otpLiveData.observe(
            viewLifecycleOwner,
            ::handleOtp
        )

        viewModel.productTermsLiveData.observe(
            viewLifecycleOwner,
            ::handleProductTerms
        )

        viewModel.statementLiveData.observe(
            viewLifecycleOwner,
            ::handleStatement
        )

        viewModel.citiesLiveData.observe(
            viewLifecycleOwner,
            ::onCitiesResponse
        )

        openAccountViewModel.orderProductLiveData.observe(
            viewLifecycleOwner,
            ::handleOrderProduct
        )

        openAccountViewModel.issueCurrentAccountLiveData.observe(
            viewLifecycleOwner,
            ::handleConfirmOrderedProduct
        )
    }

    /**
     * After a successful load, registries are fetched at once for the current selection so that
     * orderAccount() has them ready.
     */
    private fun handleCurrenciesResult(resource: Resource<List<Currency>>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            setAdapter(resource.data)
            viewModel.getCurrentAccountsRegistries(getCurrentSelectedCurrency())
        }
    }

    /**
     * A new adapter is built on each success, and it receives the saved selection position.
     */
    private fun setAdapter(currencies: List<Currency>) {
        adapter =
            CurrenciesAdapter(
                currencies,
                this,
                lastCurrencySelectedPosition
            )
        binding.rvCurrencies.adapter = adapter
    }

    /**
     * CURRENT does not navigate from here; it enters the agreement and ordering flow. CHILD_CARD
     * and a null type return without doing anything.
     */
    private fun openNext() {
        when (type) {
            ProductType.MULTI_CARD, ProductType.DEBIT_CARD, ProductType.VIRTUAL_CARD -> openNextPage(R.id.open_new_onboard_card_action)
            ProductType.DEPOSIT -> openNextPage(R.id.open_deposit_dest)
            ProductType.CURRENT -> checkAgreements()
            ProductType.CREDIT_CARD, ProductType.LOAN -> openNextPage(R.id.open_new_credit_action)
            else -> return
        }
    }

    /**
     * Checks run in a fixed order, and the first unchecked box shows its own warning and stops.
     * The flow continues only when all three boxes are checked.
     */
    private fun checkAgreements() {
        when {
            !binding.checkBoxAgreementUsa.isChecked -> {
                val description = getString(R.string.warning_agreement_usa)
                showAgreementDialog(description)
            }
            !binding.checkBoxAgreementRelative.isChecked -> {
                val description = getString(R.string.warning_agreement_relative)
                showAgreementDialog(description)
            }
            !binding.checkBoxAgreementPolicy.isChecked -> {
                val description = getString(R.string.warning_agreement_policy)
                showAgreementDialog(description)
            }
            else -> checkRegistrationCity()
        }
    }

    /**
     * An empty stored city counts as absent. That path continues asynchronously: loadCities()
     * leads to onCitiesResponse(), then the bottom sheet, then onCitySelected(), and finally
     * orderAccount().
     */
    private fun checkRegistrationCity() {
        val registrationCityId = ProfileStorage.registrationCityId
        if (registrationCityId.isNullOrEmpty()) {
            viewModel.loadCities()
        } else {
            cityId = registrationCityId
            orderAccount()
        }
    }

    /**
     * Priority runs from the argument, to the adapter's selection, to "KZT". For example, with no
     * argument and USD selected it returns "USD"; with no argument and no adapter yet it returns
     * "KZT".
     */
    private fun getCurrentSelectedCurrency() = currency ?: adapter?.getSelectedCurrency()?.currency?.name ?: "KZT"

    private fun openNextPage(destination: Int) {
        val bundle = Bundle()
        bundle.putString("issue_currency", getCurrentSelectedCurrency())
        bundle.putBoolean("arg_for_account", type == ProductType.CURRENT)
        this.productId?.let {
            bundle.putString("issue_product_id", it)
        }
        type?.let { bundle.putInt("arg_product_type", it.ordinal) }

        if (type == ProductType.CURRENT) {
            bundle.putBoolean("create_current_account_with_replenishment", false)
        }

        // A navigation failure is only logged. This matters because openNext() can also be reached
        // from onCreate, before the view exists.
        runCatching { findNavController().navigate(destination, bundle) }
            .onFailure { Timber.e(it, "Fail navigate to Next Page") }
    }

    /**
     * Registries are reloaded for the clicked currency, so the registry that orderAccount() reads
     * matches what the user sees.
     */
    override fun onCurrencyClicked(currency: Currency, lastSelectedPosition: Int) {
        lastCurrencySelectedPosition = lastSelectedPosition
        viewModel.getCurrentAccountsRegistries(currency.currency.name)
        productsAnalytics.chooseCurrency(type)
    }

    /**
     * When there is nothing left to pop on the navigation stack, the whole host activity is
     * finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    /**
     * Runs only for CURRENT. It shows the checkboxes, subscribes to the dialog results, builds the
     * linked agreement text and requests the person info.
     */
    private fun initCurrentTypeViewsAndListeners() {
        if (type == ProductType.CURRENT) {
            showAgreementCheckBoxes()
            handleAgreementAlertListeners()
            formatTextToSpannable()
            viewModel.getPersonInfo()
        }
    }

    private fun showAgreementCheckBoxes() {
        binding.linearAgreementPolicy.showOrHide(true)
        binding.checkBoxAgreementUsa.showOrHide(true)
        binding.checkBoxAgreementRelative.showOrHide(true)
    }

    /**
     * When the fragment has no context, no dialog is shown. The buttons' results come back through
     * handleAgreementAlertListeners() under the same request code.
     */
    private fun showAgreementDialog(description: String) {
        context?.let { context ->
            ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_AGREEMENT_DIALOG)
                .setTitle(R.string.warning)
                .setDescription(description)
                .setPositiveButton(R.string.go_back_home)
                .setNegativeButton(R.string.cancel)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .show()
        }
    }

    /**
     * Listens on parentFragmentManager, the same manager the dialog is shown with. The positive
     * button leaves for the main screen; the negative one only closes the dialog.
     */
    private fun handleAgreementAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_AGREEMENT_DIALOG,
            { openMainPage() },
            {}
        )
    }

    private fun formatTextToSpannable() {
        val text = getString(R.string.policy_agreement)
        val policyText = text.substring(text.indexOf("#") + 1, text.lastIndexOf("#"))
        val relativeText = text.substring(text.indexOf("$") + 1, text.lastIndexOf("$"))

        val clickTermsAndConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()

                // The result arrives in handleProductTerms(), which opens the terms screen.
                viewModel.getProductTerms(type)
            }
        }

        val clickRelativeFormText = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()

                context?.let {
                    // Uses the four-argument overload, passing the context, the selected currency,
                    // false and a zero Balance in that currency.
                    viewModel.getCurrentAccountsRegistries(
                        it,
                        getCurrentSelectedCurrency(),
                        false,
                        Balance(0.0, getCurrentSelectedCurrency())
                    )
                }
            }
        }

        val spannablePolicyText = SpannableString(policyText)
        spannablePolicyText.setSpan(
            clickTermsAndConditions,
            0,
            spannablePolicyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannableRelativeText = SpannableString(relativeText)
        spannableRelativeText.setSpan(
            clickRelativeFormText,
            0,
            spannableRelativeText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val finalText = text.replace("#", "")
            .replace(spannablePolicyText.toString(), "^1").replace("$", "")
        val templateText = finalText.replace(spannableRelativeText.toString(), "^2")

        // expandTemplate inserts the two spannables with their spans intact. LinkMovementMethod is
        // needed for a ClickableSpan to receive taps.
        val agreementText: CharSequence = TextUtils.expandTemplate(templateText, spannablePolicyText, spannableRelativeText)
        binding.txtAgreementPolicy.text = agreementText
        binding.txtAgreementPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and finishes the
     * activities above it. The extra passes 0 under main_current_navigation.
     */
    private fun openMainPage() {
        Intent(activity, MainActivity::class.java).also {
            it.putExtra("main_current_navigation", 0)
            it.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(it)
        }
    }

    /**
     * Fourth step of the CURRENT flow: once the OTP is generated, it is confirmed in OtpActivity.
     */
    private fun handleOtp(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> successGenerateOtp()
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun successGenerateOtp() {
        // Falls back to the token's username when the profile has no phone number.
        val phoneNumber = ProfileStorage.phone ?: tokenProvider.username
        otpActivityContract.launch(OtpActivity.Params("OTP_CONFIRM", phoneNumber))
    }

    /**
     * An Empty result shows a generic toast instead of opening the terms screen.
     */
    private fun handleProductTerms(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            onTermsAndConditionsLoaded(resource.data)
        } else if (resource is Resource.Empty) {
            requireContext().showToast(getString(R.string.request_failed))
        }
    }

    private fun onTermsAndConditionsLoaded(htmlData: String) {
        findNavController().navigate(
            R.id.open_terms_and_conditions_from_currencies_action,
            TermsAndConditionsFragment.bundle(htmlData)
        )
    }

    /**
     * Loading only toggles the loader. A successful statement opens the receipt screen with its
     * data and false.
     */
    private fun handleStatement(statement: StatementState<String>) {
        loader.showOrHide(statement is StatementState.Loading)
        when (statement) {
            is StatementState.ExtractFailure -> requireContext().showToast(R.string.unable_to_load_statement)
            is StatementState.Error -> showError(statement.throwable)
            is StatementState.Success -> {
                findNavController().navigate(
                    R.id.open_receipt_action,
                    ReceiptFragment.bundle(statement.data, false)
                )
            }
        }
    }

    /**
     * Last step of the CURRENT flow. A null id is replaced by an empty string before the progress
     * screen opens.
     */
    private fun handleConfirmOrderedProduct(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Success) {
            val args = OpenAccountProgressFragment.newBundleInstance(resource.data ?: "")
            findNavController().navigate(R.id.open_account_progress_action, args)
        } else if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    private fun onCitiesResponse(resource: Resource<List<CityItemDTO>>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> openCities(resource.data)
            is Resource.Error -> showError(resource.exception)
        }
    }

    /**
     * Each DTO is wrapped together with its name. The sheet is shown on childFragmentManager, and
     * the flow continues in onCitySelected().
     */
    private fun openCities(cities: List<CityItemDTO>) {
        CityListBottomSheetFragment
            .instance(cities.map { CityItem(it.name, false, it) })
            .show(childFragmentManager, null)
    }

    /**
     * A null cityDto leaves both values null, and the order is still placed.
     */
    override fun onCitySelected(item: CityItem) {
        cityId = item.cityDto?.id
        cityName = item.cityDto?.name
        orderAccount()
    }

    /**
     * Analytics is sent before the registries check, so it is recorded even when no order follows.
     */
    private fun orderAccount() {
        sendAnalyticsData(getCurrentSelectedCurrency(), cityName)
        // Reads the latest registries value without observing it. If that value is not Success, no
        // order is placed and the user is told.
        when (val resource = viewModel.currentAccountsRegistriesLiveData.value) {
            is Resource.Success -> {
                // Takes the first registry. An empty list gives a null registryId, which is still
                // passed to the order.
                registryId = resource.data.firstOrNull()?.id
                openAccountViewModel.orderCurrentAccount(
                    false,
                    registryId,
                    cityId,
                    null
                )
            }
            is Resource.Error -> showError(resource.exception)
            else -> requireContext().showToast(getString(R.string.request_failed))
        }
    }

    /**
     * A successful order requests an OTP using the same "OTP_CONFIRM" code that
     * successGenerateOtp() later passes to OtpActivity.
     */
    private fun handleOrderProduct(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                viewModel.generateOtp(listOf("OTP_CONFIRM"))
            }
            is Resource.Error -> {
                showError(resource.exception)
            }
        }
    }

    /**
     * Nothing is sent without a stored IIN, and the city event is sent only when a city was picked
     * from the sheet.
     */
    private fun sendAnalyticsData(currency: String, cityName: String?) {
        ProfileStorage.iin?.let { iin ->
            createAccountAnalytics.currencyPick(iin, currency)
            cityName?.let { analyticsCityName ->
                createAccountAnalytics.cityPick(iin, analyticsCityName)
            }
        }
    }

    companion object {
        /**
         * Ties showAgreementDialog() to its result listener.
         */
        private const val REQUEST_CODE_AGREEMENT_DIALOG = "REQUEST_CODE_AGREEMENT_DIALOG"

        /**
         * Builds the fragment arguments that currency and productId read. The type is stored as an
         * ordinal, while checkIntent() reads the type from the host activity's intent rather than
         * from these arguments.
         */
        fun bundle(type: ProductType, currency: String? = null, productId: String? = null) =
            bundleOf(
                "arg_product_type" to type.ordinal,
                "issue_currency" to currency,
                "issue_product_id" to productId
            )
    }
}
