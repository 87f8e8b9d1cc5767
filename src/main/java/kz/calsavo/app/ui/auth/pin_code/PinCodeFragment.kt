/*
 * Runs the six-digit PIN login screen, where the PIN can be typed on an on-screen keypad or
 * replaced by a fingerprint for a remembered user. Digits go into the code field; a full entry
 * triggers a password login through the view model. The view model answers through LiveData, which
 * routes the user to the terms, password update, product ordering, biometric sign-up or
 * fingerprint setup. Both the fingerprint path and the setup path finish with a refresh-token
 * login whose success calls backToHome. State shared across steps lives in AuthStorage, the
 * fragment arguments and the current fingerprint strategy.
 */
package kz.calsavo.app.ui.auth.pin_code

import android.app.Activity
import android.content.Context
import android.content.Intent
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

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.analytics.FireAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPinCodeBinding
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase.Result
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.base.BaseFingerprintHandler
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate.AuthFingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate.OnAuthFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.OnSetFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.SetFingerprintStrategy
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.profile.secretQuestion.check.CheckSecretQuestionFragment
import kz.calsavo.app.ui.products.OrderProductActivity

import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

import timber.log.Timber

/**
 * The fragment is the keypad click handler and the callback target for both fingerprint
 * strategies, so strategy events come back through the overrides near the end of the class.
 */
class PinCodeFragment : BaseFragment(R.layout.fragment_pin_code), View.OnClickListener,
  OnSetFingerprintCallback,
  OnAuthFingerprintCallback {

  /**
   * The view model is resolved from the fragment's Koin lifecycle scope, so it is shared only
   * within this fragment's scope.
   */
  private val viewModel: PinCodeViewModel by lifecycleScope.viewModel(this)
  private val binding: FragmentPinCodeBinding by viewBindingFragment()
  /**
   * The loader dialog is created on first use and needs an attached context at that moment.
   */
  private val forteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

  private var animation: Animation? = null

  /**
   * This is set when the screen is reopened after terms were accepted; checkIsAfterAcceptedTerms
   * reads it to resume the login.
   */
  private val isFromAcceptedTerms by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get("arg_accepted_terms") as Boolean?
  }
  /**
   * When present, the back action only pops this destination instead of finishing the activity.
   */
  private val otpScopeResult by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get("otp_result_scopes") as ArrayList<String>?
  }
  /**
   * The username is read once from the token provider and passed to the secret-question check.
   */
  private val phone by lazy { tokenProvider.username }
  private val authAnalytics: AuthAnalytics
    by lazy(LazyThreadSafetyMode.NONE) { getKoin().get(AuthAnalytics::class) }
  private val tokenProvider: TokenProvider
    by lazy(LazyThreadSafetyMode.NONE) { getKoin().get(TokenProvider::class) }
  /**
   * Holds the strategy last started, either setup or authentication, and is replaced each time a
   * new flow begins.
   */
  private var fingerprintStrategy: FingerprintStrategy? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A non-null bundle is required so the arguments?.let calls that build NewPasswordFragment
    // bundles always produce arguments.
    arguments = arguments ?: Bundle()
    observeViewModel()
    checkRememberedUser()
    initListeners()
    checkIsAfterAcceptedTerms()
    handleAlertListeners()
    authAnalytics.sendScreenPassword()
  }

  override fun onStart() {
    super.onStart()
    // The view model can ask for the field to be cleared while the screen is away; the flag is
    // reset before the text is wiped so this happens only once.
    if (viewModel.needClearPinCode.value == true) {
      viewModel.needClearPinCode(false)
      binding.code.setText(String.empty())
    }
  }

  private fun observeViewModel() {
    viewModel.loadingState.observe(viewLifecycleOwner, ::handleLoadingState)
    viewModel.authByPass.observe(viewLifecycleOwner, ::handleAuthByPass)
    viewModel.authByBiometry.observe(viewLifecycleOwner, ::handleAuthBiometry)
    // A refresh-token login ends every successful path: it logs analytics and leaves the auth
    // flow.
    viewModel.authByRefreshSucceed.observe(viewLifecycleOwner) {
      authAnalytics.sendEventLoggedIn()
      FireAnalytics.logAuth()
      backToHome()
    }
    viewModel.authByRefreshErrorFailed.observe(
      viewLifecycleOwner,
      fun(throwable: Throwable) {
        // A failed refresh for a user with fingerprint login hides the touch ID button, leaving
        // PIN entry as the only option.
        if (AuthStorage.isBiometricSet()) {
          binding.touchId.hide()
        }
        showError(throwable)
      }
    )
    // Fires after a successful password login, which then decides whether to offer fingerprint
    // setup.
    viewModel.setFingerprintEvent.observe(viewLifecycleOwner, fun(_: Unit) {
      authAnalytics.sendEventLoggedIn()
      trySetFingerprint()
    })
    // A rejected PIN shakes and clears the field before the error is shown.
    viewModel.authByPassErrorFailed.observe(
      viewLifecycleOwner,
      fun(throwable: Throwable) {
        showCodeFailedAnimation()
        showError(throwable)
      }
    )
    viewModel.shouldReLogin.observe(viewLifecycleOwner, ::reLogin)
  }

  private fun handleAuthByPass(result: AuthByPasswordUseCase.Result) {
    when (result) {
      Result.SignTerms -> signTerms()
      Result.UpdatePassword -> updatePassword()
      Result.OrderProduct -> openOrderSelectedProductScreen()
      Result.SignUpBiometrics -> signUpBiometrics()
      Result.SignUpSelectCity -> openOrderProductScreen()
      // OpenHome is not handled by this screen, and reaching it throws IllegalStateException
      // naming the Result class.
      Result.OpenHome -> throw IllegalStateException("Unexpected ${Result::class.java.simpleName} state")
    }
  }

  private fun handleAuthBiometry(result: Boolean) {
    if (result) openNewPasswordPage()
  }

  private fun handleLoadingState(isLoading: Boolean) {
    forteLoaderDialog.showOrHide(isLoading)
  }

  private fun updatePassword() {
    authAnalytics.sendScreenPushUpdatePassword()
    // The dialog key REQUEST_CODE_UPDATE_PASSWORD links this dialog to the listeners registered in
    // handleAlertListeners.
    context?.let {
      ForteAlertDialog.Companion.Builder(
        it,
        parentFragmentManager,
        REQUEST_CODE_UPDATE_PASSWORD
      )
        .setTitle(getString(R.string.text_update_password))
        .setDescription(R.string.text_password_expired)
        .setCancelable(false)
        .setPositiveButton(R.string.ok)
        .setNegativeButton(R.string.cancel)
        .show()
    }
  }

  private fun openOrderSelectedProductScreen() {
    // The sign-up flag tells OrderProductActivity that ordering is part of sign-up; this activity
    // then finishes so back does not return here.
    Intent(activity, OrderProductActivity::class.java).also {
      it.putExtra("arg_order_in_sign_up", true)
      startActivity(it)
    }
    activity?.finish()
  }

  private fun openOrderProductScreen() {
    Intent(activity, OrderProductActivity::class.java).also {
      it.putExtra(
        "arg_product_type",
        ProductType.DEBIT_CARD.ordinal
      )
      it.putExtra("arg_for_card", true)
      it.putExtra("biometric_required", true)
      startActivity(it)
    }
    activity?.finish()
  }

  private fun signTerms() {
    // The field is emptied before navigating so the old PIN is not shown when the user comes back.
    binding.code.setText(null)
    findNavController().navigate(R.id.action_login_fragment_dest_to_terms_dest)
  }

  private fun signUpBiometrics() {
    context?.let {
      ForteAlertDialog.Companion.Builder(
        it,
        parentFragmentManager,
        REQUEST_CODE_SIGN_UP_BIOMETRICS_DIALOG
      )
        .setTitle(R.string.auth_need_confirm_email_title)
        .setDescription(R.string.auth_need_confirm_email_message)
        .setCancelable(false)
        .setPositiveButton(R.string.ok)
        .show()
    }
  }

  private fun handleAlertListeners() {
    // Listeners are registered on the parent fragment manager under the same keys the dialogs use,
    // so dialog results reach this fragment even after the view is recreated.
    ForteAlertDialog.subscribeListeners(
      parentFragmentManager,
      this,
      REQUEST_CODE_SIGN_UP_BIOMETRICS_DIALOG,
      {
        binding.code.setText(null)
        findNavController().navigate(R.id.action_login_fragment_dest_to_signUpBiometricsFragment)
      }
    )
    ForteAlertDialog.subscribeListeners(
      parentFragmentManager,
      this,
      REQUEST_CODE_UPDATE_PASSWORD,
      {
        authAnalytics.sendEventPushChangePassword()
        binding.code.setText(null)
        findNavController()
          .navigate(
            R.id.open_new_password_action,
            arguments?.let {
              // The current arguments are forwarded with the update-password mode constant.
              NewPasswordFragment.bundle(it, Constants.AUTH_UPDATE_PASSWORD)
            }
          )
      },
      {
        authAnalytics.sendEventPushNotChangePassword()
        // When the user declines, a user who is not remembered returns to the username screen,
        // which stays on the stack because inclusive is false.
        if (!AuthStorage.hasRememberedUser())
          findNavController().popBackStack(R.id.signInUsernameFragment, false)
      }
    )
  }

  private fun openNewPasswordPage() {
    findNavController()
      .navigate(
        R.id.open_new_password_dest,
        arguments?.let {
          // Same bundle builder as the update flow, but in recovery mode.
          NewPasswordFragment.bundle(it, Constants.AUTH_RECOVERY_NEW_PASSWORD)
        }
      )
  }

  private fun reLogin(throwable: Throwable) {
    showError(throwable)
    // The current activity finishes first, then the auth flow restarts at login with a new intent.
    requireActivity().finish()
    requireContext().startActivity(
      AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN)
    )
  }

  private fun showCodeFailedAnimation() {
    // The field is marked as errored; onAnimationEnd clears the text once the 300 ms
    // vibration-backed shake finishes.
    binding.code.setError(true)
    animation = AnimationUtils.loadAnimation(
      requireContext(),
      R.anim.shake_pin_code
    )
    animation?.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        vibrate(300)
      }

      override fun onAnimationEnd(animation: Animation) {
        binding.code?.setText(String.empty())
      }

      override fun onAnimationRepeat(animation: Animation) {}
    })
    binding.code.startAnimation(animation)
  }

  private fun trySetFingerprint() {
    // Setup is offered only when remember me is checked, no fingerprint is stored and the user has
    // not refused before; otherwise the login goes straight home.
    if (binding.checkBoxRememberMe.isChecked &&
      !AuthStorage.isBiometricSet() &&
      !AuthStorage.isBiometricRefused()
    ) {
      fingerprintStrategy = SetFingerprintStrategy(authAnalytics, tokenProvider, this)
      fingerprintStrategy?.execute()
    } else {
      backToHome()
    }
  }

  private fun checkRememberedUser() {
    // A remembered user does not see the checkbox, and a stored fingerprint starts authentication
    // at once without waiting for a tap.
    if (AuthStorage.hasRememberedUser()) {
      binding.checkBoxRememberMe.hide()
      if (AuthStorage.isBiometricSet()) {
        binding.touchId.show()
        fingerprintStrategy = AuthFingerprintStrategy(authAnalytics, tokenProvider, this)
        fingerprintStrategy?.execute()
      }
    } else {
      binding.checkBoxRememberMe.show()
    }
  }

  private fun initListeners() {
    with(binding) {
      toolbarLayout.setNavigationOnClickListener {
        handleBackPress()
      }
      forgotPassword.setSafeOnClickListener {
        authAnalytics.sendEventForgotPasswordClick()
        // For a remembered user, forgot password clears the saved user, session and theme, then
        // restarts auth from the beginning.
        if (AuthStorage.hasRememberedUser()) {
          AuthStorage.deleteRememberedUser()
          AuthController.logout()
          ThemeStorage.clearData()
          findNavController().navigate(R.id.open_auth)
        } else {
          // Otherwise recovery goes either through biometry, whose result opens the new-password
          // page, or through the secret-question check.
          if (tokenProvider.isBiometriaRequired) {
            viewModel.authByBiometry()
          } else {
            findNavController()
              .navigate(
                R.id.secret_question_check_dest,
                CheckSecretQuestionFragment.bundle(
                  1,
                  phone
                )
              )
          }
        }
      }
      toolbarLayout.inflateMenu(R.menu.pin_code_logout)
      // Logout does the same clearing as forgot password for a remembered user; returning true
      // marks the menu item as handled.
      toolbarLayout.setOnMenuItemClickListener {
        if (it.itemId == R.id.logout_menu_item) {
          AuthStorage.deleteRememberedUser()
          AuthController.logout()
          ThemeStorage.clearData()
          findNavController().navigate(R.id.open_auth)
          true
        } else {
          false
        }
      }

      touchId.setSafeOnClickListener {
        // Each tap builds a fresh authentication strategy, replacing any earlier one.
        fingerprintStrategy = AuthFingerprintStrategy(authAnalytics, tokenProvider, this@PinCodeFragment)
        fingerprintStrategy?.execute()
      }
      one.setOnClickListener(this@PinCodeFragment)
      two.setOnClickListener(this@PinCodeFragment)
      three.setOnClickListener(this@PinCodeFragment)
      four.setOnClickListener(this@PinCodeFragment)
      five.setOnClickListener(this@PinCodeFragment)
      six.setOnClickListener(this@PinCodeFragment)
      seven.setOnClickListener(this@PinCodeFragment)
      eight.setOnClickListener(this@PinCodeFragment)
      nine.setOnClickListener(this@PinCodeFragment)
      zero.setOnClickListener(this@PinCodeFragment)
      erase.setOnClickListener(this@PinCodeFragment)
      // A long press clears the whole PIN and returns false, leaving the event unconsumed.
      erase.setOnLongClickListener {
        code.setText(String.empty())
        return@setOnLongClickListener false
      }
      // Runs when the code view reports a completed entry, which starts the password login.
      code.setOnPinEnteredListener {
        authAnalytics.sendEventLoginByPassword()
        login(it.toString())
      }
      code.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // The underline stays in the divider color while the field is blank and turns cyan once
          // a digit is present.
          if (s == null || s.isBlank()) {
            code.setPinLineColors(ColorStateList.valueOf(code.context.getColorCompat(R.color.divider)))
          } else {
            code.setPinLineColors(ColorStateList.valueOf(code.context.getColorCompat(R.color.cyan)))
          }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          // unnecessary
        }

        override fun afterTextChanged(s: Editable?) {
          // unnecessary
        }
      })
    }
  }

  private fun login(pinCode: String) {
    viewModel.authByPassword(
      PasswordOptions(
        pinCode,
        view == null || binding.checkBoxRememberMe.isChecked
      )
    )
  }

  private fun checkIsAfterAcceptedTerms() {
    // Only an explicit true resumes the pending password login; null and false leave the screen
    // idle.
    if (isFromAcceptedTerms == true) {
      viewModel.continueAuthByPass()
    }
  }

  override fun onClick(view: View) {
    when (view.id) {
      R.id.zero -> write("0")
      R.id.one -> write("1")
      R.id.two -> write("2")
      R.id.three -> write("3")
      R.id.four -> write("4")
      R.id.five -> write("5")
      R.id.six -> write("6")
      R.id.seven -> write("7")
      R.id.eight -> write("8")
      R.id.nine -> write("9")
      R.id.erase -> erase()
    }
  }

  private fun write(digit: String) {
    val code = binding.code.text.toString()
    val update = code + digit
    // Digits past the PIN length are ignored, but the key still vibrates; for example "12345" plus
    // "6" becomes "123456", while a seventh digit leaves "123456".
    if (code.length < PIN_CODE_LENGTH) {
      binding.code.setText(update)
    }
    vibrate()
  }

  private fun erase() {
    val code = binding.code.text.toString()
    // Removes the last digit, so "123" becomes "12"; an empty field only vibrates.
    if (code.isNotEmpty()) {
      binding.code.setText(code.substring(0, code.length - 1))
    }
    vibrate()
  }

  private fun vibrate(time: Long = 10L) {
    // Haptic feedback defaults to 10 ms per key; API 26 and later use a one-shot effect, and any
    // error is logged instead of thrown.
    val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    vibrator?.let {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
          vibrator.vibrate(time)
        }
      } catch (ex: Throwable) {
        Timber.e(ex, "vibration error")
      }
    }
  }

  private fun finishActivity() {
    activity?.finish()
  }

  private fun backToHome() {
    // на pin-code экране пользователь может быть залогинен так что делаем чистый стек
    if (isCalledForResult()) {
      AuthRouter.setResult(requireActivity())
    } else {
      // A deep-link launch forwards its data URI and marker to MainActivity with CLEAR_TOP before
      // this activity finishes.
      if (activity?.intent?.hasExtra("main_deeplink") == true) {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.data = activity?.intent?.data
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("main_deeplink", true)
        activity?.startActivity(intent)
        finishActivity()
      } else {
        activity?.let { it.startSingleMainActivityClearTop() }
        finishActivity()
      }
    }
  }

  private fun isCalledForResult(): Boolean {
    // callingActivity is non-null only when the activity was started for a result, in which case
    // the result is returned to the caller.
    return requireActivity().callingActivity != null
  }

  override fun handleBackPress() {
    super.handleBackPress()
    when {
      // With OTP scopes the user came here inside the navigation graph, so back pops one
      // destination; otherwise the whole auth activity closes.
      otpScopeResult != null -> findNavController().popBackStack()
      else -> finishActivity()
    }
  }

  override fun onDestroyView() {
    // Stops the shake animation and hides the loader before the view is destroyed.
    animation?.cancel()
    forteLoaderDialog.hide()
    super.onDestroyView()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the fingerprint request code is handled: OK retries setup through trySetFingerprint,
    // and cancel continues with a refresh-token login without fingerprint.
    if (requestCode == BaseFingerprintHandler.REQUEST_CODE_FINGERPRINT) {
      when (resultCode) {
        Activity.RESULT_OK -> trySetFingerprint()
        Activity.RESULT_CANCELED -> onAuthorized()
      }
    }
  }

  override val fragment: Fragment
    get() {
    return this
  }

  override fun onShowDialog(
    title: String,
    description: String,
    icon: Int,
    buttons: List<ActionDialog.ActionButton>,
    orientation: Int
  ) {
    // Strategy dialogs are shown through the base fragment's showDialog, with null as the last
    // argument.
    showDialog(title, description, icon, buttons, orientation, null)
  }

  /**
   * Cancelling, finishing or lacking fingerprint setup all end in the same refresh-token login, so
   * setup never blocks entry.
   */
  override fun onSetupFingerprintCancel() {
    onAuthorized()
  }

  override fun onSetupFingerprintComplete() {
    onAuthorized()
  }

  override fun onSetupFingerprintUnavailable() {
    onAuthorized()
  }

  override fun onAuthenticateFingerprintConfirm() {
    // A confirmed fingerprint logs in by refresh token and also asks for the user profile to be
    // fetched.
    onAuthorized(true)
  }

  override fun onAuthenticateFingerprintCancel() {
    // Cancelling only hides the loader, so PIN entry is still possible.
    forteLoaderDialog.hide()
  }

  override fun onAuthenticateFingerprintUnavailable() {
    // Without fingerprint hardware or enrollment the touch ID button is hidden for the rest of
    // this view.
    binding.touchId.hide()
    forteLoaderDialog.hide()
  }

  private fun onAuthorized(fetchUserProfile: Boolean = false) {
    // The result arrives through authByRefreshSucceed or authByRefreshErrorFailed.
    viewModel.authByRefreshToken(fetchUserProfile)
  }

  companion object {
    /**
     * Caps manual digit entry in write.
     */
    private const val PIN_CODE_LENGTH = 6

    private const val REQUEST_CODE_SIGN_UP_BIOMETRICS_DIALOG =
      "REQUEST_CODE_SIGN_UP_BIOMETRICS_DIALOG"

    private const val REQUEST_CODE_UPDATE_PASSWORD = "REQUEST_CODE_UPDATE_PASSWORD"
  }
}
