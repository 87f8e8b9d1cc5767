/*
 * Shows an agreement text and lets the user accept it only after confirming a one-time password.
 * The view model's getAgreement result is kept in agreement and shown on screen. The accept button
 * asks the view model for an OTP sent to the user's phone. When that succeeds, OtpActivity is
 * started for a result, and RESULT_OK triggers setAgreement with the stored agreementId. A
 * setAgreement result code of 0 navigates home. The three LiveData handlers share one loader
 * dialog, which is shown on Loading and hidden on Error or Success.
 */
package kz.calsavo.app.ui.exchange.agreement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAgreementBinding
import kz.calsavo.app.ui.exchange.agreement.usecases.AgreementResult
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreement
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject

class ExchangeAgreementFragment : BaseFragment(R.layout.fragment_agreement) {

    companion object {
        private const val ARG_SHOW_BUTTON = "arg_show_button"

        /**
         * Builds the fragment's arguments, which onCreate reads back into shouldShowButton.
         */
        fun bundle(shouldShowButton: Boolean): Bundle {
            return Bundle().apply {
                putBoolean(ARG_SHOW_BUTTON, shouldShowButton)
            }
        }
    }

    private val binding by viewBinding(FragmentAgreementBinding::bind)
    private val viewModel: ExchangeAgreementViewModel by inject()
    /**
     * Stays null until handleGetAgreement receives a Success, and onActivityResult needs it to
     * know which agreementId to accept.
     */
    private var agreement: AgreementResult? = null
    private val tokenProvider: TokenProvider by inject()
    /**
     * Lazy because requireContext only works once the fragment is attached, and the single dialog
     * is reused by every handler.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Keeps true when there are no arguments at all, but a Bundle without the key makes getBoolean
     * return false.
     */
    private var shouldShowButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shouldShowButton = it.getBoolean(ARG_SHOW_BUTTON)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        subscribeToEvents()
        viewModel.getAgreement()
        binding.accept.showOrHide(shouldShowButton)
        binding.accept.setSafeOnClickListener {
            // Falls back to the token's preferred user name; if both are null, the tap does
            // nothing.
            val phone = ProfileStorage.phone ?: tokenProvider.preferredUserName
            if (phone != null) {
                viewModel.generateOtp(phone, listOf("OTP_CONFIRM"))
            }
        }
    }

    private fun subscribeToEvents() {
        viewModel.getAgreementLiveData.observe(viewLifecycleOwner, this::handleGetAgreement)
        viewModel.setAgreementLiveData.observe(viewLifecycleOwner, this::handleSetAgreement)
        viewModel.generateOTPLiveData.observe(viewLifecycleOwner, this::handleGenerateOTP)
    }

    private fun handleGenerateOTP(resource: Resource<*>) {
        when (resource) {
            is Resource.Error -> {
                loader.showOrHide(false)
                handleError(resource.exception)
            }
            is Resource.Loading -> {
                loader.showOrHide(true)
            }
            is Resource.Success -> {
                loader.showOrHide(false)
                // The phone is looked up again here rather than passed along, so it uses the same
                // fallback as the click handler.
                val phone = ProfileStorage.phone ?: tokenProvider.preferredUserName
                if (phone != null) {
                    // The agreement is accepted once the OTP is confirmed, see onActivityResult
                    startActivityForResult(
                        OtpActivity.callingIntent(requireContext(), "OTP_CONFIRM", phone),
                        OtpActivity.OTP_REQUEST_CODE
                    )
                }
            }
            else -> {
                showMessage(getString(R.string.error))
            }
        }
    }

    private fun handleSetAgreement(resource: Resource<SetAgreement>) {
        when (resource) {
            is Resource.Error -> {
                loader.showOrHide(false)
                handleError(resource.exception)
            }
            is Resource.Loading -> {
                loader.showOrHide(true)
            }
            is Resource.Success -> {
                loader.showOrHide(false)
                resource.data.run {
                    // Only code 0 counts as accepted; any other code shows resultMessage, and
                    // nothing is shown when that message is null.
                    if (resultCode == 0) {
                        goToHomePage()
                    } else {
                        resultMessage?.let { msg -> showMessage(msg) }
                    }
                }
            }
            else -> {
                showMessage(getString(R.string.error))
            }
        }
    }

    private fun handleGetAgreement(resource: Resource<AgreementResult>) {
        when (resource) {
            is Resource.Error -> {
                loader.showOrHide(false)
                handleError(resource.exception)
            }
            is Resource.Loading -> {
                loader.showOrHide(true)
            }
            is Resource.Success -> {
                loader.showOrHide(false)
                agreement = resource.data
                binding.agreementText.text = resource.data.agreementText
            }
            else -> {
                showMessage(getString(R.string.error))
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no back-stack entry to pop, so the host activity
        // is closed instead.
        if (findNavController().navigateUp().not()) {
            activity?.finish()
        }
    }

    private fun goToHomePage() {
        findNavController().navigate(R.id.open_home_action)
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            OtpActivity.OTP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If the agreement never loaded, the confirmed OTP is dropped and nothing is
                    // accepted.
                    agreement?.let { viewModel.setAgreement(it.agreementId) }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
