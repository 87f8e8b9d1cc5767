/*
 * Maps any failure from a Retrofit call to a NetworkException carrying a negative code chosen by
 * the throwable's type. For HTTP errors it also tries to parse the error body with the converter
 * that is passed in.
 */
package kz.calsavo.app.core.utils

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.exception.NetworkException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException

/**
 * Branch order matters: SocketTimeoutException and UnknownHostException are IOException
 * subclasses, so they must be tested before the general IOException case. An existing
 * NetworkException is returned unchanged, so mapping twice is harmless.
 */
object ErrorUtils {
    /**
     * Helper method to convert [Throwable] to [NetworkException].
     */
    @Throws(IOException::class)
    fun mapNetworkException(
        converter: Converter<ResponseBody, AnthillApiError>,
        throwable: Throwable
    ): Throwable = when (throwable) {
        is NetworkException -> throwable
        is HttpException -> NetworkException(-1, throwable, parseError(converter, throwable))
        is SocketTimeoutException -> NetworkException(-4, throwable)
        is UnknownHostException -> NetworkException(-3, throwable)
        is IOException -> NetworkException(-5, throwable)
        else -> NetworkException(-6, throwable)
    }

    /**
     * Returns null when there is no response, when the response succeeded, or when it has no error
     * body; exceptions thrown by the converter propagate to the caller.
     */
    @Throws(IOException::class)
    private fun parseError(
        converter: Converter<ResponseBody, AnthillApiError>,
        httpException: HttpException
    ): AnthillApiError? =
        httpException.response()?.let { response ->
            if (response.isSuccessful) {
                return null
            }
            response.errorBody()?.let { errorBody ->
                return converter.convert(errorBody)
            }
            return null
        }
}
