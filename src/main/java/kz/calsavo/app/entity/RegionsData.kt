/*
 * Parcelable region list that converts regions into CityItem entries, marking as selected those
 * whose display name equals a given name.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.ui.auth.sign_up.city.CityItem

@Parcelize
data class RegionsData(
    val regions: List<Region>
) : Parcelable {

    /**
     * Maps the regions argument, not the property; a null selectedRegion selects nothing, and
     * duplicate names are all selected.
     */
    fun mapRegionsToCityItems(regions: List<Region>, selectedRegion: String? = null): List<CityItem> {
        return regions.map { region -> mapRegionToCityItem(region, region.localizedName_2 == selectedRegion) }
    }

    private fun mapRegionToCityItem(region: Region, isSelected: Boolean): CityItem {
        // Only id, lang and order reach the CityItemDTO; its three strings are empty and its flag
        // is false.
        return CityItem(
            region.localizedName_2,
            isSelected,
            CityItemDTO(region.id, "", "", "", region.lang, region.order, false)
        )
    }
}
