/*
 * Holds the integer status and text message parsed from a remote response.
 */
package kz.calsavo.app.data.remote.model.def

data class DefaultResponseDTO(
    val status: Int,
    val message: String
)
