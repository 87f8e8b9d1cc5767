/*
 * Immutable data class that carries a single pan string and is compared by value.
 */
package kz.calsavo.app.data.model

data class CardPanResponseDTO(
    val pan: String
)
