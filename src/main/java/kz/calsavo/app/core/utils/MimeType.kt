/*
 * Holds the MIME type strings for PDF documents and HTML text.
 */
package kz.calsavo.app.core.utils

object MimeType {

    const val PDF = "application/pdf"
    const val TEXT_HTML = "text/html"
}
