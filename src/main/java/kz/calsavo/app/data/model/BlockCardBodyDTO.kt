/*
 * Immutable data class that carries a single blockingReason string and is compared by value.
 */
package kz.calsavo.app.data.model

data class BlockCardBodyDTO(
    val blockingReason: String
)
