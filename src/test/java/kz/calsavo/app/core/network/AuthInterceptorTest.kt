/*
 * Sends real Retrofit calls through AuthInterceptor, followed by a recording interceptor that
 * answers 204 without touching the network, so each outgoing request's headers can be read. Token
 * values come from a reflective TokenProvider backed by a mutable map keyed by method name, so a
 * test can clear a token by setting its entry to null. Each Api method carries a different
 * @AuthRequest type or none, and the interceptor picks the headers from that marker.
 */
package kz.calsavo.app.core.network

import com.google.gson.Gson
import java.lang.reflect.Proxy
import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.platform.ActiveProcess
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The headers each kind of call leaves with, chosen by its @AuthRequest marker.
 */
class AuthInterceptorTest {

    private interface Api {
        @GET("products")
        fun bankApi(): Call<Unit>

        @AuthRequest(type = AuthRequestType.BASIC)
        @GET("token")
        fun clientCredentials(): Call<Unit>

        @AuthRequest(type = AuthRequestType.BEARER)
        @GET("token")
        fun bearer(): Call<Unit>

        @AuthRequest(type = AuthRequestType.AUTH_BY_PASSWORD)
        @GET("token")
        fun password(): Call<Unit>
    }

    /**
     * Keys are the TokenProvider getter names. A missing or null entry makes that getter return
     * null.
     */
    private val tokens = mutableMapOf<String, String?>(
        "getAnthillAccessToken" to "anthill-token",
        "getJwtAccessToken" to "jwt-token",
        "getUserAgent" to "AcmeApp/2.17.0"
    )

    private val tokenProvider = Proxy.newProxyInstance(
        TokenProvider::class.java.classLoader, arrayOf(TokenProvider::class.java)
    ) { _, method, _ -> tokens[method.name] } as TokenProvider

    private val sent = mutableListOf<Request>()

    private val api = Retrofit.Builder()
        .baseUrl("https://id.bank.example/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(tokenProvider, ActiveProcess.MAIN, Gson()))
                .addInterceptor(Interceptor { chain ->
                    sent += chain.request()
                    // With code 204, Retrofit skips body conversion, so Call<Unit> needs no
                    // converter factory.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                        .body("".toResponseBody("text/plain".toMediaType())).build()
                })
                .build()
        )
        .build()
        .create(Api::class.java)

    /**
     * Runs the call synchronously and returns every Authorization value of the last recorded
     * request. Returning a list makes a duplicated or missing header visible.
     */
    private fun headersOf(call: Call<Unit>): List<String> {
        call.execute()
        return sent.last().headers("Authorization")
    }

    @Test
    fun `each scheme sends its credentials and every call the user agent`() {
        // The Basic header the BASIC and password calls are expected to carry, built from the
        // client id and secret.
        val basic = Credentials.basic("YOUR_MAIN_CLIENT_ID", "YOUR_MAIN_CLIENT_SECRET")

        // An unmarked call gets the anthill token as Bearer. The user-agent header is checked on
        // this same request.
        assertEquals(listOf("Bearer anthill-token"), headersOf(api.bankApi()))
        assertEquals("AcmeApp/2.17.0", sent.last().header("X-AUTH-USER-AGENT"))
        assertEquals(listOf(basic), headersOf(api.clientCredentials()))
        assertEquals(listOf("Bearer jwt-token"), headersOf(api.bearer()))
        // A password call carries two Authorization headers: Basic first, then the anthill Bearer.
        assertEquals(listOf(basic, "Bearer anthill-token"), headersOf(api.password()))
    }

    @Test
    fun `without a token no bearer is sent`() {
        // With both tokens null, the calls go out with no Authorization header at all rather than
        // an empty Bearer.
        tokens["getAnthillAccessToken"] = null
        tokens["getJwtAccessToken"] = null

        assertEquals(emptyList<String>(), headersOf(api.bankApi()))
        assertEquals(emptyList<String>(), headersOf(api.bearer()))
    }
}
