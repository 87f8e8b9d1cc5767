package kz.calsavo.app.core.exception

import java.io.IOException
import kz.calsavo.app.api.AnthillApiError

/**
 * A failed request. [errorCode] says why: -1 the server answered with an HTTP error (its body, if
 * any, is in [anthillApiError]), -2 no internet connection, -3 host not found, -4 timeout, -5 any
 * other connection failure, -6 any other failure, -7 the session could not be refreshed. An
 * IOException, so that the error-mapping interceptor can throw it through OkHttp.
 */
class NetworkException(
    val errorCode: Int,
    cause: Throwable? = null,
    val anthillApiError: AnthillApiError? = null
) : IOException(anthillApiError?.message ?: cause?.message, cause) {

    /**
     * True when the server's error code is one of [codes].
     */
    fun hasApiErrorCodes(vararg codes: String): Boolean = anthillApiError?.code in codes
}
