/*
 * Registers a new phone number in a fixed sequence of steps. Once the agreement checkbox is
 * ticked, the view model generates an OTP for the token provider's username, and OtpActivity
 * confirms it. A confirmed OTP opens the biometrics screen. Its "request_biometric" fragment
 * result then triggers signUp with the IIN held by the activity-scoped AuthViewModel, and a
 * successful sign-up leads to the new password page. All three view model streams toggle the same
 * lazily created loader dialog.
 */
package kz.calsavo.app.ui.auth.newPhoneNumber

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.auth.ClientProfile
import kz.calsavo.app.databinding.FragmentNewPhoneRegisterBinding
import kz.calsavo.app.ui.auth.AuthViewModel
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.Stage
import kz.calsavo.app.ui.auth.sign_up.iin.TermClickableSpan
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

class NewPhoneNumberRegisterFragment : BaseFragment(R.layout.fragment_new_phone_register) {
    private val viewModel by viewModel<NewPhoneNumberRegisterViewModel>()
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentNewPhoneRegisterBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val tokenProvider: TokenProvider by inject()
    private val sharedAuthViewModel: AuthViewModel by activityViewModels()

    /**
     * Registered as a field initializer so it exists before the fragment starts. Only a confirmed
     * result moves on to biometrics; any other result leaves the user on this screen.
     */
    private val otpActivityContract =
        registerForActivityResult(OtpActivity.Contract()) { result ->
            if (result.isOtpConfirmed) {
                openBiometria()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setListeners()
    }

    private fun observeViewModel() {
        viewModel.generateOtp.observe(viewLifecycleOwner, ::observeGenerateOtp)
        viewModel.termsLivaData.observe(viewLifecycleOwner, ::handleLoadContent)
        viewModel.clientProfile.observe(viewLifecycleOwner, ::observeSignUpState)
    }

    private fun openBiometria() {
        // Mutates this fragment's own arguments, creating them if null. Incoming keys are
        // therefore forwarded along with arg_scan_id=false and the FIRST_RUN stage, and
        // openNewPasswordPage later passes the same enriched bundle.
        arguments = arguments ?: Bundle()
        arguments?.putAll(bundleOf("arg_scan_id" to false))
        arguments?.putAll(SignUpBiometricsFragment.bundleForResult(Stage.FIRST_RUN))
        // A navigation exception is logged instead of crashing, so the user simply stays here.
        runCatching {
            findNavController().navigate(
                R.id.action_newPhoneNumberFragment_to_signUpBiometricsFragment,
                arguments
            )
        }.onFailure { e ->
            Timber.e(e, "Fail navigate to biometry")
        }
    }

    private fun setListeners() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            btnNext.setSafeOnClickListener { tryRegister() }
            tvShowAgreementData.text = setAgreementListener()
            tvShowAgreementData.movementMethod = LinkMovementMethod.getInstance()
            // The listener is bound to viewLifecycleOwner and removed with the view. A result
            // bundle without the "is_biometric_passed" key is read as false, so nothing happens.
            parentFragmentManager.setFragmentResultListener(
                "request_biometric",
                viewLifecycleOwner
            ) { _, bundle ->
                val biometricPassed = bundle.getBoolean(
                    "is_biometric_passed", false)
                if (biometricPassed) {
                    val iin = sharedAuthViewModel.registrationIin
                    // A missing IIN is still sent, as an empty string, rather than skipping
                    // sign-up.
                    viewModel.signUp(iin ?: "")
                }
            }
        }
    }

    private fun openNewPasswordPage() {
        navigateSafe(
            R.id.action_newPhoneNumberFragment_to_open_new_password_dest,
            NewPasswordFragment.bundle(arguments ?: Bundle(), Constants.REGISTER_L3_NEW_PASSWORD)
        )
    }

    private fun observeSignUpState(resource: Resource<ClientProfile>) {
        // The loader is visible only while Loading; both Error and Success hide it. The same rule
        // applies in observeGenerateOtp and handleLoadContent.
        loader.showOrHide(resource is Resource.Loading)
        // Only Error and Success are handled; any other state just updates the loader. Confirming
        // the error dialog ends the session instead of allowing a retry.
        when (resource) {
            is Resource.Error -> showErrorDialog(getString(R.string.try_again_or_contact_support_center),
                onPositiveCallback = { closeSession() })

            is Resource.Success -> {
                openNewPasswordPage()
            }
        }
    }

    /**
     * Clears the remembered user, logs out and clears theme data before navigating to the auth
     * destination.
     */
    private fun closeSession() {
        AuthStorage.deleteRememberedUser()
        AuthController.logout()
        ThemeStorage.clearData()
        findNavController().navigate(R.id.open_auth)
    }

    private fun setAgreementListener(): SpannableString {
        val agreementText = SpannableString(getString(R.string.new_phone_number_terms))
        val termsText = getString(R.string.new_phone_number_terms_data)
        // The clickable span runs from the first occurrence of the terms phrase to the end of the
        // text. The phrase must therefore appear inside the agreement string, ideally as its tail.
        agreementText.setSpan(
            TermClickableSpan(::dataTermsClick),
            agreementText.indexOf(termsText),
            agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return agreementText
    }

    private fun dataTermsClick() {
        // The result arrives through termsLivaData and is handled by handleLoadContent.
        viewModel.getNewPhoneAgreement()
    }
    private fun tryRegister() {
        when {
            // Registration is blocked with a toast until the data agreement checkbox is checked;
            // nothing is sent to the view model.
            !binding.cbAgreementData.isChecked -> {
                requireContext().showToast(getString(R.string.auth_terms_not_accepted))
            }
            else -> {
                startProcess()
            }
        }
    }

    private fun startProcess() {
        // The same username is passed to OtpActivity once generation succeeds, so both refer to
        // one account.
        viewModel.generateOtp(tokenProvider.getUsername())
    }

    private fun observeGenerateOtp(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Launches verification with the "CHANGE_PHONE" type; the result returns to
                // otpActivityContract.
                otpActivityContract.launch(
                    OtpActivity.Params(
                        "CHANGE_PHONE", tokenProvider.getUsername()
                    )
                )
            }
        }
    }

    private fun handleLoadContent(resource: Resource<File>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val file = resource.data
                val fileName = file.name
                // Only files that FileUtils recognises as PDF by name are opened; anything else is
                // just logged, and the user sees nothing.
                if (FileUtils.isPdfFile(fileName)) {
                    requireContext().openPDF(file)
                } else {
                    Timber.e("Unsupported content: $fileName")
                }
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling, the navigation back stack is popped explicitly, returning to
        // the previous destination.
        findNavController().popBackStack()
    }
}
