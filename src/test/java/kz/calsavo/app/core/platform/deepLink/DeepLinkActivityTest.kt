package kz.calsavo.app.core.platform.deepLink

import android.content.Intent
import android.net.Uri
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.BindReferralStorage
import kz.calsavo.app.domain.repository.BindReferralRepository
import kz.calsavo.app.ui.auth.AuthActivity
import kz.calsavo.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * When an opened link binds a referral: a link carrying utm_source or deep_link_sub10 is sent to the bank once the
 * client is signed in (the AppsFlyer link rebuilt around its af_dp), and the app then goes where the link points; a
 * refused link is kept to bind later; a signed-out client is sent to log in with the link.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    /** The bank's bind answer: refuses the links it is given to refuse. */
    private class Bank(private val refused: Set<String> = emptySet()) : BindReferralRepository {
        val sent = mutableListOf<String>()
        override suspend fun bindReferral(link: String): Either<Throwable, Unit> {
            sent += link
            return if (link in refused) Either.Left(IllegalStateException("not found")) else Either.Right(Unit)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String, bank: Bank): Intent? {
        loadKoinModules(module(override = true) { single<BindReferralRepository> { bank } })
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun kept() = KoinContextHandler.get().get<BindReferralStorage>().referralInfo?.link

    @After
    fun tearDown() {
        AuthState.logout()
        stopKoin()
    }

    @Test
    fun `a referral link is bound once signed in, then opened`() {
        // signed out: nothing is bound, the login screen gets the link
        val utm = "forteapp://?utm_source=referral&utm_campaign=P1002"
        val signedOut = Bank()
        val login = open(utm, signedOut)
        assertEquals(AuthActivity::class.java.name, login?.component?.className)
        assertEquals(Uri.parse(utm), login?.data)
        assertEquals(emptyList<String>(), signedOut.sent)

        AuthState.login()
        // a refused link still opens where it points, and is kept to bind later
        val refusing = Bank(refused = setOf(utm))
        assertEquals(MainActivity::class.java.name, open(utm, refusing)?.component?.className)
        assertEquals(listOf(utm), refusing.sent)
        assertEquals(utm, kept())

        // an AppsFlyer link is sent rebuilt around its af_dp; once bound, none is kept
        val appsFlyer = "forteapp://?af_dp=forteapp%3A%2F%2F&deep_link_sub10=P1002"
        val binding = Bank()
        assertEquals(MainActivity::class.java.name, open(appsFlyer, binding)?.component?.className)
        assertEquals(listOf("forteapp://?$appsFlyer"), binding.sent)
        assertNull(kept())

        // a link without a referral mark binds nothing
        val plain = Bank()
        assertEquals(MainActivity::class.java.name, open("forteapp://?screen=home", plain)?.component?.className)
        assertEquals(emptyList<String>(), plain.sent)
    }
}
