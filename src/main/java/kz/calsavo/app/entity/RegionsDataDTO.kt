/*
 * Holds a list of RegionDTO, like RegionsData but without Parcelable or mapping.
 */
package kz.calsavo.app.entity

data class RegionsDataDTO (
    val regions: List<RegionDTO>
)
