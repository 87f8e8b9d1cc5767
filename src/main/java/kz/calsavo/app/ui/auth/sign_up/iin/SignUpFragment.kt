/*
 * Runs a sign-up screen that takes a phone number and an IIN, checks them on the device, and asks
 * the view model for client credentials. When the view state reports success, it opens the OTP
 * activity for a result. When the OTP activity returns, the result either moves registration
 * forward or sends the user back to login. The phone and IIN fields are read again at several
 * points: validation, OTP launch and result handling. So whatever they hold at each of those
 * moments is what gets used. The fragment's arguments bundle is created if needed, extended and
 * then passed on to the city-choice destination.
 */
package kz.calsavo.app.ui.auth.sign_up.iin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.IinTextWatcher
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSignUpBinding
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.auth.AuthViewModel
import kz.calsavo.app.ui.auth.analytics.AnalyticsViewState
import kz.calsavo.app.ui.auth.login.SignInUsernameViewModel
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up) {

    /**
     * Its viewState is the only thing observed, and it drives both the loader dialog and the OTP
     * launch.
     */
    private val viewModel: SignInUsernameViewModel by lifecycleScope.viewModel(this)

    /**
     * Activity-scoped, so the phone and IIN stored here after OTP are still there after navigating
     * to the next destination in the same activity.
     */
    private val sharedAuthViewModel: AuthViewModel by activityViewModels()

    private val forteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    private val analytics: AuthAnalytics by inject()

    private val issueCardAnalytics: IssueCardAnalytics by inject()

    private val analyticsViewState by lazy { AnalyticsViewState() }

    /**
     * Read once, on first access. The cast only allows a String or null under the key
     * PHONE_BUNDLE. Any other value type throws ClassCastException.
     */
    private val phoneNumberArg: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(PHONE_BUNDLE) as String?
    }

    private val binding: FragmentSignUpBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSignUpBinding.bind(fragment.requireView()) },
        vbCallback = emptyVbCallback()
    )

    companion object {
        const val PHONE_BUNDLE = "phone"
        private const val PHONE_MASK = "+7 (###) ### ## ##"
        // Request code for the OTP confirmation screen
        private const val OTP_RESULT_INTENT = 156
    }

    /**
     * The order matters. setListeners calls setText, which puts "+7" into the phone field.
     * tryFillOutPhoneNumber runs afterwards so that a passed phone number replaces that prefix
     * instead of being overwritten by it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setListeners()
        tryFillOutPhoneNumber()
    }

    /**
     * With a phone argument, the phone is prefilled and the keyboard goes to the IIN field.
     * Without one, the keyboard opens on the phone field.
     */
    private fun tryFillOutPhoneNumber() {
        phoneNumberArg?.let { phone ->
            binding.phone.setText(phone)
            binding.iin.showKeyboard(requireContext())
        } ?: binding.phone.showKeyboard(requireContext())
    }

    private fun observeViewModel() {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner, ::handleViewState)
        }
    }

    private fun handleViewState(viewStateRes: Resource<Unit>) {
        // The loader is shown only for Loading. Success and Error both hide it before they are
        // handled.
        forteLoaderDialog.showOrHide(viewStateRes is Resource.Loading)
        when (viewStateRes) {
            is Resource.Error -> showError(viewStateRes.exception)
            is Resource.Success -> startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    "AUTH",
                    binding.phone.text.toString().parsePhoneNumber(),
                    entryPoint = OtpEntryPoint.LOGIN
                ), OTP_RESULT_INTENT
            )
            else -> Unit
        }
    }

    private fun setListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            phone.addTextChangedListener(PhoneMaskWatcher(PHONE_MASK))
            iin.addTextChangedListener(IinTextWatcher())

            // The analytics event fires before validation, so it is sent even when trySignUp stops
            // at a failed check.
            buttonSignUp.setSafeOnClickListener {
                sendNextButtonClickEvent()
                trySignUp()
            }
            setText()
            // Tapping either row only ever checks its box and never unchecks it.
            checkboxRelatives.setSafeOnClickListener {
                checkboxRelatives.checkBox.isChecked = true
            }
            checkboxAgreement.setSafeOnClickListener {
                checkboxAgreement.checkBox.isChecked = true
            }
        }
    }

    private fun setText() {
        val list = with(binding) { listOf(checkboxRelatives, checkboxAgreement) }
        with(binding) {
            phone.setText("+7")
            checkboxAgreement.textView.text = setAgreementListener()
            checkboxAgreement.textView.movementMethod = LinkMovementMethod.getInstance()
        }
        list.forEach { view ->
            view.textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.cignika)
            view.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_600))
            view.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
    }

    private fun sendNextButtonClickEvent() {
        analytics.sendEventNextButtonClick(true)
    }

    private fun trySignUp() {
        // The checks run top to bottom and stop at the first failure, so only one message is shown
        // per tap. The phone is checked after parsePhoneNumber, but the IIN length is checked on
        // the raw field text.
        val phone = if (view != null) binding.phone.text.toString().parsePhoneNumber() else ""
        val iin = binding.iin.text.toString()
        when {
            phone.isBlank() -> {
                context?.showToast(requireContext().resources.getString(R.string.enter_phone))
                return
            }
            // A parsed phone shorter than 10 characters is rejected.
            phone.length < 10 -> {
                context?.showToast(
                    requireContext().resources.getString(R.string.length_phone)
                )
                return
            }
            iin.isBlank() -> {
                requireContext().showToast(getString(R.string.enter_iin))
                return
            }
            iin.length < 12 -> {
                requireContext().showToast(getString(R.string.length_iin))
                return
            }
            // Both agreement boxes must be checked before the request is sent.
            !(binding.checkboxRelatives.checkBox.isChecked && binding.checkboxAgreement.checkBox.isChecked) -> {
                requireContext().showToast(getString(R.string.accept_all_terms))
                return
            }
        }

        // Only the phone is sent here. The IIN is read from its field again later, in
        // onActivityResult, once OTP succeeds.
        viewModel.fetchClientCredentials(phone)
    }

    /**
     * Builds the agreement text and makes it clickable from the first occurrence of the policy
     * substring to the end of the full string. For example, in a 40-character text where the
     * policy part starts at 25, characters 25 to 40 open the terms screen.
     */
    private fun setAgreementListener(): SpannableString {
        val spannableString =
            SpannableString(getString(R.string.auth_sign_up_iin_data_terms))
        val policyString = getString(R.string.auth_sign_up_iin_data_terms_data)
        val policyLength = spannableString.indexOf(
            policyString,
            0,
            false
        )
        val end = spannableString.length
        spannableString.setSpan(
            TermClickableSpan {
                dataTermsClick()
            },
            policyLength, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun dataTermsClick() {
        findNavController().navigate(R.id.action_register_dest_to_signUpTermsFragment)
    }

    /**
     * After the base handling, the whole host activity is closed instead of just popping this
     * screen.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    override fun onDestroyView() {
        analyticsViewState.clear()
        super.onDestroyView()
    }

    /**
     * Only an OK result for OTP_RESULT_INTENT that carries data is handled here. Everything else
     * is passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == OTP_RESULT_INTENT && data != null) {
            // Makes sure a bundle exists, so the putAll below writes into the arguments passed to
            // navigation.
            arguments = arguments ?: bundleOf()

            // Missing extras or a missing list become an empty list, and an empty list falls into
            // the already-registered branch.
            val otpScopes = data.extras
                ?.getStringArrayList("otp_result_scopes")
                .orEmpty()

            if (otpScopes.contains("REGISTER")) {
                // The REGISTER scope is forwarded in the arguments to the choose-city destination.
                arguments?.putAll(bundleOf("scope" to "REGISTER"))

                val phoneNumber = binding.phone.text.toString().parsePhoneNumber()
                // Spaces are removed before storing the IIN, even though the length check in
                // trySignUp counted the raw text.
                val iin = binding.iin.text.toString().trim().replace(" ", "")
                sharedAuthViewModel.onRegistrationPhoneNumberEntered(phoneNumber)
                sharedAuthViewModel.onRegistrationIinEntered(iin)
                issueCardAnalytics.onRegistrationSmsEntered(phoneNumber)

                // A failed navigation is only logged, so the user stays on this screen.
                try {
                    findNavController().navigate(R.id.action_choose_city, arguments)
                } catch (t: Throwable) {
                    Timber.e(t, "Fail navigate to choose city")
                }
            } else {
                // Without the REGISTER scope, the user is sent to the login flow with the entered
                // phone prefilled. The intent's name suggests the task is cleared.
                requireContext().showToast(R.string.already_registered)
                startActivity(
                    AuthRouter.intentClearTask(
                        context = requireContext(),
                        authAction = AuthRouter.AuthAction.LOGIN,
                        preFillPhoneNumber = binding.phone.text.toString().parsePhoneNumber()
                    )
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
