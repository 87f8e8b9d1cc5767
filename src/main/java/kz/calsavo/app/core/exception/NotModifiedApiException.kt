package kz.calsavo.app.core.exception

import java.io.IOException

/**
 * The server answered 304 Not Modified: the cached copy is still current. An IOException, so that
 * it can be thrown from an OkHttp interceptor.
 */
class NotModifiedApiException : IOException("Not modified")
