/*
 * Holds the same three strings as GoldenCrownInputDetails, but without Parcelable support.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

data class GoldenCrownInputDetailsDTO(
    val name: String,
    val title: String,
    val value: String
)
