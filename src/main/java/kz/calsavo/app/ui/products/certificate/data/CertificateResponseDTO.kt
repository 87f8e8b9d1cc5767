/*
 * Carries the pdf string returned for a certificate request.
 */
package kz.calsavo.app.ui.products.certificate.data

data class CertificateResponseDTO(val pdf: String)
