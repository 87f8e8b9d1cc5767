/*
 * Opens DeepLinkActivity with ACTION_VIEW intents through Robolectric after overriding
 * BindReferralRepository in Koin with a recording Bank. It drains the main looper before reading
 * the next started activity from the shadow application. Tests that expect a screen to open log in
 * first, and tearDown logs out and stops Koin after each test. The tests check which activity
 * starts, whether a link was sent for binding, and when the link screen finishes instead.
 */
package kz.calsavo.app.core.platform.deepLink

import android.content.Intent
import android.net.Uri
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BindReferralRepository
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * When an opened link binds a referral: only a link carrying utm_source or deep_link_sub10 is sent to the bank (the
 * job test J116 binds both kinds, refused and accepted); any other link only opens.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    /** The bank's bind answer. */
    private class Bank : BindReferralRepository {
        /**
         * Links in the order the activity passed them to bindReferral.
         */
        val sent = mutableListOf<String>()
        /**
         * Always succeeds, so an outcome never depends on the bank refusing a bind.
         */
        override suspend fun bindReferral(link: String): Either<Throwable, Unit> {
            sent += link
            return Either.Right(Unit)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String, bank: Bank): Intent? {
        // Rebinds the repository on each open so the activity resolves this Bank instance.
        loadKoinModules(module(override = true) { single<BindReferralRepository> { bank } })
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // Runs posted main-thread work before reading the started activity. The result is null
        // when nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @After
    fun tearDown() {
        AuthState.logout()
        stopKoin()
    }

    @Test
    fun `a link without a referral mark binds nothing and opens`() {
        AuthState.login()
        val plain = Bank()
        // A home link with no referral parameter starts MainActivity, and bindReferral is never
        // called.
        assertEquals(MainActivity::class.java.name, open("forteapp://?screen=home", plain)?.component?.className)
        assertEquals(emptyList<String>(), plain.sent)
    }

    @Test
    fun `a transfer link with an empty amount opens the transfer`() {
        AuthState.login()
        // The amount parameter is present but empty, and the transfer screen still opens.
        assertEquals(MakeTransferActivity::class.java.name,
            open("forteapp://transfers?destinationType=MOBILE&phone=7011234567&amount=", Bank())?.component?.className)
    }

    @Test
    fun `a widgets link other than solo closes the link screen`() {
        // Not logged in. The only check is that the activity is finishing right after setup.
        loadKoinModules(module(override = true) { single<BindReferralRepository> { Bank() } })
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("forteapp://widgets/lounge"))
        assertTrue(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get().isFinishing)
    }
}
