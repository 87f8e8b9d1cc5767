/*
 * Builds Retrofit with ErrorMappingInterceptor and the app's Rx call adapter factory, then swaps
 * the mutable answer lambda between steps to shape the response or throw. Connectivity is
 * controlled through Robolectric's ConnectivityManager shadow, and @Before marks the device
 * online. The tests compare how Rx Single and Completable calls and suspend calls surface
 * failures. Each failure arrives as a NetworkException with an errorCode and an optionally parsed
 * anthillApiError, or as NotModifiedApiException for 304. networkError turns a thrown
 * NetworkException into a return value.
 */
package kz.calsavo.app.core.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.exception.NotModifiedApiException
import kz.calsavo.app.core.platform.NetworkHandler
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Calls go through the app's error-mapping interceptor and Rx call adapter, as the base client
 * and the shared Retrofit builder join them; a last interceptor stands in for the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {

    private interface Api {
        @GET("profile")
        fun single(): Single<Map<String, String>>

        @GET("profile")
        fun completable(): Completable

        @GET("profile")
        suspend fun suspended(): Map<String, String>
    }

    /**
     * Read on every request, because the last interceptor calls it then. Reassigning it between
     * calls changes only later responses.
     */
    private var answer: (Interceptor.Chain) -> Response = ok("{}")

    private val gson = Gson()

    /**
     * Interceptor order matters: the error mapping runs first and answer runs last, so the mapping
     * sees whatever response or exception answer produces.
     */
    private val api: Api = Retrofit.Builder()
        .baseUrl("https://api.bank.example/v1/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(ErrorMappingInterceptor(NetworkHandler(RuntimeEnvironment.getApplication()), gson))
                .addInterceptor { answer(it) }
                .build()
        )
        .addCallAdapterFactory(
            ForteRxCallAdapterFactory.create(GsonResponseBodyConverter(gson, gson.getAdapter(AnthillApiError::class.java)))
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(Api::class.java)

    private val connectivity = RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Offline here means the active network reports capabilities without INTERNET. Online adds
     * that one capability.
     */
    private fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Before
    fun online() = setOnline(true)

    /**
     * Returns a lambda rather than a response, so each request gets a fresh Response built on its
     * own request.
     */
    private fun respond(code: Int, body: String) = { chain: Interceptor.Chain ->
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("status $code")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    private fun ok(body: String) = respond(200, body)

    /**
     * Returns only when the block throws NetworkException. Other exceptions propagate, and a
     * normal return fails the test. The final throw is there because Kotlin types fail as
     * returning Unit, not Nothing.
     */
    private fun networkError(block: () -> Unit): NetworkException {
        try {
            block()
        } catch (e: NetworkException) {
            return e
        }
        fail("no NetworkException")
        throw AssertionError()
    }

    @Test
    fun `an HTTP error reaches every call style as -1 with the server's error`() {
        answer = respond(
            401,
            """{"system":"ANTHILL","status":401,"series":6,"code":"ANTHILL.40106066","message":"Wrong code"}"""
        )

        // Subscribes and expects exactly one error and no completion. A second error or a value
        // would make single() or the assertion fail.
        val rx = api.single().test().assertNotComplete().errors().single() as NetworkException
        val suspended = networkError { runBlocking { api.suspended() } }

        listOf(rx, suspended).forEach {
            // Both call styles map an HTTP 401 to errorCode -1, and both keep the server's code
            // and message.
            assertEquals(-1, it.errorCode)
            assertEquals("ANTHILL.40106066", it.anthillApiError?.code)
            assertEquals("Wrong code", it.anthillApiError?.message)
        }
    }

    @Test
    fun `success passes the body on, and an error body that is no api error leaves it null`() {
        answer = ok("""{"name":"value"}""")
        api.single().test().assertValue(mapOf("name" to "value"))
        api.completable().test().assertComplete()

        // An HTML body cannot be read as an AnthillApiError. The code stays -1 and the parsed
        // error is null.
        answer = respond(502, "<html>bad gateway</html>")
        val error = networkError { runBlocking { api.suspended() } }
        assertEquals(-1, error.errorCode)
        assertEquals(null, error.anthillApiError)
    }

    @Test
    fun `not modified and transport failures get their own exceptions`() {
        // A 304 surfaces as NotModifiedApiException, not as a NetworkException.
        answer = respond(304, "")
        try {
            runBlocking { api.suspended() }
            fail("304 passed")
        } catch (e: NotModifiedApiException) {
            // the cache is current
        }

        answer = { throw SocketTimeoutException("slow") }
        // A socket timeout maps to -4. The next step shows that any other IOException maps to -5,
        // checked through the Rx Completable path.
        assertEquals(-4, networkError { runBlocking { api.suspended() } }.errorCode)
        answer = { throw IOException("reset") }
        val rx = api.completable().test().errors().single()
        assertTrue(rx is NetworkException && rx.errorCode == -5)

        // answer still throws IOException here, yet the code is -2 rather than -5: when offline,
        // the connectivity result takes precedence over the transport exception.
        setOnline(false)
        assertEquals(-2, networkError { runBlocking { api.suspended() } }.errorCode)
    }
}
