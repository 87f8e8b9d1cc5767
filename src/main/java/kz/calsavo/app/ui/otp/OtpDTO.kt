package kz.calsavo.app.ui.otp

/**
 * Private, so only code in this file can use it.
 */
private data class OtpDTO(
    val phone: String,
    val otp: String,
    val scope: List<String>,
    val operationId: String?
)
