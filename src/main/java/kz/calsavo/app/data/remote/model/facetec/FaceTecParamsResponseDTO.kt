/*
 * Holds the three license and key strings that FaceTecParamsMapper turns into domain params.
 */
package kz.calsavo.app.data.remote.model.facetec

data class FaceTecParamsResponseDTO(
    val deviceLicenseKeyIdentifier: String,
    val publicFaceMapEncryptionKey: String,
    val appLicenseKey: String
)
