/*
 * Lets a chooser report whether the certificate should be downloaded together with the statement.
 */
package kz.calsavo.app.ui.products.certificate.account_info

interface HowDownloadCertificateCallback {
    fun onCertificateSelected(withStatement: Boolean)
}
