package kz.calsavo.app.ui.otp

/**
 * The code the user entered, with the phone and scopes it was sent for.
 */
internal data class OtpDTO(
    val phone: String,
    val otp: String,
    val scope: List<String>,
    val operationId: String?
)
