/*
 * Pairs the non-null iin string with the termsAccepted flag for sign-up.
 */
package kz.calsavo.app.data.remote.model.auth

data class SignUpRequestDTO(
    val iin: String,
    val termsAccepted: Boolean
)
