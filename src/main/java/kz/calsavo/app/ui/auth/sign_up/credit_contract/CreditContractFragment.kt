/*
 * Loads the contract for one loan request and shows it as a PDF, with a progress view, a retry
 * group on failure, and Continue enabled only once the file has loaded. Continue opens the credit
 * OTP screen directly when the token provider already records a face check. Otherwise it goes
 * through the biometrics screen, whose result comes back through a fragment-result listener and
 * then opens the OTP screen the same way. Refusal goes through the view model, and its success,
 * like the toolbar's back arrow, returns to the main screen with the stack cleared. The request id
 * and onboarding flag are handed to the view model when it is first created.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_contract

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import java.io.File
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCreditContractBinding
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.Stage
import kz.calsavo.app.ui.auth.sign_up.credit_otp.CreditOtpFragment
import kz.calsavo.app.ui.main.startMainActivityClearTop
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the loan contract (a PDF from the bank) for the request; the client signs it through the
 * OTP screen, after a face check when none was passed yet, or refuses the loan.
 */
class CreditContractFragment : BaseFragment(R.layout.fragment_credit_contract) {

    companion object {
        private const val ARG_ORDER_REQUEST_ID = "arg_order_request_id"

        /**
         * Stores the request id under the key that requestId reads back.
         */
        fun bundle(requestId: String) = bundleOf(ARG_ORDER_REQUEST_ID to requestId)
    }

    /**
     * Throws if the argument is missing, so the fragment must be opened with bundle().
     */
    private val requestId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ORDER_REQUEST_ID) as String
    }

    /**
     * Read from the host activity's intent, as the calculator does; defaults to false.
     */
    private val isOnboardingFlow: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.extras?.getBoolean("extra_is_onboarding_flow") ?: false
    }

    private val binding by viewBindingFragment(FragmentCreditContractBinding::bind)

    /**
     * Both lazy values are read here, on first use of the view model, so the arguments and the
     * host intent must be available by then.
     */
    private val viewModel: CreditContractViewModel by lifecycleScope.viewModel(this) {
        parametersOf(requestId, isOnboardingFlow)
    }

    private val tokenProvider: TokenProvider by inject()

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
        observeBiometric()
    }

    private fun setupListeners() = with(binding) {
        // The back arrow does not return to the previous screen; it leaves the whole loan flow for
        // the main screen.
        toolbar.setNavigationOnClickListener { requireActivity().startMainActivityClearTop() }
        buttonRetry.setSafeOnClickListener { viewModel.onRetryClicked() }
        buttonRefuse.setSafeOnClickListener { viewModel.onRefuseClicked() }
        buttonContinue.setSafeOnClickListener {
            // The contract is signed by OTP only after a face check; without one it runs first.
            if (tokenProvider.isBiometricConfirmed) {
                openOtp()
            } else {
                findNavController().navigate(
                    R.id.open_biometrics,
                    SignUpBiometricsFragment.bundleForResult(Stage.OPENCREDITCARD)
                )
            }
        }
    }

    private fun observeViewModel() {
        viewModel.contractLiveData.observe(viewLifecycleOwner, ::onContractChanged)
        viewModel.refuseLiveData.observe(viewLifecycleOwner, ::onRefuseResult)
    }

    private fun observeBiometric() {
        // Registered on the parent fragment manager and tied to the view's lifecycle, so a result
        // set there under REQUEST_BIOMETRIC is delivered once this view is started again. A
        // missing or false flag leaves the user on the contract.
        parentFragmentManager.setFragmentResultListener(
            SignUpBiometricsFragment.REQUEST_BIOMETRIC,
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean(SignUpBiometricsFragment.IS_BIOMETRIC_PASSED, false)) {
                openOtp()
            }
        }
    }

    private fun openOtp() {
        // Both the direct path and the biometrics result come through here, so the view model is
        // told about every move to the OTP screen.
        viewModel.onNavigateOtpScreen()
        findNavController().navigate(R.id.open_credit_otp, CreditOtpFragment.bundle(requestId))
    }

    private fun onContractChanged(resource: Resource<File>) = with(binding) {
        // Only one of progress, error group and PDF is visible at a time; for example, an Error
        // hides the PDF and keeps Continue disabled until a retry succeeds.
        progress.isVisible = resource is Resource.Loading
        groupError.isVisible = resource is Resource.Error
        pdfView.isVisible = resource is Resource.Success
        buttonContinue.isEnabled = resource is Resource.Success
        if (resource is Resource.Success) {
            pdfView.fromFile(resource.data).load()
        }
    }

    private fun onRefuseResult(resource: Resource<Unit>) {
        // The loader is up only during Loading; success leaves for the main screen with the back
        // stack cleared.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> requireActivity().startMainActivityClearTop()
            else -> Unit
        }
    }
}
