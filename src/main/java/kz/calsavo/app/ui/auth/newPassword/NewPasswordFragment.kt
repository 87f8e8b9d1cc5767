/*
 * Runs a two-step entry of a six-digit numeric password on a PIN-code layout. The user types a
 * code on the on-screen keypad, then types it again, and only a matching repeat is sent to the
 * view model's updatePassword. The new_password_type argument, written by bundle, selects the
 * flow. It sets the toolbar title, the analytics calls and what follows a successful update:
 * sign-in, a token refresh and then a dialog, or the dialog at once. The pin listener, focus
 * listener and text watcher all read isInitialPasswordFilled to tell which step is active. Results
 * come back through three LiveData streams observed in observeViewModel, and each stream also
 * drives the loader.
 */
package kz.calsavo.app.ui.auth.newPassword

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants.AUTH_RECOVERY_NEW_PASSWORD
import kz.calsavo.app.core.utils.Constants.AUTH_UPDATE_PASSWORD
import kz.calsavo.app.core.utils.Constants.REGISTER_L3_NEW_PASSWORD
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPinCodeBinding
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.auth.analytics.AnalyticsViewState
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Reuses the fragment_pin_code layout, so initViews hides that layout's remember-me checkbox,
 * biometric button and forgot-password link.
 */
class NewPasswordFragment : BaseFragment(R.layout.fragment_pin_code) {

    /**
     * The view model is resolved from the fragment's Koin lifecycle scope.
     */
    private val viewModel: NewPasswordViewModel by lifecycleScope.viewModel<NewPasswordViewModel>(this)
    /**
     * Lazy, so the loader is built on the first Resource result; by then the fragment is attached
     * and requireContext does not throw.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    // 1 = sign up, 2 = change password, 3 = password recovery
    private val destination: Int? by lazy(LazyThreadSafetyMode.NONE) {
        // Null when there are no arguments or the key is absent. The toolbar then keeps the
        // default title, no analytics call or post-update step matches, and handleBackPress takes
        // its else branch.
        arguments?.get("new_password_type") as Int?
    }
    private val isClient: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // Read only when a registration analytics event is sent.
        arguments?.get(ARG_IS_CLIENT) as Boolean
    }
    private val binding: FragmentPinCodeBinding by viewBindingFragment(FragmentPinCodeBinding::bind)
    private val analytics: AuthAnalytics by inject()
    /**
     * Stores text snapshots under the KEY_* constants; pairs of change and focus keys are checked
     * with isStateChanged before the new-password and confirm-password events.
     */
    private val analyticsViewState by lazy { AnalyticsViewState() }

    /**
     * Lazy because binding is valid only while the view exists, so the first access must be in or
     * after onViewCreated.
     */
    private val buttonsList by lazy {
        listOf(
            "1" to binding.one,
            "2" to binding.two,
            "3" to binding.three,
            "4" to binding.four,
            "5" to binding.five,
            "6" to binding.six,
            "7" to binding.seven,
            "8" to binding.eight,
            "9" to binding.nine,
            "0" to binding.zero
        )
    }

    /**
     * False while the first code is being typed, true while the repeat is expected.
     */
    private var isInitialPasswordFilled: Boolean = false
    /**
     * Holds the first code for comparison with the repeat.
     */
    private var initialPasswordValue: String = ""
    private var animation: Animation? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews sets the generic login_code title and initToolbar then replaces it per
        // destination; reversing the calls would leave the generic title.
        initViews()
        initToolbar()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops the handlers when the view is destroyed, so they
        // never touch a released binding.
        viewModel.updatePasswordLiveData.observe(viewLifecycleOwner, ::handleUpdatePassword)
        viewModel.authByPwdLiveData.observe(viewLifecycleOwner, ::handleAuthByPwd)
        viewModel.refreshTokenLiveData.observe(viewLifecycleOwner, ::handleRefreshToken)
        // LiveData redelivers its latest value to a new observer, so this also restores the repeat
        // step after the view is recreated. Empty values are ignored, so clearing the stored value
        // never marks the first step as done.
        viewModel.passwordValue.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                initialPasswordValue = it
                isInitialPasswordFilled = true
            }
        }
    }

    private fun handleUpdatePassword(resource: Resource<Unit>) {
        // The loader shows only for Loading; a Success or Error hides it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onUpdatePasswordSuccess()
            is Resource.Error -> {
                showError(resource.exception)
                // If the field still holds text after a failed update, the screen returns to the
                // first step. An empty field leaves the step unchanged.
                if (!binding.code.text.isNullOrEmpty()) {
                    isInitialPasswordFilled = false
                    binding.code.setText("")
                    binding.pinTitle.setText(R.string.create_password)
                }
            }
        }
    }

    private fun handleAuthByPwd(resource: Resource<AuthByPasswordUseCase.Result>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onAuthByPwdSuccess(resource.data)
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun handleRefreshToken(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> onRefreshTokenSuccess()
            is Resource.Error -> onRefreshTokenError(resource.exception)
        }
    }

    /**
     * Only the password-changed dialog is rebuilt from the saved tag; any other tag or a null
     * bundle shows nothing.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        when (savedInstanceState?.getString("tag_dialog")) {
            TAG_DIALOG_PASSWORD_CHANGED -> showPasswordChanged()
        }
    }

    private fun initToolbar() {
        when (destination) {
            AUTH_RECOVERY_NEW_PASSWORD -> {
                binding.toolbarLayout.title = getString(R.string.new_password)
                analytics.sendScreenPasswordRecoveryNewPassword()
            }
            REGISTER_L3_NEW_PASSWORD -> {
                binding.toolbarLayout.title = getString(R.string.registration)
            }
            AUTH_UPDATE_PASSWORD -> {
                binding.toolbarLayout.title = getString(R.string.title_update_password)
                analytics.sendScreenChangePassword()
            }
        }
    }

    private fun initViews() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            toolbarLayout.title = getString(R.string.login_code)
            toolbarLayout.menu.clear()
            pinTitle.setText(R.string.create_password)
            checkBoxRememberMe.visibility = View.GONE
            touchId.visibility = View.GONE
            forgotPassword.visibility = View.GONE
            // Each keypad button appends its own digit through write.
            buttonsList.forEach { pair ->
                pair.second.setOnClickListener { write(pair.first) }
            }
            erase.setOnClickListener { erase() }
            // The long press clears the whole code. Returning false leaves the event unconsumed;
            // erase on an empty code changes nothing.
            erase.setOnLongClickListener {
                binding.code.setText(String.empty())
                false
            }
            // Three cases. In the first step a full code such as 123456 is stored, the field is
            // cleared and the title asks for a repeat. In the second step an equal repeat, 123456,
            // goes to updatePassword. Any other string, for example 123457, shakes the field and
            // drops back to the first step.
            binding.code.setOnPinEnteredListener { str ->
                if (str.length == PIN_CODE_LENGTH && !isInitialPasswordFilled) {
                    sendDoneEvent()
                    // initialPasswordValue is not set here; it is filled by the passwordValue
                    // observer when the view model publishes this value.
                    viewModel.onEvent(NewPasswordEvent.UpdatePasswordValue(str.toString()))
                    binding.code.setText("")
                    binding.pinTitle.setText(R.string.repeat_password)
                    // Records the finished first code under the change key for the analytics
                    // comparison.
                    analyticsViewState.setState(KEY_PASSWORD_CHANGE, str.toString())
                } else if (str.length == PIN_CODE_LENGTH && isInitialPasswordFilled &&
                    str.toString() == initialPasswordValue
                ) {
                    // The field keeps the repeat, so a later update error can see text and reset
                    // to the first step.
                    viewModel.updatePassword(str.toString())
                    analyticsViewState.setState(KEY_PASSWORD_FOCUS, str.toString())
                } else {
                    showCodeFailedAnimation()
                    binding.pinTitle.setText(R.string.create_password)
                    binding.code.setText("")
                    // Clears the stored first code in the view model; the observer ignores the
                    // empty value, so the flag is reset by hand on the next line.
                    viewModel.onEvent(NewPasswordEvent.UpdatePasswordValue(""))
                    isInitialPasswordFilled = false
                }
            }

            // While the repeat is expected, gaining focus may send the new-password event and
            // losing focus records the focus snapshot. In the first step, gaining focus records
            // the confirm snapshot and losing focus may send the confirm event. Losses of focus
            // are acted on only while the fragment is resumed.
            binding.code.setOnFocusChangeListener { _, hasFocus ->
                if (isInitialPasswordFilled) {
                    if (hasFocus) {
                        sendNewPasswordAnalyticsEvent()
                    } else if (isResumed)
                        setPasswordFocusStateText()
                } else {
                    if (hasFocus) {
                        setConfirmFocusStateText()
                    } else if (isResumed)
                        sendConfirmPasswordAnalyticsEvent()
                }
            }

            // Keeps the change snapshot for the active step equal to the current text, so the
            // focus handlers can compare against it.
            binding.code.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (!isInitialPasswordFilled) {
                        analyticsViewState.setState(KEY_PASSWORD_CHANGE, editable?.toString())
                    } else {
                        analyticsViewState.setState(KEY_CONFIRM_CHANGE, editable?.toString())
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = with(binding.code.context) {
                    // Pin lines use the divider color while the field is blank and cyan once any
                    // digit is present.
                    if (s.isNullOrBlank()) {
                        binding.code.setPinLineColors(
                            ColorStateList.valueOf(
                                getColorCompat(
                                    R.color.divider
                                )
                            )
                        )
                    } else {
                        binding.code.setPinLineColors(
                            ColorStateList.valueOf(
                                getColorCompat(
                                    R.color.cyan
                                )
                            )
                        )
                    }
                }
            })
        }
    }

    private fun showCodeFailedAnimation() {
        binding.code.setError(true)
        Toast.makeText(context, getString(R.string.password_not_match), Toast.LENGTH_SHORT)
            .show()
        // The animation is reloaded on each failure, replacing the previous instance.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_pin_code)
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Clears the field again once the shake ends, so digits typed during the animation
                // are removed too.
                binding.code.setText(String.empty())
            }

            override fun onAnimationStart(animation: Animation?) {
                // The failure vibration lasts 300 ms, compared with the 10 ms default.
                vibrate(300L)
            }
        })
        binding.code.startAnimation(animation)
    }

    private fun vibrate(time: Long = 10L) {
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.let {
            try {
                // API 26 and above use a one-shot VibrationEffect; older versions use the
                // deprecated duration call. Any throwable is only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    it.vibrate(time)
                }
            } catch (e: Throwable) {
                Timber.e(e,"vibration error")
            }
        }
    }

    private fun write(str: String) {
        val pinStr = binding.code.text.toString()
        val wholeString = "$pinStr$str"
        // Digits are appended only while fewer than six are present: "12345" plus "6" gives
        // "123456", and later presses are ignored.
        if (pinStr.length < PIN_CODE_LENGTH)
            binding.code.setText(wholeString)
    }

    private fun erase() {
        val pinStr = binding.code.text.toString()
        // Drops the last digit, so "123" becomes "12"; an empty code is left as is.
        if (pinStr.isNotEmpty())
            binding.code.setText(pinStr.substring(0, pinStr.length - 1))
    }

    private fun sendDoneEvent() {
        // A null or unknown destination sends no event.
        when (destination) {
            REGISTER_L3_NEW_PASSWORD -> analytics.sendEventDone(isClient)
            AUTH_RECOVERY_NEW_PASSWORD -> analytics.sendEventDoneRecoveryPassword()
            AUTH_UPDATE_PASSWORD -> analytics.sendEventDoneChangePassword()
        }
    }

    private fun sendNewPasswordAnalyticsEvent() {
        // Fires only when the field holds at least six characters and isStateChanged reports a
        // change between the two keys. The focus snapshot is then refreshed, so the same text does
        // not send the event again.
        if (binding.code.text?.toString()?.length ?: 0 >= PIN_CODE_LENGTH &&
            analyticsViewState.isStateChanged(KEY_PASSWORD_CHANGE, KEY_PASSWORD_FOCUS)
        ) {
            when (destination) {
                REGISTER_L3_NEW_PASSWORD -> analytics.sendEventNewPassword(isClient)
                AUTH_RECOVERY_NEW_PASSWORD -> analytics.sendEventNewPasswordPasswordRecovery()
                AUTH_UPDATE_PASSWORD -> analytics.sendEventNewPasswordChangePassword()
            }
            setPasswordFocusStateText()
        }
    }

    private fun setPasswordFocusStateText() {
        analyticsViewState.setState(KEY_PASSWORD_FOCUS, binding.code.text?.toString())
    }

    private fun sendConfirmPasswordAnalyticsEvent() {
        // Same rule as the new-password event, but uses the confirm key pair.
        if (binding.code.text?.toString()?.length ?: 0 >= PIN_CODE_LENGTH &&
            analyticsViewState.isStateChanged(KEY_CONFIRM_CHANGE, KEY_CONFIRM_FOCUS)
        ) {
            when (destination) {
                REGISTER_L3_NEW_PASSWORD -> analytics.sendEventConfirmPassword(isClient)
                AUTH_RECOVERY_NEW_PASSWORD -> analytics.sendEventConfirmPasswordPasswordRecovery()
                AUTH_UPDATE_PASSWORD -> analytics.sendEventConfirmPasswordChangePassword()
            }
            setConfirmFocusStateText()
        }
    }

    private fun setConfirmFocusStateText() {
        analyticsViewState.setState(KEY_CONFIRM_FOCUS, binding.code.text?.toString())
    }

    /**
     * REGISTER_L3_NEW_PASSWORD signs in with the new password, AUTH_UPDATE_PASSWORD refreshes the
     * token before showing the dialog, and AUTH_RECOVERY_NEW_PASSWORD shows the dialog at once.
     */
    private fun onUpdatePasswordSuccess() {
        // Any other or null destination does nothing further after a successful update.
        if (destination == REGISTER_L3_NEW_PASSWORD) {
            viewModel.authByPwd()
        } else if (destination == AUTH_RECOVERY_NEW_PASSWORD) {
            showPasswordChanged()
        } else if (destination == AUTH_UPDATE_PASSWORD) {
            viewModel.refreshToken()
        }
    }

    private fun onRefreshTokenError(throwable: Throwable) {
        // Error code -7 additionally restarts the login flow with the task cleared; the error is
        // shown in every case.
        if (throwable is NetworkException && throwable.errorCode == -7) {
            reLogin()
        }
        showError(throwable)
    }

    private fun reLogin() {
        requireContext().startActivity(AuthRouter.intentClearTask(requireContext(), AuthRouter.AuthAction.LOGIN))
    }

    private fun onRefreshTokenSuccess() {
        showPasswordChanged()
    }

    private fun showPasswordChanged() {
        // The tag lets restoreDialog rebuild this dialog after recreation.
        showDialog(
            getString(R.string.title_password_changed),
            null,
            icon = R.drawable.ic_check,
            buttons = listOf(
                ActionDialog.ActionButton(
                    title = getString(R.string.continue_cap),
                    style = ActionDialog.ButtonStyle.PURPLE,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            // Pops back to the login screen and keeps that screen on the stack.
                            findNavController().popBackStack(R.id.login_fragment_dest, false)
                        }
                    }
                )
            ),
            tag = TAG_DIALOG_PASSWORD_CHANGED
        )
    }

    private fun onAuthByPwdSuccess(result: AuthByPasswordUseCase.Result) {
        // OrderProduct and OpenHome take the same path as the final else branch; only
        // SignUpBiometrics stays in this navigation graph.
        if (result == AuthByPasswordUseCase.Result.OrderProduct || result == AuthByPasswordUseCase.Result.OpenHome) {
            AuthController.login()
            requireContext().startSingleMainActivityClearTop()
            activity?.finish()
        } else if (result == AuthByPasswordUseCase.Result.SignUpBiometrics) {
            findNavController().navigate(R.id.action_new_password_dest_to_signUpBiometricsFragment)
        } else {
            AuthController.login()
            requireContext().startSingleMainActivityClearTop()
            activity?.finish()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // AUTH_UPDATE_PASSWORD and AUTH_RECOVERY_NEW_PASSWORD return to login.
        // REGISTER_L3_NEW_PASSWORD, or a missing destination, returns to username sign-in. If that
        // screen is not on the back stack, the activity finishes.
        val popped = when (destination) {
            AUTH_RECOVERY_NEW_PASSWORD,
            AUTH_UPDATE_PASSWORD -> {
                findNavController().popBackStack(R.id.login_fragment_dest, false)
            }
            else -> {
                findNavController().popBackStack(R.id.signInUsernameFragment, false)
            }
        }
        if (!popped) {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        // Drops the stored snapshots when the fragment itself is destroyed, not only its view.
        analyticsViewState.clear()
        super.onDestroy()
    }

    companion object {

        private const val TAG_DIALOG_PASSWORD_CHANGED = "tag_dialog_password_changed"

        /**
         * Writes both arguments into the given bundle and returns that same bundle; isClient
         * defaults to false.
         */
        fun bundle(bundle: Bundle, destination: Int, isClient: Boolean = false) = bundle.apply {
            putAll(bundleOf("new_password_type" to destination))
            putAll(bundleOf(ARG_IS_CLIENT to isClient))
        }

        /**
         * The six-digit length is shared by write, the pin listener and both analytics checks.
         */
        private const val PIN_CODE_LENGTH = 6

        /**
         * Change and focus keys form two pairs, one for the first code and one for the repeat.
         */
        private const val KEY_PASSWORD_CHANGE = "key_password_change"
        private const val KEY_PASSWORD_FOCUS = "key_password_focus"
        private const val KEY_CONFIRM_CHANGE = "key_confirm_change"
        private const val KEY_CONFIRM_FOCUS = "key_confirm_focus"

        private const val ARG_IS_CLIENT = "arg_is_client"
    }
}
