/*
 * Runs the card-issue screen. The values packed by bundle() are read back as Koin parameters for
 * IssueCardViewModel, and the fragment then reacts to that view model's two LiveData streams. An
 * OTP scope from otpLiveData launches OtpActivity, and its result returns through onOtpVerified.
 * stateLiveData drives the progress bar and the error panel with its retry button. A Success state
 * hands the card id and IBAN to the parent fragment manager under REQUEST_ISSUE_CARD and pops this
 * screen, and back presses are swallowed until an error state is shown.
 */
package kz.calsavo.app.ui.auth.sign_up.issue

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentIssueCardBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

private const val ARG_CARD_REGISTRY = "arg_card_registry"

private const val ARG_DELIVERY_TYPE = "arg_delivery_type"

private const val ARG_ADDRESS = "arg_address"

private const val ARG_BRANCH_CODE = "arg_branch_code"

private const val ARG_IS_REGISTRATION_FLOW = "arg_is_registration_flow"

class IssueCardFragment : BaseFragment(R.layout.fragment_issue_card) {

    companion object {

        const val REQUEST_ISSUE_CARD = "request_issue_card"

        const val CREATED_CARD_ID = "created_card_id"

        const val CREATED_CARD_IBAN = "created_card_iban"

        private const val REQUEST_CODE_OTP_GENERATION_ERROR_DIALOG =
            "REQUEST_CODE_OTP_GENERATION_ERROR_DIALOG"

        /**
         * Open the fragment with this bundle: the view model parameters cast the registry and the
         * flag without null checks, so a missing ARG_CARD_REGISTRY or ARG_IS_REGISTRATION_FLOW
         * fails on the first use of viewModel.
         */
        fun bundle(
            cardRegistry: CardRegistry,
            deliveryType: ProductDeliveryType?,
            address: Address?,
            branchCode: String?,
            isRegistrationFlow: Boolean
        ): Bundle = bundleOf(
            ARG_CARD_REGISTRY to cardRegistry,
            ARG_DELIVERY_TYPE to deliveryType,
            ARG_ADDRESS to address,
            ARG_BRANCH_CODE to branchCode,
            ARG_IS_REGISTRATION_FLOW to isRegistrationFlow
        )
    }

    private val binding by viewBinding(FragmentIssueCardBinding::bind)

    /**
     * Resolved lazily on first access, which happens in observeViewModel; the five arguments are
     * handed to the Koin definition in this order.
     */
    private val viewModel: IssueCardViewModel by lifecycleScope.viewModel(
        this,
        parameters = {
            val args = requireArguments()
            parametersOf(
                args.get(ARG_IS_REGISTRATION_FLOW) as Boolean,
                args.get(ARG_CARD_REGISTRY) as CardRegistry,
                args.get(ARG_DELIVERY_TYPE) as ProductDeliveryType?,
                args.get(ARG_ADDRESS) as Address?,
                args.get(ARG_BRANCH_CODE) as String?
            )
        }
    )

    private val tokenProvider: TokenProvider by inject()

    /**
     * Starts enabled, so back presses do nothing from the moment the view exists until an error
     * state turns the callback off; InProgress turns it on again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed together with the view instead
        // of piling up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        binding.backToMainButton.setSafeOnClickListener { requireActivity().startMainActivityClearTop() }
        observeViewModel()
        handleAlertListeners()
    }

    private fun observeViewModel() = with(viewModel) {
        otpLiveData.observe(viewLifecycleOwner, ::handleOptGenerated)
        stateLiveData.observe(viewLifecycleOwner, ::handleStateChange)
    }

    /**
     * Any other Resource subtype is ignored.
     */
    private fun handleOptGenerated(resource: Resource<String>) = when (resource) {
        is Resource.Success -> verifyOtp(resource.data)
        is Resource.Error -> onOtpGenerationError(resource.exception)
        else -> Unit
    }

    /**
     * Shows nothing when there is no context. The dialog's answer comes back through the listener
     * that handleAlertListeners registers under the same request key.
     */
    private fun onOtpGenerationError(throwable: Throwable) {
        context?.let { ctx ->
            ForteAlertDialog.Companion.Builder(
                ctx,
                parentFragmentManager,
                REQUEST_CODE_OTP_GENERATION_ERROR_DIALOG
            ).setTitle(R.string.failure)
                .setDescription(ctx.getErrorMessage(throwable))
                .setPositiveButton(android.R.string.ok)
                .show()
        }
    }

    private fun handleStateChange(state: IssueCardState) = when (state) {
        is IssueCardState.InProgress -> {
            binding.progressBar.setProgress(state.progress)
            binding.progressBar.isVisible = true
            binding.errorContainer.isVisible = false
            onBackPressedCallback.isEnabled = true
        }
        is IssueCardState.Error -> {
            changeUIForError(state.message)
            binding.tryAgainButton.show()
            // Rebound on every Error state, so the button always runs the retryAction of the
            // latest error.
            binding.tryAgainButton.setSafeOnClickListener {
                state.retryAction()
            }
        }
        is IssueCardState.AntHillError -> {
            changeUIForError(state.message)
            // Unlike Error, this state offers no retry; the user can only go back to main or use
            // the now-enabled back press.
            binding.tryAgainButton.hide()
        }
        is IssueCardState.Success -> onCardIssueResult(state.cardExternalId, state.cardIban)
    }

    private fun changeUIForError(message: TextResource) {
        binding.progressBar.isGone = true
        binding.errorContainer.isVisible = true
        binding.errorStateDescription.text = message.getString(requireContext())
        // Lets back presses through again, so the user can leave a failed issue.
        onBackPressedCallback.isEnabled = false
    }

    private fun verifyOtp(scope: String) = startActivityForResult(
        OtpActivity.callingIntent(requireContext(), scope, tokenProvider.username),
        OtpActivity.OTP_REQUEST_CODE
    )

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        if (requestCode == OtpActivity.OTP_REQUEST_CODE) {
            // Any result other than RESULT_OK, a cancelled OtpActivity included, is reported as
            // not verified.
            viewModel.onOtpVerified(resultCode == RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    /**
     * Also called with null id and IBAN after an OTP generation error, so whoever listens for
     * REQUEST_ISSUE_CARD must handle a result without a card.
     */
    private fun onCardIssueResult(cardExternalId: String?, iban: String?) {
        parentFragmentManager.setFragmentResult(
            REQUEST_ISSUE_CARD,
            bundleOf(
                CREATED_CARD_ID to cardExternalId,
                CREATED_CARD_IBAN to iban,
            )
        )
        findNavController().popBackStack()
    }

    private fun handleAlertListeners() {
        // The lambda given here closes the screen with an empty result when the OTP error dialog
        // reports back.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_OTP_GENERATION_ERROR_DIALOG,
            { onCardIssueResult(null, null) }
        )
    }
}
