/*
 * Shows a summary of a card order (product name, currency, address and costs) and runs the
 * confirmation that follows. Inputs come from the fragment arguments and from the host activity's
 * intent extras. Tapping next either opens the issue-card screen for a new card that has no
 * external id, or asks the view model for an OTP. In that case it launches OtpActivity and, on
 * RESULT_OK, asks the view model to issue or reissue the card. Results come back through three
 * LiveData observers and one fragment result listener. Each path ends in a success dialog or an
 * error dialog whose confirmation finishes the activity.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.databinding.FragmentNewCardConfirmBinding
import kz.calsavo.app.domain.products.ReissueCardUseCase
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.ui.auth.sign_up.issue.IssueCardFragment
import kz.calsavo.app.ui.auth.sign_up.order_product.NewCardSucceedDialog
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ConfirmAdapterDelegate
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import timber.log.Timber

class NewCardConfirmFragment : BaseFragment(R.layout.fragment_new_card_confirm) {

    /**
     * Created on first use because requireContext() only works once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Renders ValueItem rows through ConfirmAdapterDelegate; the list is submitted once, in
     * onViewCreated.
     */
    private val adapter = CompositeAdapter(ConfirmAdapterDelegate())

    private val binding: FragmentNewCardConfirmBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentNewCardConfirmBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Resolved from the Koin lifecycle scope on first access; NONE skips locking, and every access
     * here comes from UI callbacks.
     */
    private val viewModel: NewCardConfirmViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.getViewModel(this, NewCardConfirmViewModel::class)
    }

    private val tokenProvider: TokenProvider by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<TokenProvider>()
    }

    private val issueCardAnalytics: IssueCardAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<IssueCardAnalytics>()
    }

    /**
     * Each argument below is read once on first access and cast to a nullable type. A missing key
     * gives null, while a value of another type throws ClassCastException.
     */
    private val address by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_address") as Address?
    }

    private val deliveryStr by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("delivery_string_arg") as String?
    }

    private val branch by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("branch_arg") as RegistryBranch?
    }

    private val orderType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("product_order_type") as ProductOrderType?
    }

    private val cardExternalId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_card_external_id") as String?
    }

    /**
     * Read from the host activity's intent, not the fragment arguments; absent extras or a missing
     * key count as false.
     */
    private val isFromSignUpFlow by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent.extras?.getBoolean("arg_order_in_sign_up") == true
    }

    /**
     * When present, its name and currency take precedence over the title argument and the KZT
     * default.
     */
    private var productRegistry: ProductRegistry? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before buildValuesList runs, because the product name and currency rows read
        // this field.
        productRegistry = requireArguments().getParcelable("issue_product_registry")

        setListeners()
        observeViewModel()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecorator(requireContext(), R.drawable.divider_on_primary)
        )

        // Shadows the address property. The delivery address text wins, then the branch address;
        // null drops the address and delivery cost rows.
        val address = address?.fullAddress ?: branch?.address
        adapter.submitList(buildValuesList(address))
        // For delivery or pickup, the back button is hidden and next is relabelled to continue.
        if(isDeliveryOrPickup()){
            binding.back.hide()
            binding.next.text = getString(R.string.continue_cap)
        }
    }

    private fun isDeliveryOrPickup(): Boolean {
        // valueOf throws IllegalArgumentException when the string is not a ProductDeliveryType
        // name; a missing argument gives null, so the result is false.
        val deliveryType = deliveryStr?.let(ProductDeliveryType::valueOf)
        return  deliveryType == ProductDeliveryType.DELIVERY || deliveryType == ProductDeliveryType.PICKUP
    }

    private fun isPickup(): Boolean {
        val deliveryType = deliveryStr?.let(ProductDeliveryType::valueOf)
        return  deliveryType == ProductDeliveryType.PICKUP
    }

    /**
     * Rows are type, then currency, then optionally address and delivery cost, then release cost.
     * For example, an address with pickup gives four rows because the delivery cost row is
     * skipped, and no address gives three rows. Costs are shown as zero with the currency symbol.
     */
    private fun buildValuesList(address: String?): List<ValueItem> {
        // A registry currency that is absent or not found falls back to KZT.
        val currency = productRegistry?.currency?.let { Currency.findByCurrency(it) } ?: Currency.KZT
        val currencyRes = StringUtils.currencyToTextRes(currency.code)
        return mutableListOf<ValueItem>().apply {
            add(ValueItem(getString(R.string.new_card_type), getProductName().orEmpty()))
            add(ValueItem(getString(R.string.new_card_currency), getString(currencyRes)))
            if (address != null) {
                add(ValueItem(getString(R.string.delivery_address), address))
                if (!isPickup()) {
                    add(ValueItem(getString(R.string.delivery_cost), "0 ${currency.symbol}"))
                }
            }
            add(ValueItem(getString(R.string.release_cost), "0 ${currency.symbol}"))
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and register again when
     * it is recreated.
     */
    private fun observeViewModel() {
        viewModel.otpLiveData.observe(viewLifecycleOwner, ::handleOtpData)
        viewModel.issueCardStateLiveData.observe(viewLifecycleOwner, ::handleIssueCardState)
        viewModel.reIssueCardLiveData.observe(viewLifecycleOwner, ::handleReissueCard)
    }

    private fun handleOtpData(data: Resource<Unit>) {
        // The loader shows only while the resource is Loading; any other state hides it before the
        // result is handled.
        loader.showOrHide(data is Resource.Loading)
        when (data) {
            is Resource.Error -> onOtpGenerationFailed(data.exception)
            is Resource.Success -> successGenerateOtp()
        }
    }

    private fun handleIssueCardState(data: Resource<Unit>) {
        loader.showOrHide(data is Resource.Loading)
        when (data) {
            is Resource.Error -> onCardOperationFailure(data.exception)
            is Resource.Success -> onCardOperationSuccess()
        }
    }

    /**
     * TemporaryProgress keeps the loader up and, having no branch below, does nothing else.
     * InProgress hides the loader and swaps the screen for a progress bar. Success and Error
     * restore the normal layout before handing off.
     */
    private fun handleReissueCard(data: Resource<ReissueCardUseCase.ReissueState>) {
        val reissueInProgress =
            data is Resource.Success && (data.data == ReissueCardUseCase.ReissueState.TemporaryProgress)
        loader.showOrHide(reissueInProgress)
        when (data) {
            is Resource.Error -> {
                // Restores everything that InProgress hid, so the error dialog shows over the
                // normal screen.
                binding.root.setBackgroundResource(R.drawable.main_background_gradient)
                binding.toolbarLayout.isVisible = true
                binding.container.isVisible = true
                binding.reissueProgressBar.isVisible = false
                binding.next.isVisible = true
                binding.back.isVisible = true

                onCardOperationFailure(data.exception)
            }
            is Resource.Success -> {
                when (val reissueState = data.data) {
                    is ReissueCardUseCase.ReissueState.Success -> {
                        binding.root.setBackgroundResource(R.drawable.main_background_gradient)
                        binding.toolbarLayout.isVisible = true
                        binding.container.isVisible = true
                        binding.reissueProgressBar.isVisible = false
                        binding.next.isVisible = true
                        binding.back.isVisible = true
                        onCardOperationSuccess()
                    }
                    is ReissueCardUseCase.ReissueState.InProgress -> {
                        // Hides all normal content and shows only the progress bar, set to the
                        // reported progress value.
                        binding.root.background = null
                        binding.toolbarLayout.isVisible = false
                        binding.container.isVisible = false
                        binding.reissueProgressBar.isVisible = true
                        binding.reissueProgressBar.setProgress(reissueState.progress)
                        binding.next.isVisible = false
                        binding.back.isVisible = false
                    }
                }
            }
        }
    }

    private fun setListeners() = with(binding) {
        // Text priority is a delivery address argument first, then pickup, then a generic prompt.
        confirmationTextView.setText(
            when {
                address != null -> R.string.confirm_delivery_address
                isPickup() -> R.string.confirm_delivery_address_pickup
                else -> R.string.confirm_action
            }
        )
        // A result under request_issue_card that carries created_card_id counts as success;
        // without that id it is reported as a generic failure. Because it is tied to
        // viewLifecycleOwner, results are delivered only while the view is started.
        parentFragmentManager.setFragmentResultListener(
            "request_issue_card",
            viewLifecycleOwner
        ) { _, result ->
            val cardId = result.getString("created_card_id")
            if (cardId != null) {
                onCardOperationSuccess()
            } else {
                onCardOperationFailure(null)
            }
        }

        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        next.setSafeOnClickListener { onNextButtonClick() }
        back.setSafeOnClickListener { handleBackPress() }
    }

    private fun onOtpGenerationFailed(exception: Throwable) {
        showError(exception)
    }

    private fun successGenerateOtp() {
        // The OTP targets the logged-in username, and OTP_REQUEST_CODE routes the answer back to
        // onActivityResult.
        val phone = tokenProvider.getUsername()
        startActivityForResult(
            OtpActivity.callingIntent(requireContext(), "OTP_CONFIRM", phone),
            OtpActivity.OTP_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OtpActivity.OTP_REQUEST_CODE -> {
                // Only a confirmed OTP moves on to ordering; a cancelled or failed OTP leaves the
                // screen unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    orderProduct()
                }
            }
        }
    }

    private fun onNextButtonClick() {
        // Pickup confirmations notify the view model first, and the branching below still runs
        // afterwards.
        if (isPickup()) {
            viewModel.onCardConfirmClicked(
                isFromSignUpFlow,
                branch?.code,
                getProductName(),
            )
        }
        // A new card without an external id skips OTP and goes straight to issuance; every other
        // case asks for an OTP first.
        if (cardExternalId == null && orderType == ProductOrderType.NEW) {
            navigateToIssueCardScreen()
        } else {
            viewModel.generateOtp(listOf("OTP_CONFIRM"))
        }
    }

    private fun orderProduct() {
        // An existing card that is not being reissued is issued as plastic, and one marked REISSUE
        // is reissued. With no id, NEW navigates to issuance. Anything else is only logged.
        when {
            cardExternalId != null && orderType != ProductOrderType.REISSUE -> {
                viewModel.issuePlasticCard(
                    cardExternalId = cardExternalId!!,
                    branchCode = branch?.code,
                    address = address
                )
            }
            cardExternalId != null && orderType == ProductOrderType.REISSUE -> {
                viewModel.reissueCard(
                    cardId = cardExternalId!!,
                    branchCode = branch?.code,
                    deliveryAddress = address
                )
            }
            orderType == ProductOrderType.NEW -> {
                navigateToIssueCardScreen()
            }
            else -> {
                Timber.e(
                    IllegalStateException("Unhandled state: $cardExternalId, $orderType")
                )
            }
        }
    }

    private fun navigateToIssueCardScreen() {
        // The registry is read again from arguments, and nothing happens without one. Casting to
        // CardRegistry throws for other registry types; runCatching catches this together with
        // navigation errors and backs out of the screen.
        val registry = requireArguments().getParcelable<ProductRegistry>("issue_product_registry")
        if (registry == null) return
        runCatching {
            findNavController().navigate(
                R.id.issue_card,
                IssueCardFragment.bundle(
                    cardRegistry = registry as CardRegistry,
                    deliveryType = deliveryStr?.let(ProductDeliveryType::valueOf),
                    address = address,
                    branchCode = branch?.code,
                    isRegistrationFlow = isFromSignUpFlow,
                )
            )
        }.onFailure {
            Timber.e(it, "Fail navigate to IssueCardFragment ")
            handleBackPress()
        }
    }

    private fun onCardOperationSuccess() {
        // Analytics are logged only when an existing card id was supplied.
        if (cardExternalId != null) {
            issueCardAnalytics.onPlasticIssuedSuccessfully(
                isOnboardingFlow = isFromSignUpFlow,
                cardType = getProductName()
            )
        }
        if (isFromSignUpFlow) {
            showSuccessFromSignUpFlowDialog()
        } else {
            showSuccessFromProductFlowDialog()
        }
    }

    private fun getProductName(): String? {
        // The registry name takes precedence over the title argument; with both absent, the result
        // is null.
        val title = requireArguments().getString("issue_product_title")
        return this.productRegistry?.name ?: title

    }

    private fun showSuccessFromSignUpFlowDialog() {
        // Hands this fragment's whole argument bundle on to the success dialog.
        val dialog = NewCardSucceedDialog.newInstance(arguments)
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun showSuccessFromProductFlowDialog() {
        val dialog = NewCardSucceedDialog.newInstance(arguments)
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun onCardOperationFailure(throwable: Throwable?) {
        // Uses the generic message when there is no throwable or no readable message for it;
        // confirming the dialog finishes the host activity.
        val message = when {
            throwable != null -> requireContext().getErrorMessage(throwable)
                ?: getString(R.string.something_went_wrong)
            else -> getString(R.string.something_went_wrong)
        }
        showErrorDialog(message, onPositiveCallback = { activity?.finish() })
    }

    /**
     * After the base handling, pops the navigation stack; if nothing is left to pop, the activity
     * is closed.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}

/**
 * ARG_DELIVERY and ARG_BRANCH match the keys that deliveryStr and branch read above.
 */
internal const val ARG_DELIVERY = "delivery_string_arg"
internal const val ARG_BRANCH = "branch_arg"
internal const val ARG_DESCRIBE = "arg_describe"
