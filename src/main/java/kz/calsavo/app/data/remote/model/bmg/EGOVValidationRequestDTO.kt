package kz.calsavo.app.data.remote.model.bmg

/**
 * Asks eGov (the BMG database) whether this phone number is registered to the client.
 */
data class EGOVValidationRequestDTO(
    val phone: String
)
