/*
 * Drives the login and set-up fingerprint strategies against Robolectric's biometric prompt and
 * biometric manager shadows. A bare FragmentActivity hosts one fragment, which the strategies
 * reach through the Screen callbacks. Each callback appends a label to outcomes, and the token
 * provider proxy records every BiometricStatus stored while failing on any other call. After each
 * prompt step the main looper is idled, so the prompt's posted work and the resulting callbacks
 * run before the assertions.
 */
package kz.calsavo.app.ui.auth.fingerprint_utils

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthTokenProvider.BiometricStatus
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.matomo.FingerPrintStrategyAnalytics
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate.AuthFingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.authenticate.OnAuthFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.OnSetFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.SetFingerprintStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** The device's sensor is Robolectric's biometric prompt; the strategies' outcomes are what the login screen gets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerprintStrategiesTest {

    /**
     * setup() takes the activity through create, start and resume, so the fragment added below can
     * be attached at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * commitNow attaches the fragment synchronously; host.getString and the prompt need an
     * attached fragment as soon as a strategy runs.
     */
    private val host = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "login").commitNow()
    }

    /** The fingerprint status the app stored, and the outcomes the screen was told of. */
    private val stored = mutableListOf<BiometricStatus>()
    private val outcomes = mutableListOf<String>()

    private val tokenProvider = Proxy.newProxyInstance(TokenProvider::class.java.classLoader, arrayOf(TokenProvider::class.java)) { _, method, args ->
        check(method.name == "setBiometric") { "unexpected call ${method.name}" }
        // Only setBiometric is accepted; its status argument is recorded so tests can assert what,
        // if anything, was stored.
        stored.add(args!![0] as BiometricStatus)
    } as TokenProvider

    /**
     * Answers every analytics call with null, so the strategies' tracking calls pass without
     * effect.
     */
    private val analytics = Proxy.newProxyInstance(
        FingerPrintStrategyAnalytics::class.java.classLoader, arrayOf(FingerPrintStrategyAnalytics::class.java)
    ) { _, _, _ -> null } as FingerPrintStrategyAnalytics

    /**
     * Inner class so the callbacks can reach host and outcomes. One object serves both the login
     * and the set-up strategy, since it implements both callback interfaces.
     */
    private abstract inner class Screen : OnAuthFingerprintCallback, OnSetFingerprintCallback {
        override val fragment: Fragment get() = host
        override fun getString(resId: Int) = host.getString(resId)
        /**
         * Only the fact that a dialog was asked for is recorded; its buttons are never pressed, so
         * the set-up test opens the prompt itself.
         */
        override fun onShowDialog(title: String, description: String, icon: Int, buttons: List<ActionDialog.ActionButton>, orientation: Int) {
            outcomes.add("dialog")
        }
        override fun onAuthenticateFingerprintConfirm() { outcomes.add("confirm") }
        override fun onAuthenticateFingerprintCancel() { outcomes.add("cancel") }
        override fun onAuthenticateFingerprintUnavailable() { outcomes.add("unavailable") }
        override fun onSetupFingerprintComplete() { outcomes.add("set up") }
        override fun onSetupFingerprintCancel() { outcomes.add("set-up cancelled") }
        override fun onSetupFingerprintUnavailable() { outcomes.add("set-up unavailable") }
    }

    private val screen = object : Screen() {}

    /**
     * Runs every task queued on the paused main looper, including the prompt's callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the login goes on only for a recognised finger, and without a sensor the screen falls back to the password`() {
        AuthFingerprintStrategy(analytics, tokenProvider, screen).execute()
        idle()
        // A finger the sensor does not recognise: the screen gets no callback, and the only effect
        // is the toast checked below.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals("an unknown finger is only told", emptyList<String>(), outcomes)
        assertEquals(host.getString(R.string.biometric_scanner_is_unavailable), ShadowToast.getTextOfLatestToast())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(listOf("confirm"), outcomes)

        outcomes.clear()
        // Makes the shadowed system BiometricManager report that authentication is impossible. The
        // strategy built after this sees no hardware and reports unavailable during execute, with
        // no idling needed.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val noSensor = AuthFingerprintStrategy(analytics, tokenProvider, screen)
        assertFalse(noSensor.isHardwareSupport())
        noSensor.execute()
        assertEquals(listOf("unavailable"), outcomes)
        // The login flow never stores a fingerprint status, whether it confirms or falls back.
        assertEquals(emptyList<BiometricStatus>(), stored)
    }

    @Test
    fun `the login prompt's cancel button leaves the screen to the PIN`() {
        AuthFingerprintStrategy(analytics, tokenProvider, screen).execute()
        idle()
        // ERROR_NEGATIVE_BUTTON is the prompt's own cancel button, which the strategy reports as a
        // cancel, not as unavailable.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        idle()
        assertEquals(listOf("cancel"), outcomes)
    }

    @Test
    fun `setting up asks first, keeps the finger only after a recognised one, and a cancelled scan stores nothing`() {
        val setup = SetFingerprintStrategy(analytics, tokenProvider, screen)
        // For set-up, execute only asks for a dialog and opens no prompt yet.
        setup.execute()
        assertEquals(listOf("dialog"), outcomes)

        outcomes.clear()
        // Opens the prompt directly, as the dialog's buttons are never pressed in this test.
        setup.showBiometricPromptInfo()
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        idle()
        assertEquals(listOf("set-up cancelled"), outcomes)
        assertEquals(emptyList<BiometricStatus>(), stored)

        outcomes.clear()
        setup.showBiometricPromptInfo()
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(listOf("set up"), outcomes)
        // SET is stored once, and only after the recognised finger; the cancelled scan before it
        // left stored empty.
        assertEquals(listOf(BiometricStatus.SET), stored)
    }
}
