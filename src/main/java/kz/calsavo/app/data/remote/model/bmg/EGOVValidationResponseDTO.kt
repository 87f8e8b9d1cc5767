package kz.calsavo.app.data.remote.model.bmg

/**
 * valid is absent when eGov could not tell; callers treat that as not valid.
 */
data class EGOVValidationResponseDTO(
    val valid: Boolean?
)
