/*
 * Wraps the SignUpUserProfile object that the sign-up response carries.
 */
package kz.calsavo.app.data.remote.model.auth

data class SignUpResponseDTO(
    val userProfile: SignUpUserProfile
)
