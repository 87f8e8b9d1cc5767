/*
 * Confirms a card transfer with a fingerprint scan. execute checks device capability and either
 * opens the biometric prompt directly, shows a not-enrolled dialog that offers settings, or
 * reports the fingerprint check as unavailable. Unlike the setup strategy, a successful scan
 * stores nothing and only calls onTransferFingerprintConfirm, and both not-enrolled dialog buttons
 * end with onTransferFingerprintCancel.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer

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

/**
 * настраиваем способ вхола по отпечатку пальца при переводе по карта с целью аутентификации
 */
class TransferFingerprintStrategy(
    analytics: FingerPrintStrategyAnalytics,
    tokenProvider: TokenProvider,
    private val callback: OnTransferFingerprintCallback
) : BaseFingerprintHandler(analytics, tokenProvider, callback), FingerprintStrategy {

    init {
        // Registered at construction so that results from the not-enrolled dialog shown by execute
        // have a listener waiting.
        handleAlertListeners()
    }

    override fun execute() {
        // With a null biometricManager or any unhandled status, no branch matches and no callback
        // fires.
        when (biometricManager?.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // There is no opt-in dialog here: a capable device goes straight to the scan.
                showBiometricPromptInfo()
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showFingerprintNotFoundDialog()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                // Доступ по отпечатку не поддерживается
                callback.onTransferFingerprintUnavailable()
            }
        }
    }

    /**
     * диалог биометрической аутентификации с отпечатком пальца
     */
    override fun showBiometricPromptInfo() {
        biometricPrompt = BiometricPrompt(callback.fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Success only confirms the transfer; the biometric status in tokenProvider is
                // left unchanged.
                callback.onTransferFingerprintConfirm()
            }

            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // Every error is toasted; only the user cancelling or pressing the negative button
                // cancels the transfer, and other error codes give no callback.
                callback.fragmentContext?.showToast(errString.toString())
                when (errorCode) {
                    // touch ID cancel code
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        analytics.sendEventTouchIdCancel()
                        callback.onTransferFingerprintCancel()
                    }
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // An unrecognised finger shows a toast and the prompt stays open, so the caller
                // hears nothing until a success or an error.
                callback.fragmentContext?.showToast(callback.getString(R.string.biometric_scanner_is_unavailable))
            }
        })

        // The title differs from the setup prompt; the subtitle, description and cancel text are
        // the same.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(callback.getString(R.string.payment_touch_id))
            .setSubtitle(callback.getString(R.string.biometric_prompt_subtitle))
            .setDescription(callback.getString(R.string.biometric_prompt_description))
            .setNegativeButtonText(callback.getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)

        analytics.sendScreenSetTouchIdForForteBank()
    }

    override fun showFingerprintNotFoundDialog() {
        // A detached fragment has a null context, so nothing is shown and the transfer gets no
        // callback.
        callback.fragment.context?.let {
            ForteAlertDialog.Companion.Builder(it, callback.fragment.parentFragmentManager, REQUEST_CODE_NOT_FOUND_DIALOG)
                .setTitle(R.string.transfer_with_touch_id)
                .setDescription(R.string.transfer_touch_id_enroll)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    /**
     * Returns false only for missing or unavailable hardware; NONE_ENROLLED and a null
     * biometricManager give true.
     */
    override fun isHardwareSupport(): Boolean = when (biometricManager?.canAuthenticate()) {
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
            false
        }
        else -> {
            true
        }
    }

    /**
     * подписываемся на слушателей диалога [ForteAlertDialog] с кодом [REQUEST_CODE_NOT_FOUND_DIALOG]
     */
    private fun handleAlertListeners() {
        // Opening settings also reports the transfer as cancelled, unlike the setup strategy,
        // whose positive button reports nothing; declining stores REFUSED, the same status setup
        // records when fingerprint login is turned down.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = callback.fragment.parentFragmentManager,
            lifecycleOwner = callback.fragment,
            requestCode = REQUEST_CODE_NOT_FOUND_DIALOG,
            positiveButtonListener = {
                startFingerprintActivity()
                callback.onTransferFingerprintCancel()
            },
            negativeButtonListener = {
                tokenProvider.setBiometric(AuthTokenProvider.BiometricStatus.REFUSED)
                callback.onTransferFingerprintCancel()
            }
        )
    }

    companion object {
        /**
         * This is the same key string as the setup strategy's constant; it ties this class's
         * dialog to the listeners this class registers.
         */
        private const val REQUEST_CODE_NOT_FOUND_DIALOG = "REQUEST_CODE_NOT_FOUND_DIALOG"
    }
}
