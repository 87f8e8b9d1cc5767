/*
 * Immutable data class that carries a single cvv string and is compared by value.
 */
package kz.calsavo.app.data.model

data class CardCVVResponseDTO(
    val cvv: String
)
