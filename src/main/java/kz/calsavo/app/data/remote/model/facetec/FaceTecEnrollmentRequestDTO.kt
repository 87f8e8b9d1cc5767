/*
 * Sends a face scan with full and low-quality audit trail images, tagged by stage.
 */
package kz.calsavo.app.data.remote.model.facetec

data class FaceTecEnrollmentRequestDTO(
    val faceScan: String,
    val auditTrailImage: String,
    val lowQualityAuditTrailImage: String,
    val stage: String
)
