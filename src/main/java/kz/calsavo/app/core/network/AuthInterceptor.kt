package kz.calsavo.app.core.network

import com.google.gson.Gson
import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.platform.ActiveProcess
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds the user agent and the credentials of the authorized clients. The scheme comes from the
 * [AuthRequest] marker of the Retrofit method (read from the request's [Invocation] tag): calls to
 * the ID server send the client's Basic credentials and/or a Bearer token; unmarked calls (the
 * bank API) send the anthill token that the ID server issued.
 */
class AuthInterceptor(
    private val tokenProvider: TokenProvider,
    private val activeProcess: ActiveProcess,
    @Suppress("unused") private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val type = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(AuthRequest::class.java)
            ?.type
        val builder = request.newBuilder()
            .header(HEADER_USER_AGENT, tokenProvider.userAgent)
            .removeHeader(HEADER_AUTHORIZATION)
        when (type) {
            null -> builder.bearer(tokenProvider.anthillAccessToken)
            AuthRequestType.BASIC,
            AuthRequestType.REFRESH -> builder.addHeader(HEADER_AUTHORIZATION, clientCredentials)
            AuthRequestType.BEARER -> builder.bearer(tokenProvider.jwtAccessToken ?: tokenProvider.anthillAccessToken)
            AuthRequestType.BASIC_WITH_BEARER,
            AuthRequestType.AUTH_BY_PASSWORD,
            AuthRequestType.AUTH_BY_BIOMETRIC -> builder
                .addHeader(HEADER_AUTHORIZATION, clientCredentials)
                .bearer(tokenProvider.anthillAccessToken)
        }
        return chain.proceed(builder.build())
    }

    private fun Request.Builder.bearer(token: String?): Request.Builder =
        if (token.isNullOrEmpty()) this else addHeader(HEADER_AUTHORIZATION, "Bearer $token")

    /**
     * The ID server's client of each process; the secrets are placeholders, as in the notification
     * repository.
     */
    private val clientCredentials: String
        get() = when (activeProcess) {
            ActiveProcess.MAIN -> Credentials.basic("YOUR_MAIN_CLIENT_ID", "YOUR_MAIN_CLIENT_SECRET")
            ActiveProcess.PAYKEY -> Credentials.basic("YOUR_PAYKEY_CLIENT_ID", "YOUR_PAYKEY_CLIENT_SECRET")
        }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_USER_AGENT = "X-AUTH-USER-AGENT"

        /** Headers that carry credentials or identify the device; logs must not show them. */
        val headersToRedact: Set<String> = setOf(HEADER_AUTHORIZATION, HEADER_USER_AGENT)
    }
}
