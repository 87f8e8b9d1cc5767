/*
 * Drives AuthTimer and the authenticator against test doubles bound in Koin. The doubles are a
 * reflective TokenProvider whose session expiry each test sets, a reminder that always reports the
 * session as expired, and a presenter whose refreshToken releases a latch. setUp starts Koin only
 * when no context exists, then overrides the three bindings. tearDown cancels the timer before
 * stopping Koin. The timer test observes a refresh only through the latch. The authenticator test
 * builds 401 responses that differ only in the Retrofit Invocation tag, so any difference in
 * outcome comes from which API method made the call.
 */
package kz.calsavo.app.auth

import android.os.SystemClock
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.ui.auth.reminder.AuthReminderContract
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Invocation
import retrofit2.http.GET

/**
 * The session rules: the token is refreshed 30 s before the session expires, and a 401 on a bank
 * call ends the session and opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * Retrofit never builds this interface. Its methods only supply reflected Method objects for
     * Invocation tags: one call is unmarked and one is marked REFRESH.
     */
    private interface Api {
        @GET("user/profile")
        fun bankCall(): Call<Unit>

        @AuthRequest(type = AuthRequestType.REFRESH)
        @GET("auth/realms/mainRealm/protocol/openid-connect/token")
        fun tokenCall(): Call<Unit>
    }

    private val application = RuntimeEnvironment.getApplication()
    /**
     * An elapsed-realtime instant in milliseconds, returned by the proxy's getSessionExpiryTime.
     * Each test assigns it before AuthTimer.start reads it.
     */
    private var sessionExpiry = 0L
    /**
     * Has a count of one, so the first refreshToken call opens it for good. The timer test relies
     * on its first phase never calling refresh.
     */
    private val refreshed = CountDownLatch(1)

    /**
     * Answers every TokenProvider method by name. Unlisted methods return null, and a proxy
     * returning null for a primitive return type throws NullPointerException.
     */
    private val tokenProvider = Proxy.newProxyInstance(
        TokenProvider::class.java.classLoader, arrayOf(TokenProvider::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getSessionExpiryTime" -> sessionExpiry
            "getJwtAccessToken" -> "jwt"
            "isSessionExpired", "hasRememberedUser", "isChild" -> false
            else -> null
        }
    } as TokenProvider

    private val reminder = object : AuthReminder {
        override fun isSessionExpired() = true
        override fun showLoader(shouldShow: Boolean) = Unit
        override fun handleError(throwable: Throwable) = Unit
        override fun onRefreshSuccess() = Unit
        override fun reLogin() = Unit
    }

    private val presenter = object : AuthReminderContract.Presenter {
        override fun setView(view: AuthReminderContract.View) = Unit
        // The only visible effect of these doubles: the timer asking for a refresh shows up as the
        // latch reaching zero.
        override fun refreshToken() = refreshed.countDown()
        override fun logout() = Unit
        override fun dispose() = Unit
    }

    @Before
    fun setUp() {
        // Starts Koin only when none is running. The module loads with override = true, so these
        // bindings replace any left by an earlier load.
        if (KoinContextHandler.getOrNull() == null) startKoin { }
        loadKoinModules(module(override = true) {
            single<TokenProvider> { tokenProvider }
            single<AuthReminder> { reminder }
            single<AuthReminderContract.Presenter> { presenter }
        })
    }

    @After
    fun tearDown() {
        // Cancelled first, so no scheduled refresh outlives this test's latch and Koin bindings.
        AuthTimer.cancel()
        stopKoin()
    }

    @Test
    fun `the token is refreshed 30 seconds before the session expires`() {
        // With 29 000 ms left, the refresh point (expiry minus 30 000) already lies 1 000 ms in
        // the past. The test expects no refresh within 500 ms.
        sessionExpiry = SystemClock.elapsedRealtime() + 29_000
        AuthTimer.start()
        assertFalse(refreshed.await(500, TimeUnit.MILLISECONDS))

        AuthTimer.cancel()
        // 30 200 ms left puts the refresh point 200 ms ahead (30 200 − 30 000), well inside the 5
        // s wait.
        sessionExpiry = SystemClock.elapsedRealtime() + 30_200
        AuthTimer.start()
        assertTrue(refreshed.await(5, TimeUnit.SECONDS))
    }

    /**
     * Builds the 401 response. The URL is the same for both methods, so the tagged Method is the
     * only thing the authenticator can tell them apart by.
     */
    private fun unauthorized(method: String): Response {
        val request = Request.Builder()
            .url("https://api.bank.example/v1/user/profile")
            .tag(Invocation::class.java, Invocation.of(Api::class.java.getMethod(method), emptyList<Any>()))
            .build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    @Test
    fun `a 401 on a bank call ends the session and opens the login`() {
        val authenticator = ForteAuthenticator(application, FocusedActivityHolder(), tokenProvider)

        // Logs in first so the next lines can show that a 401 on the REFRESH-marked call returns
        // no retry request and leaves the state authorized.
        AuthState.login()
        assertNull(authenticator.authenticate(null, unauthorized("tokenCall")))
        assertTrue(AuthState.isAuthorized())

        // A 401 on the unmarked call also returns no retry, but it logs out and starts the login
        // activity. That activity is read from the shadow application's queue of started
        // activities.
        assertNull(authenticator.authenticate(null, unauthorized("bankCall")))
        assertFalse(AuthState.isAuthorized())
        val login = shadowOf(application).nextStartedActivity
        assertEquals("kz.calsavo.app.ui.auth.AuthActivity", login.component?.className)
    }
}
