package kz.calsavo.app.domain.auth

/**
 * The agreement to change the phone number, a PDF in base64.
 */
data class NewPhoneNumberAgreement(
    val pdf: String
)
