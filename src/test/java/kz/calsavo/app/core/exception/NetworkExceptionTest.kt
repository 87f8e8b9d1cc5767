package kz.calsavo.app.core.exception

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.utils.ErrorUtils
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

class NetworkExceptionTest {

    // Reads a body of the form "code|message".
    private val converter = Converter<ResponseBody, AnthillApiError> { body ->
        val (code, message) = body.string().split('|')
        AnthillApiError("ANTHILL", 400, 4, code, message, null, null)
    }

    private fun map(throwable: Throwable) =
        ErrorUtils.mapNetworkException(converter, throwable) as NetworkException

    @Test
    fun `failures map to their codes`() {
        val timeout = SocketTimeoutException()

        assertEquals(-4, map(timeout).errorCode)
        assertSame(timeout, map(timeout).cause)
        assertEquals(-3, map(UnknownHostException()).errorCode)
        assertEquals(-5, map(IOException()).errorCode)
        assertEquals(-6, map(IllegalStateException()).errorCode)
    }

    @Test
    fun `an http error carries the server's error body`() {
        val response = Response.error<Any>(400, "ANTHILL.40106066|Wrong code".toResponseBody())

        val exception = map(HttpException(response))

        assertEquals(-1, exception.errorCode)
        assertEquals("ANTHILL.40106066", exception.anthillApiError?.code)
        assertEquals("Wrong code", exception.message)
    }
}
