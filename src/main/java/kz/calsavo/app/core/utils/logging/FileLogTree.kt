/*
 * Appends timestamped log lines to a text file in the device's Downloads area, using java.io below
 * Android 11 and MediaStore from Android 11 on. Each log call queues its write on one background
 * thread, where the file getter builds the FileRef on first use. There, isExists decides whether
 * create must start a fresh file before any line is appended. If setup fails, that write goes to a
 * stub that drops it, and the next write tries setup again.
 */
package kz.calsavo.app.core.utils.logging

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.util.Date
import java.util.concurrent.Executors
import kz.calsavo.app.core.utils.DateUtils
import timber.log.Timber

/**
 * Log tree that logs to file.
 */
internal class FileLogTree(
    private val context: Context
) : Timber.Tree() {
    private val logFileName = "ForteApp-store-logs.txt"
    private var realFile: FileRef? = null
    private val file: FileRef
        get() {
            if (realFile == null) {
                realFile = createFileRef()
            }

            return realFile ?: StubFileRef
        }
    /**
     * A single thread keeps writes in call order and means the cached FileRef is only touched by
     * that thread.
     */
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "file-log-thread")
    }

    private class AndroidFileRef(
        private val context: Context,
        private val directory: Uri,
        private val name: String
    ) : FileRef {
        private var uri: Uri? = null

        /**
         * Matches the entry by display name; an entry over MAX_LOG_SIZE (2097152 bytes) is deleted
         * and false is returned so the caller creates a fresh one.
         */
        override fun isExists(): Boolean {
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                directory,
                arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.SIZE),
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                arrayOf(name),
                null
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    val fileId = it.getLong(0)
                    val fileSize = it.getLong(1)
                    // Set even for an entry about to be deleted; append needs uri set here or by
                    // create.
                    uri = Uri.withAppendedPath(directory, fileId.toString())

                    if (fileSize <= MAX_LOG_SIZE) {
                        return true
                    }

                    contentResolver.delete(
                        uri!!,
                        MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                        arrayOf(name)
                    )
                }
            }

            return false
        }

        override fun create() {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            }

            // A null result throws, which createFileRef catches.
            uri = context.contentResolver.insert(directory, values)!!
        }

        override fun append(text: String) {
            // The "wa" mode opens for appending; descriptor and writer are closed after every
            // line.
            val descriptor = context.contentResolver.openFileDescriptor(uri!!, "wa")
            descriptor?.use {
                FileWriter(it.fileDescriptor).use {
                    it.append(text)
                }
            }
        }
    }

    private class RegularFileRef(
        directory: File,
        name: String
    ) : FileRef {
        private val file = File(directory, name)
        /**
         * Append mode creates the file if it is missing, so isExists then only fails for a file of
         * 2097152 bytes or more.
         */
        private var writer = PrintWriter(FileWriter(file, true), true)

        override fun isExists(): Boolean {
            return file.exists() && file.length() < MAX_LOG_SIZE
        }

        override fun create() {
            writer.close()
            file.delete()
            writer = PrintWriter(FileWriter(file, false), true)
        }

        override fun append(text: String) {
            writer.append(text)
        }
    }

    /**
     * Used when setup fails: it reports the file as existing and drops every line.
     */
    private object StubFileRef : FileRef {
        override fun isExists() = true

        override fun create() = Unit

        override fun append(text: String) = Unit
    }

    private interface FileRef {
        fun isExists(): Boolean
        fun create()
        fun append(text: String)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Runs off the caller's thread; priority and t are not written.
        executor.execute {
            try {
                val dateLiteral = "dd.MM.yy HH:mm:ss:SSS"
                // Example: the timestamp, then " net: ", the message and a newline; without a tag,
                // ": " follows the timestamp directly.
                val log = buildString {
                    append(DateUtils.format(Date(), dateLiteral))
                    tag?.let {
                        append(" ")
                        append(it)
                    }
                    append(": ")
                    append(message)
                    append('\n')
                }
                file.append(log)
            } catch (e: Exception) {
                android.util.Log.e("FileLogTree", "Error wring log", e)
            }
        }
    }

    private fun createFileRef(): FileRef? {
        val fileRef: FileRef = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Built before the try, so an error opening the writer reaches the catch in log
            // instead.
            RegularFileRef(directory, logFileName)
        } else {
            val uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            AndroidFileRef(context, uri, logFileName)
        }

        return try {
            if (!fileRef.isExists()) {
                fileRef.create()
            }

            fileRef
        } catch (e: Exception) {
            android.util.Log.e("FileLogTree", "Error getting file", e)
            null
        }
    }
}
