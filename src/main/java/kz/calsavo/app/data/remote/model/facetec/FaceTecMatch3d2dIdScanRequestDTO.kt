/*
 * Sends an ID scan tagged by stage, with optional front and back images defaulting to null.
 */
package kz.calsavo.app.data.remote.model.facetec

data class FaceTecMatch3d2dIdScanRequestDTO(
    val idScan: String,
    val idScanFrontImage: String? = null,
    val idScanBackImage: String? = null,
    val stage: String
)
