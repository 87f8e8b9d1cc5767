package kz.calsavo.app.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.net.URLConnection

/** The phone's gallery and files app: it hands the app the files a person picks in it, as content URIs of its own. */
class PhoneFiles : ContentProvider() {
    private val files = ArrayList<File>()

    /** The URI the app gets for [file]: a picture under images/, any other file under documents/. */
    fun share(file: File): Uri {
        files.add(file)
        val kind = if (type(file).startsWith("image/")) "images" else "documents"
        return Uri.parse("content://$AUTHORITY/$kind/${files.size}/${Uri.encode(file.name)}")
    }

    private fun file(uri: Uri) = uri.pathSegments.getOrNull(1)?.toIntOrNull()?.let { files.getOrNull(it - 1) } ?: throw FileNotFoundException("$uri")
    private fun type(file: File) = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { file(uri).let { addRow(arrayOf(it.name, it.length())) } }
    override fun getType(uri: Uri): String = type(file(uri))
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.example.files"
    }
}
