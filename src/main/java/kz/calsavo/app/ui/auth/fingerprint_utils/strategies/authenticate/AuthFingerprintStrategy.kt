/*
 * Runs biometric login for the auth screen. execute checks what the device can do and picks one
 * path: show the system prompt, report that biometrics are unavailable, or offer enrollment
 * through a dialog. Prompt results and dialog buttons are passed to OnAuthFingerprintCallback. The
 * dialog's button listeners are subscribed in the constructor, so they are in place before the
 * dialog can be shown.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthTokenProvider
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.matomo.FingerPrintStrategyAnalytics
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.base.BaseFingerprintHandler

class AuthFingerprintStrategy(
    analytics: FingerPrintStrategyAnalytics,
    tokenProvider: TokenProvider,
    private val callback: OnAuthFingerprintCallback
) : BaseFingerprintHandler(analytics, tokenProvider, callback), FingerprintStrategy {

    /**
     * Runs at construction, so callback.fragment must already be attached to a fragment manager,
     * or parentFragmentManager throws.
     */
    init {
        handleAlertListeners()
    }

    companion object {
        /**
         * The same key is used to show the not-enrolled dialog and to subscribe its listeners,
         * which pairs the two.
         */
        private const val REQUEST_CODE_NOT_FOUND_DIALOG = "REQUEST_CODE_NOT_FOUND_DIALOG"
    }

    override fun execute() {
        // Only three outcomes are handled. Any other canAuthenticate result, or a null manager,
        // matches no branch and nothing happens.
        when (biometricManager?.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                showBiometricPromptInfo()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                callback.onAuthenticateFingerprintUnavailable()
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showFingerprintNotFoundDialog()
            }
        }
    }

    /**
     * Returns false only for missing or unavailable hardware. A device with a sensor but no
     * enrolled fingerprint (NONE_ENROLLED) returns true, and so does any other result.
     */
    override fun isHardwareSupport(): Boolean {
        return when (biometricManager?.canAuthenticate()) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                return false
            }
            else -> true
        }
    }

    override fun showBiometricPromptInfo() {

        // A new prompt is built on each call, bound to the fragment and the main executor, so the
        // callbacks below run on the main thread.
        biometricPrompt = BiometricPrompt(callback.fragment, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    callback.onAuthenticateFingerprintConfirm()
                }

                override fun onAuthenticationError(
                    errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    callback.fragmentContext?.showToast(errString.toString())
                    // Every error shows its message as a toast; user cancel, the negative button
                    // and ERROR_SECURITY_UPDATE_REQUIRED also send the cancel event and notify the
                    // callback.
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> {
                            analytics.sendEventTouchIdCancel()
                            callback.onAuthenticateFingerprintCancel()
                        }
                    }
                }

                // Called when a fingerprint is read but not recognized. The prompt stays open, so
                // only a toast is shown and the callback is not notified.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    callback.fragmentContext?.showToast(callback.getString(R.string.biometric_scanner_is_unavailable))
                }
            })
        // The negative button text is required here because device credentials are not allowed;
        // build throws without it. Pressing it arrives as ERROR_NEGATIVE_BUTTON.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(callback.getString(R.string.biometric_prompt_title))
            .setSubtitle(callback.getString(R.string.biometric_prompt_subtitle))
            .setDescription(callback.getString(R.string.biometric_prompt_description))
            .setNegativeButtonText(callback.getString(R.string.cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
        // The screen event is sent after authenticate has been requested, not after a result.
        analytics.sendScreenSetTouchIdForForteBank()
    }

    override fun showFingerprintNotFoundDialog() {
        // If the fragment is detached, context is null and no dialog is shown.
        callback.fragment.context?.let {
            ForteAlertDialog.Companion.Builder(it,
                callback.fragment.parentFragmentManager,
                REQUEST_CODE_NOT_FOUND_DIALOG)
                .setTitle(R.string.login_with_touch_id)
                .setDescription(R.string.touch_id_enroll)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    /**
     * The positive button opens the enrollment settings. The negative button records the biometric
     * status as REFUSED and reports a cancel.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = callback.fragment.parentFragmentManager,
            lifecycleOwner = callback.fragment,
            requestCode = REQUEST_CODE_NOT_FOUND_DIALOG,
            positiveButtonListener = {
                startFingerprintActivity()
            },
            negativeButtonListener = {
                tokenProvider.setBiometric(AuthTokenProvider.BiometricStatus.REFUSED)
                callback.onAuthenticateFingerprintCancel()
            }
        )
    }
}
