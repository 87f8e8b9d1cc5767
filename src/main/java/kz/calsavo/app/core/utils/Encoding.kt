/*
 * String names of two character encodings.
 */
package kz.calsavo.app.core.utils

object Encoding {
    const val UTF_8 = "UTF-8"
    const val ISO_8859_1 = "iso-8859-1"
}
