/*
 * Wraps a single non-null signUpProductId string with no other fields.
 */
package kz.calsavo.app.data.remote.model.auth

data class SignUpProductRequestDTO(
    val signUpProductId: String
)
