/*
 * Hosts a reusable code-entry fragment in otp_container and forwards its listener callbacks (code
 * entered, resend, back) to the view model. The view model's state decides the layout. Waiting
 * shows the code entry and clears it, processing shows a progress bar, and every other state shows
 * a title, a description and one action button. Successful code generation is passed back to the
 * code entry through otpScreenController. Backing out of the code entry asks for confirmation
 * through a dialog; its positive answer is routed back by request code and refuses the loan.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_otp

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentCreditOtpBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.otp.OtpFragment
import kz.calsavo.app.ui.otp.OtpScreenController
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Signs the loan contract with an SMS code: the code entry is an [OtpFragment] in the container,
 * the rest of the screen shows the bank's processing and its final answer.
 */
class CreditOtpFragment : BaseFragment(R.layout.fragment_credit_otp), OtpFragment.Listener {

    companion object {
        private const val ARG_ORDER_REQUEST_ID = "arg_order_request_id"
        /**
         * Links the dialog built in onBackButtonClicked to the listener subscribed in
         * onViewCreated; both use the parent fragment manager and this key.
         */
        private const val REQUEST_CODE_REFUSE_DIALOG = "REQUEST_CODE_REFUSE_DIALOG"

        fun bundle(requestId: String) = bundleOf(ARG_ORDER_REQUEST_ID to requestId)
    }

    private val requestId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ORDER_REQUEST_ID) as String
    }

    private val isOnboardingFlow: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.extras?.getBoolean("extra_is_onboarding_flow") ?: false
    }

    private val binding by viewBindingFragment(FragmentCreditOtpBinding::bind)

    private val viewModel: CreditOtpViewModel by lifecycleScope.viewModel(this) {
        parametersOf(requestId, isOnboardingFlow)
    }

    /**
     * Looked up on every access. It is null while no matching child is in the container, in which
     * case the calls made through it are skipped.
     */
    private val otpScreenController: OtpScreenController?
        get() = childFragmentManager.findFragmentById(R.id.otp_container) as? OtpScreenController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment manager restores the child after recreation, so it is added only on first
        // creation; adding it again would put a second code entry in the container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                // The code entry is given the profile's stored phone number, or an empty string
                // when none is stored.
                add(R.id.otp_container, OtpFragment.newInstance(null, ProfileStorage.phone.orEmpty()))
            }
        }
        viewModel.otpGeneratedLiveData.observe(viewLifecycleOwner, ::onOtpGenerated)
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::onStateChanged)
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            viewLifecycleOwner,
            REQUEST_CODE_REFUSE_DIALOG,
            positiveButtonListener = { viewModel.onRefuseLoanClicked() }
        )
    }

    private fun onOtpGenerated(resource: Resource<Unit>) {
        when (resource) {
            is Resource.Success -> otpScreenController?.onOptGenerated()
            is Resource.Error -> showError(resource.exception)
            else -> Unit
        }
    }

    private fun onStateChanged(state: CreditOtpState) = with(binding) {
        otpContainer.isVisible = state is CreditOtpState.WaitingForOtpInput
        statusProgressBar.isVisible = state is CreditOtpState.Processing
        // The state group covers every state that is neither waiting nor processing: Error,
        // Declined, Refused and Granted.
        stateGroup.isVisible = state !is CreditOtpState.WaitingForOtpInput && state !is CreditOtpState.Processing
        when (state) {
            is CreditOtpState.WaitingForOtpInput -> otpScreenController?.clearText()
            is CreditOtpState.Processing -> statusProgressBar.setProgress(state.progress)
            is CreditOtpState.Error -> {
                stateTitle.text = state.dialogTitle.getString(requireContext())
                stateDescription.text = state.dialogMessage.getString(requireContext())
                buttonStateAction.text = state.retryActionText.getString(requireContext())
                // Each Error replaces the button's listener, so the button always runs the retry
                // of the latest error.
                buttonStateAction.setSafeOnClickListener { state.onRetryClicked() }
            }
            is CreditOtpState.Declined -> showFinalState(
                getString(R.string.questionnaire_loan_denied_title),
                getString(R.string.questionnaire_loan_denied_description)
            )
            is CreditOtpState.Refused -> showFinalState(getString(R.string.canceled), null)
            is CreditOtpState.Granted -> showFinalState(
                getString(R.string.successfully_completed),
                listOfNotNull(state.cardCreditAmount, state.cashCreditAmount)
                    .joinToString("\n") { Balance(it.toDouble(), "KZT").format(withCurrencySign = true) }
            )
        }
    }

    /**
     * The loan flow is over, whatever the answer: the only way on is back to the main screen.
     */
    private fun showFinalState(title: String, description: String?) = with(binding) {
        stateTitle.text = title
        stateDescription.text = description
        // Refused passes no description, so the description view is hidden rather than left blank.
        stateDescription.isVisible = !description.isNullOrEmpty()
        buttonStateAction.setText(R.string.back_to_main)
        buttonStateAction.setSafeOnClickListener { requireActivity().startMainActivityClearTop() }
    }

    /**
     * The code entry calls these three listener methods, and each only forwards to the view model.
     */
    override fun onOtpEntered(otp: String) {
        viewModel.onOtpEntered(otp)
    }

    override fun onResendClicked() {
        viewModel.onResendClicked()
    }

    /**
     * Leaving the code entry refuses the loan, so the client is asked first.
     */
    override fun onBackButtonClicked() {
        // The answer does not return here. Only the positive button has a listener, the one
        // subscribed in onViewCreated, and it refuses the loan.
        ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager, REQUEST_CODE_REFUSE_DIALOG)
            .setTitle(R.string.msg_are_yor_sure_want_to_quit)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .show()
    }
}
