/*
 * Shared base for biometric flows. It builds the BiometricManager and the main-thread executor
 * from the host fragment's context on first use. It leaves the prompt and the not-enrolled dialog
 * to subclasses, and sends the user to system settings to enroll a fingerprint. Subclasses must
 * assign biometricPrompt and promptInfo before anything reads them.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils.base

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.matomo.FingerPrintStrategyAnalytics
import kz.calsavo.app.ui.auth.fingerprint_utils.OnFingerprintCallback
import timber.log.Timber

abstract class BaseFingerprintHandler(
    protected val analytics: FingerPrintStrategyAnalytics,
    protected val tokenProvider: TokenProvider,
    private val callback: OnFingerprintCallback
) {
    protected lateinit var biometricPrompt: BiometricPrompt
    protected lateinit var promptInfo: BiometricPrompt.PromptInfo

    protected val biometricManager: BiometricManager? by lazy {
        callback.fragmentContext?.let { BiometricManager.from(it) }
    }

    /**
     * Resolved on first access, so the fragment must be attached at that moment or requireContext
     * throws.
     */
    protected val executor: Executor by lazy {
        ContextCompat.getMainExecutor(callback.fragmentContext)
    }

    companion object {
        /**
         * Passed with each settings intent, so the fragment's activity result for the enrollment
         * screen carries this code.
         */
        const val REQUEST_CODE_FINGERPRINT = 999
    }

    abstract fun showBiometricPromptInfo()
    abstract fun showFingerprintNotFoundDialog()

    /**
     * On API 28 and up it tries fingerprint enrollment first. On API 23 to 27 it opens security
     * settings. Below 23 neither branch matches and nothing opens.
     */
    protected fun startFingerprintActivity() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> startFingerprintActivityOnPie()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> startFingerprintActivityOnMarshmallow()
        }
    }

    private fun startFingerprintActivityOnPie() {
        try {
            val intent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            callback.fragment.startActivityForResult(intent, REQUEST_CODE_FINGERPRINT)
        } catch (e: SecurityException) {
            Timber.e(e, "Failed to open Set Fingerprint in System Settings")
            startFingerprintActivityOnMarshmallow()
        }
    }

    private fun startFingerprintActivityOnMarshmallow() {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        callback.fragment.startActivityForResult(intent, REQUEST_CODE_FINGERPRINT)
    }
}
