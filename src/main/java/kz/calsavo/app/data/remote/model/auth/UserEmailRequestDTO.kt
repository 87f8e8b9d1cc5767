/*
 * Wraps a single email string in a data class for a request body.
 */
package kz.calsavo.app.data.remote.model.auth

data class UserEmailRequestDTO(
    val email: String
)
