/*
 * Shows the chosen card product before ordering and enables Continue only once three confirmation
 * checkboxes are ticked. Continue then routes to issuing a virtual card, a confirmation screen or
 * a plastic-card delivery choice. The card registry comes from the fragment arguments, or is
 * loaded through the view model using the token provider's selected card id; with neither, the
 * screen redirects to the onboarding card destination. For a new black card, the issue screen
 * returns the card id and IBAN as a fragment result, which launches the loan activity; its outcome
 * re-renders the screen. The arguments bundle is shared state: handlers add keys to it and forward
 * it to each later destination, and during sign-up the Samsung Pay status is also queried and
 * stored through the helper.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

import timber.log.Timber

import java.io.File

import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.databinding.FragmentNewSelectedCardBinding
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductName
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.ui.auth.sign_up.issue.IssueCardFragment
import kz.calsavo.app.ui.loan.TakeLoan
import kz.calsavo.app.ui.loan.TakeLoanActivity
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus

/**
 * Implements the delivery-type listener so the DeliveryTypeBottomDialog, shown as a child of this
 * fragment, can report whether pickup or courier was chosen.
 */
class NewCardSelectedFragment : BaseFragment(R.layout.fragment_new_selected_card), DeliveryTypeBottomDialog.DeliveryTypeBottomSheetListener {

    private val tokenProvider: TokenProvider by inject()
    private val issueCardAnalytics: IssueCardAnalytics by inject()
    private val spayHelper: SamsungPayHelper by inject()
    /**
     * Resolved from the fragment's Koin lifecycle scope, so the loaded product and document files
     * survive only as long as that scope does.
     */
    private val viewModel: NewCardSelectedViewModel by lifecycleScope.viewModel(this)
    /**
     * Built lazily because it needs a context, which exists only after the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * A missing or wrongly typed argument falls back to NEW, so a bare fragment behaves as a new
     * order.
     */
    private val orderType: ProductOrderType by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("product_order_type") as? ProductOrderType ?: ProductOrderType.NEW }
    private val isSignUp: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("arg_order_in_sign_up") as? Boolean ?: false }
    /**
     * A non-null value means the caller already chose the product; it skips loading and also
     * enables the back arrow through canGoBack.
     */
    private val productRegistryByArg: CardRegistry? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("issue_product_registry") as CardRegistry? }

    /**
     * Assigned either from the argument or after a successful load, so code reachable before the
     * load finishes checks isInitialized first.
     */
    private lateinit var productRegistry: CardRegistry

    /**
     * Id of the virtual card created in this flow; it is kept across recreation and forwarded as
     * arg_card_external_id to the office and address pages.
     */
    private var virtualBlackCardExternalId: String? = null

    /**
     * Becomes true when the issue-card result arrives, which switches showCardInfo and
     * onNextClicked from issuing a virtual card to choosing a usage type.
     */
    private var isAlreadyHasVirtualCard: Boolean = false
    /**
     * Stays null until the loan activity returns; true maps the analytics banking type to credit,
     * anything else to debit.
     */
    private var isLoanGrantedForBlackCard: Boolean? = null
    /**
     * Computed only when the registry comes from the arguments; it controls the cancel button and
     * the product name sent for the statement.
     */
    private var isChildCard: Boolean = false

    private val isBlackCard: Boolean
        get() = productRegistry.name == "ForteBlack"

    private val analyticsBankingType: String
        get() = if (isLoanGrantedForBlackCard == true) "credit" else "debit"

    private val canGoBack: Boolean
        get() = productRegistryByArg != null

    /**
     * Stores the loan outcome and redraws the title and texts, because isAlreadyHasVirtualCard was
     * set just before the launch.
     */
    private val takeLoan = registerForActivityResult(TakeLoan()) {
        isLoanGrantedForBlackCard = it
        showCardInfo()
    }

    private val binding by viewBindingFragment(FragmentNewSelectedCardBinding::bind)

    /**
     * Created on first use, which happens only in getSamsungPayStatus, so only in the sign-up
     * flow.
     */
    private val samsungPay: SamsungPay by lazy(LazyThreadSafetyMode.NONE) {
        SamsungPay(
                requireContext(),
                PartnerInfo(getString(R.string.spay_service_id), getBundleInfoForSamsungPay())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored in onCreate, before onViewCreated, so the first showCardInfo already sees the
        // previously issued virtual card.
        savedInstanceState?.run {
            isAlreadyHasVirtualCard = getBoolean("is_already_has_virtual_card", false)
            virtualBlackCardExternalId = getString("virtual_black_card_external_id", null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_already_has_virtual_card", isAlreadyHasVirtualCard)
        outState.putString("virtual_black_card_external_id", virtualBlackCardExternalId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sources are tried in order: registry argument, then the selected card id, then a
        // redirect to onboarding. isChildCard is set after showCardInfo, which does not read it,
        // but before setListeners, which does.
        productRegistryByArg?.let {
            productRegistry = it
            showCardInfo()
            isChildCard = productRegistry.properties.any { property -> property.name == ProductName.CARD_TYPE && property.value == "ForteChild" }
        } ?: tokenProvider.selectedCardId?.let {
            // The result arrives later through the productDetails observer registered in
            // observeViewModel.
            viewModel.loadProductDetails(it)
        } ?: run {
            // If the redirect fails, the screen backs out and returns early, so listeners and
            // observers are never attached.
            try {
                findNavController().navigate(R.id.new_onboard_card_dest, arguments)
            } catch (e: Throwable) {
                Timber.e(e, "Fail navigate to NewCardFragment ")
                handleBackPress()
                return
            }
        }

        binding.toolbarLayout.navigationIcon = if (canGoBack) ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back) else null

        setListeners()
        observeViewModel()
        // Samsung Pay status is queried only while signing up.
        if (isSignUp) {
            getSamsungPayStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the button on every resume, so restored checkbox states are reflected even
        // without a change event.
        checkNext()
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // During sign-up, back marks the user as logged in and opens the main activity with its
        // stack cleared; otherwise it navigates up and finishes the activity when there is nothing
        // to go up to.
        when {
            isSignUp -> {
                AuthState.login()
                context?.startSingleMainActivityClearTop()
            }
            !findNavController().navigateUp() -> requireActivity().finish()
        }
    }

    private fun showCardInfo() {
        // True only for a NEW order of a black card without a virtual card yet; then the
        // black-card texts show and the usage radio group hides. Once the issue result sets
        // isAlreadyHasVirtualCard, the radio group appears again.
        val canMoveNext = orderType == ProductOrderType.NEW && isBlackCard && !isAlreadyHasVirtualCard

        binding.toolbarLayout.setTitle(if (canMoveNext) R.string.new_card_product else R.string.new_card_select_usage)

        showCardImagePreview()
        binding.textBlackCard.isVisible = canMoveNext
        binding.textBlackCardDescription.isVisible = canMoveNext
        binding.radioGroupUsageType.isGone = canMoveNext
        binding.textVirtualUsageDescription.isGone = canMoveNext
    }

    /**
     * The background colour is set first, then replaced by the remote front image when a non-empty
     * URL exists. Any payment system other than VISA is rendered as MASTER_CARD.
     */
    private fun showCardImagePreview() {
        val cardLayout = productRegistry.cardLayout

        cardLayout.bgColor?.let {
            binding.imageCard.setImageDrawable(ColorDrawable(Color.parseColor(it)))
        }

        cardLayout.url?.takeIf { it.isNotEmpty() }?.let {
            val paymentSystem = if (productRegistry.paymentSystem == PaymentSystem.VISA.name) PaymentSystem.VISA else PaymentSystem.MASTER_CARD

            StringUtils.generateCardLayoutUrl(it, "front", paymentSystem)?.let { url ->
                binding.imageCard.load(url, eTag = cardLayout.eTag)
            }
        }
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        productDetails.observe(viewLifecycleOwner, ::handleLoadRegistry)
        termsLivaData.observe(viewLifecycleOwner, ::handleLoadContent)
    }

    private fun handleLoadRegistry(resource: Resource<ProductRegistry>) {
        // The loader is shown only for Loading and hidden for both Success and Error.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // A bundle is created when none was passed, so later navigation forwards the
                // loaded registry, order type NEW and DEBET_CARD_FLAG to the next destinations.
                if (arguments == null) {
                    arguments = Bundle()
                }
                // The cast requires the loaded product to be a CardRegistry; any other subtype
                // throws.
                productRegistry = resource.data as CardRegistry
                arguments?.putAll(
                        bundleOf(
                                "issue_product_registry" to productRegistry,
                                "issue_card_product_id" to productRegistry,
                                "issue_card_product_id" to productRegistry.colvirId,
                                "product_order_type" to ProductOrderType.NEW,
                                "issue_card_flag" to Constants.DEBET_CARD_FLAG
                        )
                )
                showCardInfo()
            }
        }
    }

    /**
     * Receives the agreement or statement file requested from a terms span; only PDF files are
     * opened, and others are only logged.
     */
    private fun handleLoadContent(resource: Resource<File>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val file = resource.data as File

                val fileName = file.name

                when {
                    FileUtils.isPdfFile(fileName) -> requireContext().openPDF(file)
                    else -> Timber.e("Unsupported content: $fileName")
                }
            }
        }
    }

    private fun setListeners() {
        with(parentFragmentManager) {
            // The issue-card screen reports its result on the parent fragment manager under
            // request_issue_card; the listener is removed with the view lifecycle.
            setFragmentResultListener("request_issue_card", viewLifecycleOwner) { _, bundle ->
                onRequestIssueCard(bundle)
            }
        }

        setupTermsAndApplication()

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.buttonContinue.setSafeOnClickListener { onNextClicked() }
        binding.checkBoxNoIncomeSources.setOnCheckedChangeListener { _, _ -> checkNext() }
        binding.checkBoxNotPublicOfficials.setOnCheckedChangeListener { _, _ -> checkNext() }
        binding.checkBoxTermsAndApplication.setOnCheckedChangeListener { _, _ -> checkNext() }

        // The cancel button exists only for a child card and leaves the screen after confirmation.
        if (isChildCard) {
            binding.buttonCancel.isVisible = true
            binding.buttonCancel.setSafeOnClickListener {
                showCancelAlert()
            }
        }
        // Sets the initial state: disabled until all three boxes are checked.
        checkNext()
    }

    private fun onRequestIssueCard(bundle: Bundle) {
        val externalId = bundle.getString("created_card_id")
        val iban = bundle.getString("created_card_iban")

        // Both the id and the IBAN are required; if either is missing, the error is only logged
        // and the screen stays in the issuing state.
        if (externalId == null || iban == null) {
            Timber.e("Error during card issue process. Not enough data")
        } else {
            // Set before the launch so that, when the loan result comes back, showCardInfo
            // switches to the usage choice.
            isAlreadyHasVirtualCard = true
            virtualBlackCardExternalId = externalId
            takeLoan.launch(TakeLoan.Input(TakeLoanActivity.Companion.Step.Default(iban, externalId, productRegistry.design), CreditRequestType.BOTH, isSignUp))
        }
    }

    private fun setupTermsAndApplication() {
        val termsText = getString(R.string.new_card_terms)
        val applicationText = getString(R.string.new_card_application)
        val fullString = getString(R.string.new_card_terms_and_application_confirm, termsText, applicationText)

        val spannableString = SpannableString(fullString)

        // Each span's range is found with indexOf on the formatted string, so this relies on the
        // terms and application texts appearing in it; the first occurrence is used.
        spannableString.setSpan(getClickableSpan { viewModel.getIssueCardAgreement() },
                                fullString.indexOf(termsText),
                                fullString.indexOf(termsText) + termsText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // For NEW, a click before the registry has loaded does nothing. For REISSUE, the card id
        // comes from the hosting activity's intent and is an empty string when absent.
        val clickableSpan = when (orderType) {
            ProductOrderType.NEW -> getClickableSpan { if (::productRegistry.isInitialized) viewModel.getIssueCardStatement(productRegistry.currency, productRegistryName) }
            ProductOrderType.REISSUE -> getClickableSpan {
                val cardId = requireActivity().intent?.getStringExtra("arg_card_external_id") ?: ""
                viewModel.getReissueCardStatement(cardId)
            }
        }

        spannableString.setSpan(clickableSpan,
                                fullString.indexOf(applicationText),
                                fullString.indexOf(applicationText) + applicationText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textTermsAndApplication.text = spannableString
        // Without LinkMovementMethod, the clickable spans would not receive touch events.
        binding.textTermsAndApplication.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A child card requests its statement under the ForteChild name rather than the registry's own
     * name.
     */
    private val productRegistryName: String
        get() = if (isChildCard) "ForteChild" else productRegistry.name

    private fun checkNext() {
        binding.buttonContinue.isEnabled = binding.checkBoxNoIncomeSources.isChecked && binding.checkBoxNotPublicOfficials.isChecked && binding.checkBoxTermsAndApplication.isChecked
    }

    private fun onNextClicked() {
        // Clicks are ignored until a registry exists, for example while the product is still
        // loading.
        if (!::productRegistry.isInitialized) return
        val isPlasticCard = binding.radioButtonPlastic.isChecked

        // Branch order matters. For a new black card without a virtual card, the radio buttons are
        // hidden and issuing starts. Once a virtual card exists and plastic is not picked, the
        // issued dialog shows. Any product with plastic picked opens the delivery choice, and
        // everything else goes to virtual confirmation.
        when {
            orderType == ProductOrderType.NEW && isBlackCard && !isAlreadyHasVirtualCard -> issueVirtualBlackCard()
            orderType == ProductOrderType.NEW && isBlackCard && isAlreadyHasVirtualCard && !isPlasticCard -> showCardIssuedDialog()
            isPlasticCard -> showSelectDeliveryDialog()
            else -> navigateToVirtualCardConfirmationScreen()
        }
    }

    private fun showCardIssuedDialog() {
        if (isBlackCard) {
            issueCardAnalytics.onBlackCardUsageTypeChosen(isSignUp, "virtual", analyticsBankingType)
        }
        // The dialog receives the shared arguments, including the registry and order keys added
        // earlier.
        val dialog = NewCardSucceedDialog.newInstance(arguments)
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun issueVirtualBlackCard() {
        issueCardAnalytics.onUsageTypeChosen("ForteBlack", "virtual", isSignUp)

        try {
            // Navigation failure is only logged, so the user stays on this screen.
            findNavController().navigate(R.id.issue_virtual_card, IssueCardFragment.bundle(productRegistry, null, null, null, isSignUp))
        } catch (e: Throwable) {
            Timber.e(e, "Fail Issue BlackCard ")
        }
    }

    private fun navigateToVirtualCardConfirmationScreen() {
        issueCardAnalytics.onUsageTypeChosen(productRegistry.name, "virtual", isSignUp)

        // Marks the order as a virtual card in the shared arguments before forwarding them.
        arguments?.putAll(bundleOf("arg_product_type" to ProductType.VIRTUAL_CARD))

        try {
            findNavController().navigate(R.id.open_confirm_card_action, arguments)
        } catch (e: Throwable) {
            Timber.e(e, "Fail navigate to NewCardConfirmFragment ")
        }
    }

    private fun showSelectDeliveryDialog() {
        val dialog = DeliveryTypeBottomDialog.newInstance()
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun openChooseOfficePage() {
        // The created card id is added only when a virtual card was issued in this flow.
        virtualBlackCardExternalId?.let {
            requireArguments().putAll(bundleOf("arg_card_external_id" to it))
        }

        try {
            findNavController().navigate(R.id.open_office_selection_action, arguments)
        } catch (e: Throwable) {
            Timber.e(e, "Fail navigate to Offices ")
        }
    }

    private fun openDeliveryAddressPage() {
        virtualBlackCardExternalId?.let {
            requireArguments().putAll(bundleOf("arg_card_external_id" to it))
        }

        when {
            // Users with saved addresses go to the address list; otherwise they go straight to the
            // new-address form.
            ProfileStorage.getAddresses().isNotEmpty() -> {
                try {
                    findNavController().navigate(R.id.open_delivery_address_action, arguments)
                } catch (e: Throwable) { Timber.e(e, "Fail navigate to Delivery Address ") }
            }
            else -> {
                try {
                    findNavController().navigate(R.id.open_new_address_action, arguments)
                } catch (e: Throwable) { Timber.e(e, "Fail navigate to New Address ") }
            }
        }
    }

    private fun showCancelAlert() {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.cancel_child_card))
                .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    if (!findNavController().navigateUp()) {
                        requireActivity().finish()
                    }
                }
                .show()
    }

    /**
     * Called by the delivery dialog after pickup is chosen; analytics are recorded before
     * navigating.
     */
    override fun onPickUpMethodSelected() {
        sendAnalytics()
        openChooseOfficePage()
    }

    override fun onCourierMethodSelected() {
        sendAnalytics()
        openDeliveryAddressPage()
    }

    private fun sendAnalytics() {
        // The black-card event is sent only once the loan result is known; otherwise the generic
        // plastic event uses the registry name.
        if (isBlackCard && isLoanGrantedForBlackCard != null) {
            issueCardAnalytics.onBlackCardUsageTypeChosen(isSignUp, "plastic", analyticsBankingType)
        } else {
            issueCardAnalytics.onUsageTypeChosen(productRegistry.name, "plastic", isSignUp)
        }
    }

    /**
     * Wraps a lambda so each span can run its own view model request.
     */
    private fun getClickableSpan(action: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }
    }

    private fun getSamsungPayStatus() {
        val listener = object : StatusListener {
            override fun onSuccess(status: Int, bundle: Bundle) {
                // Statuses and reasons not handled here leave the stored status unchanged.
                when (status) {
                    // Samsung Pay is not supported on this device
                    0 -> spayHelper.setSamsungPayStatus(SamsungPayStatus.NOT_SUPPORTED.name)
                    // Samsung Pay is not ready, the reason is in the bundle
                    1 -> when (bundle.getInt("errorReason")) {
                        -357 -> spayHelper.setSamsungPayStatus(
                                SamsungPayStatus.APP_NEED_TO_UPDATE.name) // Samsung Pay app should be updated
                        -356 -> spayHelper.setSamsungPayStatus(
                                SamsungPayStatus.SETUP_NOT_COMPLETED.name) // Samsung Pay setup is not completed
                    }
                    // Samsung Pay is ready
                    2 -> spayHelper.setSamsungPayStatus(SamsungPayStatus.READY.name)
                }
            }

            // A failure is only logged, so the helper keeps whatever status it already held.
            override fun onFail(i: Int, bundle: Bundle) {
                Timber.v("getSamsungPayStatus: onFail callback is called, i=$i,bundle:$bundle")
            }
        }
        samsungPay.getSamsungPayStatus(listener)
    }

    /**
     * Declares the APP2APP partner service type, which PartnerInfo passes to Samsung Pay together
     * with the service id.
     */
    private fun getBundleInfoForSamsungPay(): Bundle {
        val bundle = Bundle()
        bundle.putString("PartnerServiceType", SpaySdk.ServiceType.APP2APP.toString())
        return bundle
    }
}
