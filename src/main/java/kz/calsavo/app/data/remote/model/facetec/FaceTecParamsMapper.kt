/*
 * Maps the params response to the domain FaceTecParams type by passing its three strings
 * positionally.
 */
package kz.calsavo.app.data.remote.model.facetec

import kz.calsavo.app.domain.auth.facetec.FaceTecParams

object FaceTecParamsMapper {

    /**
     * Arguments are positional, so they must follow FaceTecParams' constructor order.
     */
    fun FaceTecParamsResponseDTO.toDomain() = FaceTecParams(
        deviceLicenseKeyIdentifier,
        publicFaceMapEncryptionKey,
        appLicenseKey
    )

}
