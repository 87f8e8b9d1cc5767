package kz.calsavo.app.data.remote.model.ashyq

/**
 * Checks the user in at the place whose Ashyq QR code holds this url.
 */
data class AshyqCheckInUserRequestDTO(
    val url: String?
)
