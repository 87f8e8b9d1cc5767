/*
 * Non-Parcelable counterpart of Region that holds its names as LocalizedNameDTO.
 */
package kz.calsavo.app.entity

data class RegionDTO(
    val id: String,
    val localizedName: LocalizedNameDTO,
    val lang: String,
    val order: Int
)
