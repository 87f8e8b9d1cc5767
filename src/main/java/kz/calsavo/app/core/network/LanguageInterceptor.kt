package kz.calsavo.app.core.network

import kz.calsavo.app.core.storage.ProfileStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the profile's language, as the web pages do, so the server answers in it.
 */
class LanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header(HEADER_ACCEPT_LANGUAGE, ProfileStorage.getLanguage())
                .build()
        )

    private companion object {
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    }
}
