package kz.calsavo.app.data.remote.model.bmg

/**
 * The code that eGov sent to the phone, to confirm the number.
 */
data class EGOVOTPRequestDTO(
    val phone: String,
    val otp: String
)
