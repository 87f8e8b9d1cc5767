/*
 * Re-exposes OkHttp's media type and request body builders as plain String extensions through
 * import aliases, and adds a reified create<Api>() so callers need no Class argument.
 */
package kz.calsavo.app.core.extension

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull as parseMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody as createRequestBody
import retrofit2.Retrofit

val jsonMediaType: MediaType? = "application/json".parseMediaType()

fun String.toMediaTypeOrNull(): MediaType? = parseMediaType()

fun String.toRequestBody(contentType: MediaType?): RequestBody = createRequestBody(contentType)

inline fun <reified Api> Retrofit.create(): Api = create(Api::class.java)
