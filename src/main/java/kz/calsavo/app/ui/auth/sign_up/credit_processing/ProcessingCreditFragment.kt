/*
 * Shows the progress of a loan request and sends the user on once the request reaches a known
 * status. The request id and card details come from the argument bundle built by bundle(). The
 * request id is passed to the view model when it is created. The fragment observes two streams
 * from the view model: one switches between the progress bar and the error group, and the other
 * picks a navigation action. Observing starts in onViewCreated, so the arguments must already be
 * set by then, because reading them is what first creates the view model.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_processing

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.databinding.FragmentProcessingCreditBinding
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorFragment
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractFragment
import kz.calsavo.app.ui.main.startMainActivityClearTop
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ProcessingCreditFragment : BaseFragment(R.layout.fragment_processing_credit) {

    companion object {

        private const val ARG_ORDER_REQUEST_ID = "arg_order_request_id"

        private const val ARG_IBAN = "arg_iban"
        private const val ARG_CARD_EXTERNAL_ID = "arg_card_external_id"
        private const val ARG_CARD_DESIGN_CODE = "arg_card_design_code"

        /**
         * Builds the argument bundle this fragment expects. Every key is later cast to a non-null
         * String, so a bundle built another way and missing any key throws on first read.
         */
        fun bundle(
            requestId: String,
            iban: String,
            cardExternalId: String,
            cardDesignCode: String
        ) = bundleOf(
            ARG_ORDER_REQUEST_ID to requestId,
            ARG_IBAN to iban,
            ARG_CARD_EXTERNAL_ID to cardExternalId,
            ARG_CARD_DESIGN_CODE to cardDesignCode
        )

    }

    /**
     * Read on first use only, with no locking, which holds while reads stay on the main thread.
     * The first read comes from the view model factory below.
     */
    private val requestId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ORDER_REQUEST_ID) as String
    }
    /**
     * These three values are never shown here; they are only passed on to the calculator screen.
     */
    private val iban: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IBAN) as String
    }
    private val cardExternalId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CARD_EXTERNAL_ID) as String
    }
    private val cardDesignCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CARD_DESIGN_CODE) as String
    }

    private val binding by viewBindingFragment(FragmentProcessingCreditBinding::bind)
    /**
     * Created on first access in observeViewModel, with requestId as its only constructor
     * parameter.
     */
    private val viewModel: ProcessingCreditViewModel by koinLifecycleScope.viewModel(this) { parametersOf(requestId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers are tied to the view lifecycle, so they stop before the binding's view is
        // destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::onStateChanged)
        viewModel.processedLiveData.observe(viewLifecycleOwner, ::onProcessResult)
    }

    private fun onProcessResult(result: LoanStatus) {
        // AWAITING_DECISION passes all four stored values to the calculator, while
        // AWAITING_CONFIRMATION passes only requestId to the contract screen. Any other status
        // throws, so the view model must emit only these two.
        val (action, arguments) = when (result) {
            LoanStatus.AWAITING_DECISION -> R.id.open_calculator_action to CreditCalculatorFragment.bundle(
                requestId,
                iban,
                cardExternalId,
                cardDesignCode
            )

            LoanStatus.AWAITING_CONFIRMATION -> R.id.open_credit_contract to CreditContractFragment.bundle(requestId)

            else -> throw IllegalArgumentException("Unsupported status: $result")
        }
        // Navigates by raw action id with a bundle, not through
        // ProcessingCreditFragmentDirections.
        findNavController().navigate(action, arguments)
    }

    private fun onStateChanged(state: ProcessingCreditState) {
        when (state) {
            is ProcessingCreditState.Processing -> {
                // The progress bar and the error group are never visible together, whatever the
                // state.
                binding.statusProgressBar.isVisible = true
                binding.errorGroup.isVisible = false

                binding.statusProgressBar.setDescription(state.description.getString(requireContext()))
                binding.statusProgressBar.setProgress(state.progress)
            }

            is ProcessingCreditState.Error -> {
                binding.statusProgressBar.isVisible = false
                binding.errorGroup.isVisible = true

                binding.errorStateDescription.setText(state.description.getString(requireContext()))

                // Error and Declined reuse one button, so each state resets both its label and its
                // click listener.
                binding.buttonRetry.apply {
                    setText(R.string.try_again_action)
                    setSafeOnClickListener {
                        // Retrying is handed back to the view model, and this screen waits for the
                        // next state it emits.
                        viewModel.onRetryClicked()
                    }
                }
            }

            is ProcessingCreditState.Declined -> {
                binding.statusProgressBar.isVisible = false
                binding.errorGroup.isVisible = true

                binding.errorStateDescription.setText(state.description.getString(requireContext()))

                binding.buttonRetry.apply {
                    setText(R.string.questionnaire_loan_denied_description)
                    setSafeOnClickListener {
                        // A declined request cannot be retried; the button leaves for the main
                        // screen instead.
                        requireActivity().startMainActivityClearTop()
                    }
                }
            }
        }
    }

}
