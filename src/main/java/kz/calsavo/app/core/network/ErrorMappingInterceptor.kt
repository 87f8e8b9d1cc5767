package kz.calsavo.app.core.network

import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.exception.NotModifiedApiException
import kz.calsavo.app.core.platform.NetworkHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns failures into the app's exceptions for every call style: an HTTP error is -1 with the
 * parsed [AnthillApiError] body, 304 is [NotModifiedApiException], a request that fails without a
 * connection is -2, and other transport failures get the codes of ErrorUtils (-4 timeout, -3
 * unknown host, -5 other I/O).
 */
class ErrorMappingInterceptor(
    private val networkHandler: NetworkHandler,
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: NetworkException) {
            throw e
        } catch (e: NotModifiedApiException) {
            throw e
        } catch (e: IOException) {
            // A request that fails while the device has no connection is reported as such.
            if (networkHandler.isConnected == false) throw NetworkException(NO_INTERNET, e)
            throw mapTransportFailure(e)
        }
        if (response.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            response.close()
            throw NotModifiedApiException()
        }
        if (!response.isSuccessful) {
            val apiError = response.body?.use { body ->
                try {
                    gson.fromJson(body.charStream(), AnthillApiError::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            response.close()
            throw NetworkException(API_ERROR, IOException("HTTP ${response.code} ${response.message}"), apiError)
        }
        return response
    }

    private fun mapTransportFailure(e: IOException) = when (e) {
        is SocketTimeoutException -> NetworkException(TIMEOUT, e)
        is UnknownHostException -> NetworkException(UNKNOWN_HOST, e)
        else -> NetworkException(CONNECTION_FAILED, e)
    }

    private companion object {
        const val API_ERROR = -1
        const val NO_INTERNET = -2
        const val UNKNOWN_HOST = -3
        const val TIMEOUT = -4
        const val CONNECTION_FAILED = -5
    }
}
