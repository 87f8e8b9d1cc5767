/*
 * Holds an integer status and a text message as a response pair.
 */
package kz.calsavo.app.entity.registry

data class CityStoreResponseDTO(
    val status: Int,
    val message: String
)
