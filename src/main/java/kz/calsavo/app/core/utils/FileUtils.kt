/*
 * Builds paths for, and writes, documents into per-category folders under the app's external
 * Downloads directory. Each get*File method only resolves a File for a name in its folder, while
 * each extract* method picks that folder and a file name and passes them to one of two private
 * writers: one decodes a Base64 string, the other streams from a URL. Both writers create the
 * folder, check free space with getFreeSpace, and return just the file name, so callers pair an
 * extract call with the matching get call to reach the file. Failures are logged, shown as a toast
 * when a Context exists, and returned as null.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Date
import java.util.regex.Pattern
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.showToast

object FileUtils {
    /**
     * Matches the whole name against a case-insensitive .pdf ending: "a.PDF" matches, "a.pdf.txt"
     * does not; htmlCheck below does the same for .html.
     */
    private val pdfCheck = Pattern.compile("^.*\\.pdf$", Pattern.CASE_INSENSITIVE)
    private val htmlCheck = Pattern.compile("^.*\\.html$", Pattern.CASE_INSENSITIVE)

    /**
     * Returns null when ctx is null or external storage is unavailable; the file's existence is
     * not checked, so callers must test it themselves.
     */
    fun getReceiptFile(ctx: Context?, pdfName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/Receipts/$pdfName")
    }

    fun getStatementFile(ctx: Context?, pdfName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/Statements/$pdfName")
    }

    fun getLoanCertificateFile(ctx: Context?, pdfName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/LoanCertificates/$pdfName")
    }

    fun getTermsFile(ctx: Context?, pdfName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/Terms/$pdfName")
    }

    fun getPngFile(ctx: Context?, pngName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/QrCode/$pngName")
    }

    fun getProtocolFile(ctx: Context?, pdfName: String): File? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return File("$rootPath/Fortebank/Protocol/$pdfName")
    }

    /**
     * Names the file from the hash of the Base64 text, so extracting the same receipt again writes
     * to the same name and replaces it.
     */
    fun extractReceipt(ctx: Context?, pdf: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, pdf, rootPath + "/Fortebank/Receipts/", "Receipt_${pdf.hashCode()}.pdf")
    }

    fun extractStatement(ctx: Context?, pdf: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, pdf, rootPath + "/Fortebank/Statements/", "Statement_from_${DateUtils.format(Date(), "dd.MM.yyyy")}_${this.hashCode()}.pdf")
    }

    fun extractLoanCertificate(ctx: Context?, pdf: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        val dstPath = "$rootPath/Fortebank/LoanCertificates/"
        // Hex of the content hash cut to six characters: a hash of 0x1A2B3C4D gives
        // Cert_1a2b3c.pdf, and a negative hash keeps its minus sign, so -255 gives Cert_-ff.pdf.
        val filename = "Cert_${pdf.hashCode().toString(16).take(6)}.pdf"

        val file = File(dstPath, filename)
        // An existing file with this name is reused without decoding or writing anything.
        if (file.exists()) {
            return filename
        }

        return extractPDF(ctx, pdf, dstPath, filename)
    }

    fun extractExchangeOrder(ctx: Context?, pdf: String, date: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        if (rootPath == null && ctx != null) {
            Log.e("Extracting PDF", "Can't get storage")
            ctx.showToast(ctx.getString(R.string.file_save_error_message))
            return null
        }

        return extractPDF(ctx, pdf, rootPath + "/Fortebank/Orders/", "My orders-$date-${pdf.hashCode()}.pdf")
    }

    fun extractLoanAgreement(ctx: Context?, pdf: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, pdf, rootPath + "/Fortebank/Loan/", "Loan_agreement_${DateUtils.format(Date(), "dd.MM.yyyy")}_${this.hashCode()}.pdf")
    }

    /**
     * Goes through the Base64 writer, which does not inspect the format, so the decoded bytes are
     * saved as-is under a .png name.
     */
    fun extractQrBarCode(ctx: Context?, id: String, qrCode: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, qrCode, rootPath + "/Fortebank/QrCode/", "QR_${DateUtils.format(Date(), "ddMMyyyy")}_$id.png")
    }

    /**
     * Downloads from url instead of decoding; pdfFile is used unchanged as the name, so it is also
     * the key the URL writer checks to skip an existing download.
     */
    fun extractTerms(ctx: Context?, url: URL, pdfFile: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, url, rootPath + "/Fortebank/Terms/", pdfFile)
    }

    fun extractProtocol(ctx: Context?, pdf: String): String? {
        val rootPath = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: return null
        return extractPDF(ctx, pdf, rootPath + "/Fortebank/Protocol/", "Protocol_${pdf.hashCode()}.pdf")
    }

    /**
     * Returns only filename on success. Base64.decode throws IllegalArgumentException on malformed
     * input, which lands in the catch, so bad data yields a toast and null instead of a crash.
     */
    private fun extractPDF(ctx: Context?, pdf: String, rootPath: String, filename: String): String? {
        val dir = File(rootPath)
        if (!dir.exists() && !dir.mkdirs() && ctx != null) {
            Log.e("Extracting PDF", "Can't create dir")
            ctx.showToast(ctx.getString(R.string.file_save_error_message))
            return null
        }
        val file = File(dir, filename)

        var `in`: ByteArrayInputStream? = null
        var out: FileOutputStream? = null
        try {
            val buf = ByteArray(4096)
            `in` = ByteArrayInputStream(Base64.decode(pdf, Base64.NO_WRAP))
            var inLen: Int
            Log.e("Extracting PDF", "zzz " + `in`.available())
            // available() on a fresh ByteArrayInputStream is the full decoded size, so this
            // compares free bytes with the exact number about to be written.
            if (getFreeSpace(rootPath) < `in`.available() && ctx != null) {
                Log.e("Extracting PDF", "No space")
                ctx.showToast(ctx.getString(R.string.file_no_space_error_message))
                return null
            }
            // FileOutputStream truncates an existing file, so an earlier document with the same
            // name is replaced.
            out = FileOutputStream(file)
            while (true) {
                inLen = `in`.read(buf)
                if (inLen != -1) {
                    out!!.write(buf, 0, inLen)
                } else {
                    break
                }
            }
            out!!.flush()
            return filename
        } catch (ex: Exception) {
            Log.e("Extracting PDF", ex.message.toString())
            ctx?.showToast(ex.message + "\n" + ctx.getString(R.string.file_save_error_message))
        } finally {
            // Runs on every exit, including the early no-space return, so both streams are closed
            // either way.
            `in`?.close()
            out?.close()
        }
        return null
    }

    private fun extractPDF(ctx: Context?, url: URL, rootPath: String, filename: String): String? {
        val dir = File(rootPath)
        if (!dir.exists() && !dir.mkdirs() && ctx != null) {
            Log.e("Extracting PDF", "Can't create dir")
            ctx.showToast(ctx.getString(R.string.file_save_error_message))
            return null
        }
        val file = File(dir, filename)
        // A file already present is treated as downloaded and returned without any network access.
        if (file.exists()) {
            return filename
        }

        var `in`: InputStream? = null
        try {
            val connection = url.openConnection()
            `in` = connection.getInputStream()
            // contentLength is -1 when the server sends no length, which never exceeds free space,
            // so the check passes and the copy proceeds.
            if (getFreeSpace(rootPath) < connection.contentLength && ctx != null) {
                Log.e("Extracting PDF", "No space")
                ctx.showToast(ctx.getString(R.string.file_no_space_error_message))
                return null
            }
            FileOutputStream(file).use {
                `in`.copyTo(it)
            }
            return filename
        } catch (ex: Exception) {
            Log.e("Extracting PDF", ex.message.toString())
            // Removes a partly written file so that the exists() shortcut above does not later
            // return a truncated download.
            file.delete()
            ctx?.showToast(ex.message + "\n" + ctx.getString(R.string.file_save_error_message))
        } finally {
            `in`?.close()
        }
        return null
    }

    fun isPdfFile(fileName: String): Boolean {
        val matcher = pdfCheck.matcher(fileName)
        return matcher.matches()
    }

    fun isHtmlFile(fileName: String): Boolean {
        val matcher = htmlCheck.matcher(fileName)
        return matcher.matches()
    }

    /**
     * Bytes available to the app on the volume holding path; for example, 1000 free blocks of 4096
     * bytes give 4,096,000. StatFs throws IllegalArgumentException for a path it cannot stat, and
     * both writers call this inside their try blocks, so that error lands in their catch.
     */
    fun getFreeSpace(path: String): Long {
        val stat = StatFs(path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }
}
