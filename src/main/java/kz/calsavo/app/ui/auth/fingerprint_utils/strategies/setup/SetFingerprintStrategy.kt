/*
 * Offers fingerprint login and, if the user accepts, enrols it by running a biometric prompt.
 * execute checks device capability and takes one of three paths: an opt-in dialog that leads to
 * the prompt, a not-enrolled dialog that offers settings, or an immediate unavailable callback.
 * Outcomes are stored through tokenProvider as SET or REFUSED and then reported through
 * OnSetFingerprintCallback. The not-enrolled dialog's buttons are wired in the constructor under
 * REQUEST_CODE_NOT_FOUND_DIALOG.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup

import android.widget.LinearLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthTokenProvider
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.matomo.FingerPrintStrategyAnalytics
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.base.BaseFingerprintHandler

/**
 * настраиваем вход по отпечатку пальца с целью дальнейшего входа по нему
 */
class SetFingerprintStrategy(
    analytics: FingerPrintStrategyAnalytics,
    tokenProvider: TokenProvider,
    private val callback: OnSetFingerprintCallback
) : BaseFingerprintHandler(analytics, tokenProvider, callback), FingerprintStrategy {

    /**
     * Runs at construction so that the not-enrolled dialog's button results, which arrive through
     * the fragment manager, already have a listener when execute shows that dialog.
     */
    init {
        handleAlertListeners()
    }

    override fun execute() {
        // With a null biometricManager, or any status other than the three handled below, no
        // branch runs and no callback fires.
        when (biometricManager?.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                showSetFingerprintDialog()
            }
            // Hardware exists but no fingerprint is enrolled, so the user is pointed to settings
            // instead of the prompt.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showFingerprintNotFoundDialog()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                // Доступ по отпечатку не поддерживается
                callback.onSetupFingerprintUnavailable()
            }
        }
    }

    /**
     * Only missing or unavailable hardware gives false; NONE_ENROLLED and a null biometricManager
     * both give true, so true does not mean execute will reach the prompt.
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
     * диалог с вопросом "Будете ли вы настраивать вход по отпечатку пальца?"
     */
    private fun showSetFingerprintDialog() {
        analytics.sendScreenSetTouchId()
        val dialogTitle = callback.getString(R.string.set_finger)
        val dialogDescription = callback.getString(R.string.app_set_finger)

        val noActionButton = ActionDialog.ActionButton(
            title = callback.getString(R.string.no),
            style = ActionDialog.ButtonStyle.WITH_CORNERS,
            listener = object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    // REFUSED is stored before the caller is told the setup was cancelled.
                    tokenProvider.setBiometric(AuthTokenProvider.BiometricStatus.REFUSED)
                    analytics.sendEventNotSetTouchId()
                    callback.onSetupFingerprintCancel()
                }
            }
        )

        val yesActionButton = ActionDialog.ActionButton(
            title = callback.getString(R.string.yes),
            style = ActionDialog.ButtonStyle.PURPLE,
            listener = object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    analytics.sendEventSetTouchId()
                    // Yes only opens the prompt; nothing is stored until the scan succeeds.
                    showBiometricPromptInfo()
                }
            }
        )

        callback.onShowDialog(
            title = dialogTitle,
            description = dialogDescription,
            icon = R.drawable.touch_icon,
            buttons = listOf(noActionButton, yesActionButton),
            orientation = LinearLayout.VERTICAL
        )
    }

    /**
     * диалог биометрической аутентификации с отпечатком пальца
     */
    override fun showBiometricPromptInfo() {
        // A new BiometricPrompt and callback are built on every call and kept in the inherited
        // biometricPrompt field, bound to callback.fragment and run on the inherited executor.
        biometricPrompt = BiometricPrompt(callback.fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Only a successful scan marks biometric login as SET, and completion is reported
                // after that.
                tokenProvider.setBiometric(AuthTokenProvider.BiometricStatus.SET)
                callback.onSetupFingerprintComplete()
            }

            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // Every error is toasted, but only the two cancel codes end the setup through
                // onSetupFingerprintCancel; any other error code gives the caller no callback.
                callback.fragmentContext?.showToast(errString.toString())
                when (errorCode) {
                    // touch ID cancel code
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        analytics.sendEventTouchIdCancel()
                        callback.onSetupFingerprintCancel()
                    }
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A finger that is not recognised only shows a toast; the prompt stays open for
                // another try, so no callback is made here.
                callback.fragmentContext?.showToast(callback.getString(R.string.biometric_scanner_is_unavailable))
            }
        })

        // PromptInfo needs negative button text when device credential fallback is not allowed;
        // pressing that button arrives above as ERROR_NEGATIVE_BUTTON.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(callback.getString(R.string.biometric_prompt_title))
            .setSubtitle(callback.getString(R.string.biometric_prompt_subtitle))
            .setDescription(callback.getString(R.string.biometric_prompt_description))
            .setNegativeButtonText(callback.getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)

        analytics.sendScreenSetTouchIdForForteBank()
    }

    override fun showFingerprintNotFoundDialog() {
        // A detached fragment has a null context, so nothing is shown and no callback fires.
        callback.fragment.context?.let {
            ForteAlertDialog.Companion.Builder(it, callback.fragment.parentFragmentManager, REQUEST_CODE_NOT_FOUND_DIALOG)
                .setTitle(R.string.login_with_touch_id)
                .setDescription(R.string.touch_id_enroll)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    /**
     * подписываемся на слушателей диалога [ForteAlertDialog] с кодом [REQUEST_CODE_NOT_FOUND_DIALOG]
     */
    private fun handleAlertListeners() {
        // The positive button only calls startFingerprintActivity and reports nothing to the
        // callback; the negative button stores REFUSED and cancels, as No does in the opt-in
        // dialog.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = callback.fragment.parentFragmentManager,
            lifecycleOwner = callback.fragment,
            requestCode = REQUEST_CODE_NOT_FOUND_DIALOG,
            positiveButtonListener = { startFingerprintActivity() },
            negativeButtonListener = {
                tokenProvider.setBiometric(AuthTokenProvider.BiometricStatus.REFUSED)
                callback.onSetupFingerprintCancel()
            }
        )
    }

    companion object {
        /**
         * The key shared by the dialog built in showFingerprintNotFoundDialog and the listeners in
         * handleAlertListeners; both must use the same value for button results to arrive.
         */
        private const val REQUEST_CODE_NOT_FOUND_DIALOG = "REQUEST_CODE_NOT_FOUND_DIALOG"
    }
}
