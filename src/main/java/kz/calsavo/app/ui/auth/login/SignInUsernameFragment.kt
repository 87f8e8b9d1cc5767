/*
 * Runs phone-number login. The masked number is checked for length and sent to the view model, and
 * a Success state opens the OTP activity for the AUTH scope. The confirmed scopes then decide
 * between sign-up and the password screen. The loader dialog follows the Loading state, and Back
 * finishes the activity.
 */
package kz.calsavo.app.ui.auth.login

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAuthBinding
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.auth.sign_up.iin.SignUpFragment
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Login by phone number: the number is checked, an SMS code is sent and confirmed on the OTP
 * screen, then the password screen follows. A number the bank offers to register goes to sign-up.
 */
class SignInUsernameFragment : BaseFragment(R.layout.fragment_auth) {

    companion object {
        /**
         * Ten digit slots follow the fixed "+7" prefix.
         */
        private const val PHONE_MASK = "+7 (###) ### ## ##"
        /**
         * SCOPE_AUTH is requested from the OTP screen; SCOPE_REGISTER among the returned scopes
         * sends the user to sign-up.
         */
        private const val SCOPE_AUTH = "AUTH"
        private const val SCOPE_REGISTER = "REGISTER"
    }

    private val viewModel: SignInUsernameViewModel by lifecycleScope.viewModel(this)

    private val binding by viewBindingFragment(FragmentAuthBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Registered while the fragment is constructed, as the activity result API requires. A result
     * without a confirmed OTP is dropped.
     */
    private val otpLauncher: ActivityResultLauncher<OtpActivity.Params> =
        registerForActivityResult(OtpActivity.Contract()) { result ->
            if (result.isOtpConfirmed) onOtpConfirmed(result.scopes)
        }

    /**
     * Parsed from the field on every access, so the number sent to OTP is whatever the field holds
     * when Success arrives.
     */
    private val phone: String
        get() = binding.number.text.toString().parsePhoneNumber()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
    }

    private fun setListeners() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        number.addTextChangedListener(PhoneMaskWatcher(PHONE_MASK))
        // AuthActivity hands its extras to the start screen, the prefilled number among them.
        number.setText(arguments?.getString(AuthRouter.PREFILL_PHONE_NUMBER) ?: "+7")
        next.setSafeOnClickListener { trySignIn() }
    }

    private fun trySignIn() {
        // Read into a local once, since each access of the property parses the field again.
        val phone = phone
        when {
            phone.isBlank() -> requireContext().showToast(getString(R.string.enter_phone))
            // A blank number and one shorter than 10 characters each get their own toast; only
            // other numbers reach the view model.
            phone.length < 10 -> requireContext().showToast(getString(R.string.length_phone))
            else -> viewModel.fetchClientCredentials(phone)
        }
    }

    private fun handleViewState(resource: Resource<Unit>) {
        // Every state other than Loading, Error and Success included, hides the loader before it
        // is handled.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> otpLauncher.launch(
                OtpActivity.Params(scope = SCOPE_AUTH, phone = phone, entryPoint = OtpEntryPoint.LOGIN)
            )
            else -> Unit
        }
    }

    private fun onOtpConfirmed(scopes: List<String>) {
        // REGISTER wins over any other scopes. Sign-up gets the field's text as shown, not the
        // parsed phone.
        if (scopes.contains(SCOPE_REGISTER)) {
            findNavController().navigate(
                R.id.action_to_signUpFragment,
                bundleOf(SignUpFragment.PHONE_BUNDLE to binding.number.text.toString())
            )
        } else {
            // The password screen reads the confirmed scopes and pops back here on Back.
            findNavController().navigate(
                R.id.open_login_action,
                bundleOf(OtpActivity.OTP_SCOPE_RESULT to ArrayList(scopes))
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling the activity is closed, so Back here leaves the login flow.
        activity?.finish()
    }
}
