/*
 * Resolves a display file name for a Uri through the ContentResolver. It falls back to the Uri's
 * last path segment.
 */
@file:JvmName("InputStreamRequestBodyKt")

package kz.calsavo.app.ui.assignment.creation

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import timber.log.Timber

fun ContentResolver.getFileNameByUri(uri: Uri): String = try {
    val cursor: Cursor? = this.query(uri, null, null, null, null)
    var fileName: String? = null
    cursor.use {
        cursor?.moveToFirst()
        // The index stays -1 when the cursor is null or lacks the DISPLAY_NAME column.
        val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: -1
        if (nameIndex != -1) {
            fileName = cursor?.getString(nameIndex)
        }
    }
    fileName ?: uri.pathSegments.last()
} catch (e: Exception) {
    // A query failure is logged, and the same path-segment fallback is used.
    Timber.e(e)
    uri.pathSegments.last()
}
