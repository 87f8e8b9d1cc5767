/*
 * Bundles three FaceTec key strings into one immutable value with value-based equality.
 */
package kz.calsavo.app.domain.auth.facetec

data class FaceTecParams(
    val deviceLicenseKeyIdentifier: String,
    val publicFaceMapEncryptionKey: String,
    val appLicenseKey: String
)
