/*
 * Streams the content behind a Uri into an OkHttp request body without loading it into memory
 * first. Data flows from the ContentResolver's input stream into the sink.
 */
package kz.calsavo.app.ui.assignment.creation

import android.content.ContentResolver
import android.net.Uri

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
) : RequestBody() {

    override fun contentType(): MediaType = contentType

    /**
     * A length of -1 tells OkHttp the size is unknown.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        // The stream is reopened on every writeTo call, so the body can be written more than once.
        // A null stream becomes an IOException.
        val input = contentResolver.openInputStream(uri) ?: throw IOException("Could not open $uri")
        input.use { sink.writeAll(it.source()) }
    }
}
