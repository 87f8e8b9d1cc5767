/*
 * Holds the certificate pdf string passed on to the UI.
 */
package kz.calsavo.app.ui.products.certificate.data

data class CertificateResult(val pdf: String)
