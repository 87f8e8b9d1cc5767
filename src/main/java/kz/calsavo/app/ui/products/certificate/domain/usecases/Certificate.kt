/*
 * Wraps a certificate's PDF content, held as a single string.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class Certificate(val pdf: String)
