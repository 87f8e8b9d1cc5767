/*
 * Groups a list of city entries into a single response object.
 */
package kz.calsavo.app.entity.registry

data class CityResponseDTO(
    val cities: List<CityItemDTO>
)
