/*
 * Holds a session token from the server along with its success flag.
 */
package kz.calsavo.app.data.remote.model.facetec

data class FaceTecSessionTokenResponseDTO(
    val sessionToken: String,
    val success: Boolean
)
