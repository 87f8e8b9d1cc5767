/*
 * Runs the terms-acceptance step of ordering a product, with the flow chosen by the ProductType
 * ordinal passed in the arguments. The user must tick two checkboxes to enable confirm, and a link
 * inside the contract text loads terms HTML for a separate screen. Confirm logs analytics and then
 * branches: deposit and current account fetch person info, debit and multi cards go to the
 * reception-method screen, and a virtual card is ordered. For a virtual card, a successful order
 * stores orderId and requests an OTP, OtpActivity runs with request code 156, and RESULT_OK
 * triggers issuing the card. The fields type, productRegistry and orderId carry state between
 * these asynchronous steps, and every LiveData handler toggles the same loader dialog.
 */
package kz.calsavo.app.ui.products.issue.terms

import android.app.Activity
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
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.doOnPageSelected
import kz.calsavo.app.core.extension.enableOrDisable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.OrderProductPagerAdapter
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ActionDialog.ButtonStyle
import kz.calsavo.app.core.view.ActionDialog.OnActionButtonClickListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.databinding.FragmentOrderProductTermsBinding
import kz.calsavo.app.entity.CardType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.issue.terms.agreement.TermsAndConditionsFragment
import kz.calsavo.app.ui.products.settings.details.issue.ReceptionMethodFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Reads its inputs from arguments in onCreate, wires views in onViewCreated, and reacts to
 * view-model results through LiveData observers bound to the view lifecycle.
 */
class ProductTermsFragment : BaseFragment(R.layout.fragment_order_product_terms) {

    companion object {
        /**
         * Dialog tags given to showDialog; restoreDialog matches them against the saved
         * "tag_dialog" string to reopen the same dialog.
         */
        private const val TAG_DIALOG_WAIT_CALL = "tag_dialog_wait_call"
        private const val TAG_DIALOG_REQUEST_ACCEPTED = "tag_dialog_request_accepted"
    }

    private val productsAnalytics: ProductsAnalytics by inject()

    private val binding by viewBindingFragment<FragmentOrderProductTermsBinding>()

    private val loader by lazy {
        ForteLoaderDialog(context = requireContext())
    }

    /**
     * Resolved from the fragment's Koin lifecycle scope, so the view model is tied to this
     * fragment's scope.
     */
    private val viewModel by lifecycleScope.viewModel<ProductTermsViewModel>(this)
    private val tokenProvider by inject<TokenProvider>()

    /**
     * Stays null if the ordinal lookup in onCreate fails, in which case the title is empty and
     * confirm does nothing past analytics.
     */
    private var type: ProductType? = null
    /**
     * Starts from the arguments, then is overwritten by whichever pager page is selected; every
     * ordering step reads the product id, name, currency and colvirId from it.
     */
    private var productRegistry: ProductRegistry? = null
    /**
     * Set when the order request succeeds and read after the OTP screen returns, so it must
     * survive the round trip through OtpActivity.
     */
    private var orderId: String? = null

    /**
     * Null when the argument is absent, in which case the pager pages never receive an amount.
     */
    private val currentRegistryAmount by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("create_current_account_amount") as Int?
    }

    private val currency by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("issue_currency") as String?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both reads share one runCatching, so if the enum lookup throws, the registry is not read
        // either and stays null. Bundle.getInt returns 0 for a missing key, which picks the first
        // enum constant, while an ordinal beyond the enum size throws and is only logged.
        runCatching {
            arguments?.let {
                type = ProductType.values()[it.getInt("arg_product_type")]
            }

            productRegistry = arguments?.getParcelable("issue_product_registry")
        }.onFailure {
            Timber.e(it, "Fail in unparcel args")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Confirm starts disabled and only checkButtons can enable it, once both checkboxes are
        // ticked.
        binding.confirm.disable()
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.confirm.setSafeOnClickListener { openNextPage() }
        binding.contractTermsCheck.setOnCheckedChangeListener { _, _ -> checkButtons() }
        binding.productTermsCheck.setOnCheckedChangeListener { _, _ -> checkButtons() }

        binding.toolbarLayout.title = when (type) {
            ProductType.DEPOSIT -> getString(R.string.open_new_deposit)
            ProductType.CURRENT, ProductType.CARD_ACCOUNT -> getString(R.string.opening_new_account)
            ProductType.VIRTUAL_CARD -> getString(R.string.opening_virtual_card)
            ProductType.LOAN -> getString(R.string.order_new_credit)
            ProductType.CREDIT_CARD -> getString(R.string.order_new_credit_card)
            ProductType.DEBIT_CARD, ProductType.MULTI_CARD -> getString(R.string.ordering_new_card)
            else -> ""
        }

        initText()
        // A registry passed in arguments is shown as a single page; otherwise only CURRENT fetches
        // a list for the given currency, and the other types leave the pager empty.
        productRegistry?.let {
            showRegistries(listOf(it))
        } ?: run {
            when (type) {
                ProductType.CURRENT -> viewModel.getCurrentAccountsRegistries(currency)
                else -> Unit
            }
        }
        // Observers are attached after the request starts; LiveData still hands the latest value
        // to a newly active observer, so an early result is not lost.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.issueVirtualCardLiveData.observe(viewLifecycleOwner, ::handleIssueVirtualCard)
        viewModel.orderProductLiveData.observe(viewLifecycleOwner, ::handleOrderProduct)
        viewModel.generateOtpLiveData.observe(viewLifecycleOwner, ::handleOtpData)
        viewModel.currentAccountsRegistriesLiveData.observe(
            viewLifecycleOwner,
            ::handleCurrentAccountsRegistries
        )
        viewModel.productTermsLiveData.observe(viewLifecycleOwner, ::handleProductTerms)
        viewModel.personeInfoLiveData.observe(viewLifecycleOwner, ::handlePersoneInfo)
    }

    /**
     * Each handler follows the same pattern: the loader is shown only while the resource is
     * Loading and hidden on any other state, then success or error is dispatched.
     */
    private fun handleIssueVirtualCard(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> onOperationSuccess()

            else -> Unit
        }
    }

    /**
     * An order error shows the generic failure dialog rather than the exception, and a success
     * passes the new order id on to OTP generation.
     */
    private fun handleOrderProduct(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                onOperationFailure()
            }

            is Resource.Success -> onOrderSuccess(resource.data)

            else -> Unit
        }
    }

    private fun handleOtpData(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }

            is Resource.Success -> {
                successGenerateOtp()
            }

            else -> Unit
        }
    }

    private fun handleCurrentAccountsRegistries(resource: Resource<List<ProductRegistry>>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                showRegistries(resource.data)
            }

            else -> Unit
        }
    }

    /**
     * Empty is handled separately from Error here, showing a request-failed toast instead of the
     * exception.
     */
    private fun handleProductTerms(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                onTermsAndConditionsLoaded(resource.data)
            }

            is Resource.Empty -> {
                requireContext().showToast(getString(R.string.request_failed))
            }

            else -> Unit
        }
    }

    private fun handlePersoneInfo(resource: Resource<PersoneInfo>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> onPersoneInfoLoaded(resource.data)

            else -> Unit
        }
    }

    /**
     * Re-creates the dialog that was open before the state was saved, keyed by its tag; the error
     * tag is a literal string that maps to the failure dialog.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        when (savedInstanceState?.getString("tag_dialog")) {
            TAG_DIALOG_WAIT_CALL -> showWaitCallDialog()
            "tag_dialog_error" -> onOperationFailure()
            TAG_DIALOG_REQUEST_ACCEPTED -> showRequestAcceptedDialog()
        }
    }

    /**
     * A new adapter is built on each call, and the page listener writes the selected registry back
     * to productRegistry. Example: swiping to the third of three registries sets productRegistry
     * to registries[2] and pushes the amount again.
     */
    private fun showRegistries(registries: List<ProductRegistry>) {
        val pagerAdapter = OrderProductPagerAdapter(registries)
        with(binding.cardsPager) {
            adapter = pagerAdapter
            pageMargin = requireContext().resources.getDimension(R.dimen.keyline_3).toInt()
            doOnPageSelected {
                productRegistry = registries[it]
                currentRegistryAmount?.let { amount ->
                    pagerAdapter.updateAmount(
                        amount
                    )
                }
            }
        }

        // Selects the first page explicitly so productRegistry is set before any swipe; with an
        // empty list the previous value is left untouched.
        if (registries.isNotEmpty()) {
            productRegistry = registries[0]
            currentRegistryAmount?.let {
                pagerAdapter.updateAmount(it)
            }
        }

    }

    private fun initText() {
        binding.productTermsCheck.text = getString(R.string.i_have_read_product_terms)
        // The link part of the contract text is enclosed in '#' marks
        val contractText = getString(R.string.i_have_read_contract_terms)
        val linkText = contractText.substring(
            contractText.indexOf("#") + 1,
            contractText.lastIndexOf("#")
        )
        val clickableSpan = object : ClickableSpan() {
            // Tapping the link asks for the product terms; the HTML arrives in handleProductTerms,
            // which navigates to the terms screen.
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                viewModel.getProductTerms(type)
            }
        }
        val linkSpannable = SpannableString(linkText)
        linkSpannable.setSpan(
            clickableSpan,
            0,
            linkSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contractTermsCheckText.text = TextUtils.expandTemplate(
            contractText.replace("#", "").replace(linkSpannable.toString(), "^1"),
            linkSpannable
        )
        // Without LinkMovementMethod the TextView does not dispatch clicks to the ClickableSpan.
        binding.contractTermsCheckText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkButtons() {
        binding.confirm.enableOrDisable(
            binding.productTermsCheck.isChecked && binding.contractTermsCheck.isChecked
        )
    }

    /**
     * Analytics is recorded for every type, including types with no next step here, such as LOAN
     * or CREDIT_CARD.
     */
    private fun openNextPage() {
        productsAnalytics.confirmProductTerms(type)
        when (type) {
            ProductType.DEPOSIT -> openDepositUserInfo()
            ProductType.CURRENT -> openCurrentAccountUserInfo()
            ProductType.VIRTUAL_CARD -> orderVirtualCard()
            ProductType.DEBIT_CARD, ProductType.MULTI_CARD -> openReceptionMethodPage()
            else -> Unit
        }
    }

    private fun onTermsAndConditionsLoaded(htmlData: String) {
        findNavController()
            .navigate(
                R.id.open_terms_and_conditions_action,
                TermsAndConditionsFragment.bundle(htmlData)
            )
    }

    /**
     * The id and name come from the currently selected registry and may be null if none was
     * selected. The result goes to handleOrderProduct, whose success starts OTP generation.
     */
    private fun orderVirtualCard() {
        val productId = productRegistry?.id
        val productName = productRegistry?.name
        viewModel.orderProduct(
            currency,
            CardType.CARD.name,
            productName,
            productId,
            null,
            null,
            16
        )
    }

    /**
     * Deposit and current account both only fetch person info; onPersoneInfoLoaded decides where
     * to go next.
     */
    private fun openDepositUserInfo() {
        viewModel.getPersonInfo()
    }

    private fun openCurrentAccountUserInfo() {
        viewModel.getPersonInfo()
    }

    /**
     * Adds the person info and the selected registry to this fragment's own arguments, creating
     * the bundle if needed, so the next screen receives them together with the original inputs.
     * Only DEPOSIT navigates from here.
     */
    private fun onPersoneInfoLoaded(info: PersoneInfo) {
        arguments = arguments ?: Bundle()
        arguments?.putAll(bundleOf("create_user_info" to info))
        arguments?.putAll(bundleOf("issue_product_registry" to productRegistry))
        when (type) {
            ProductType.DEPOSIT -> findNavController().navigate(
                R.id.open_deposit_user_info_action,
                arguments
            )

            else -> Unit
        }
    }

    /**
     * orderId is stored before the OTP request because issueVirtualCard needs it once the OTP
     * screen returns.
     */
    private fun onOrderSuccess(orderId: String) {
        this.orderId = orderId
        viewModel.generateOtp(
            listOf("OTP_CONFIRM")
        )
    }

    /**
     * Forwards this fragment's arguments together with the product type to the reception-method
     * screen.
     */
    private fun openReceptionMethodPage() {
        productsAnalytics.openReceptionMethodPage(type)
        findNavController().navigate(
            R.id.open_reception_method_action,
            ReceptionMethodFragment.bundleForIssuedCard(arguments ?: Bundle(), type)
        )
    }

    /**
     * Uses the stored profile phone, falling back to the token provider's preferred user name; if
     * both are null no OTP screen opens and nothing is shown to the user. Request code 156 is
     * matched in onActivityResult.
     */
    private fun successGenerateOtp() {
        val userPhone = ProfileStorage.getPhone() ?: tokenProvider.getPreferredUserName()
        if (userPhone != null) {
            startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    "OTP_CONFIRM",
                    userPhone
                ),
                156
            )
        }
    }

    /**
     * Only a RESULT_OK reply to request 156 for a virtual card continues; a cancelled OTP leaves
     * the screen as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 156) {
            if (resultCode == Activity.RESULT_OK) {
                when (type) {
                    ProductType.VIRTUAL_CARD -> issueVirtualCard()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Design is passed only when the selected registry is a CardRegistry, otherwise null. The
     * result is handled by handleIssueVirtualCard, whose success opens the request-accepted
     * dialog.
     */
    private fun issueVirtualCard() {
        val currency = productRegistry?.currency
        val colvirId = productRegistry?.colvirId
        val design = (productRegistry as? CardRegistry)?.design
        viewModel.issueVirtualCard(colvirId, currency, design, orderId)
    }

    /**
     * In this fragment this dialog is reached only through restoreDialog. Its first button
     * finishes the hosting activity, and its second restarts the main activity with clear-top.
     */
    private fun showWaitCallDialog() {
        showDialog(
            title = getString(R.string.done),
            message = getString(R.string.yout_request_accepted_and_wait_call),
            icon = R.drawable.ic_check,
            buttons = listOf(
                ActionDialog.ActionButton(
                    getString(R.string.back_to_products),
                    ButtonStyle.PURPLE,
                    object : OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            requireActivity().finish()
                            dialog.dismiss()
                        }
                    }),
                ActionDialog.ActionButton(
                    getString(R.string.back_to_main),
                    ButtonStyle.WITH_CORNERS,
                    object : OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            requireContext().startSingleMainActivityClearTop()
                            dialog.dismiss()
                        }
                    })
            ),
            orientation = 1,
            tag = TAG_DIALOG_WAIT_CALL
        )
    }

    private fun onOperationSuccess() {
        showRequestAcceptedDialog()
    }

    /**
     * The tag lets restoreDialog show this dialog again after the fragment is re-created; its
     * buttons lead to the same two exits as the wait-call dialog.
     */
    private fun showRequestAcceptedDialog() {
        showDialog(
            title = getString(R.string.done),
            message = getString(R.string.your_request_accepted),
            icon = R.drawable.ic_check,
            buttons = arrayListOf(
                ActionDialog.ActionButton(
                    getString(R.string.back_to_products),
                    ButtonStyle.PURPLE,
                    object : OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    }
                ),

                ActionDialog.ActionButton(
                    getString(R.string.back_to_main),
                    ButtonStyle.WITH_CORNERS,
                    object : OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            requireContext().startSingleMainActivityClearTop()
                            dialog.dismiss()
                        }
                    }
                )
            ),
            tag = TAG_DIALOG_REQUEST_ACCEPTED
        )
    }

    /**
     * Used both for a failed order and for a restored error dialog; the positive action closes the
     * whole activity rather than only this screen.
     */
    private fun onOperationFailure() {
        showErrorDialog(
            message = getString(R.string.msg_something_went_wrong),
            onPositiveCallback = { activity?.finish() }
        )
    }

    /**
     * After the base handling, pops this destination off the navigation back stack.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
