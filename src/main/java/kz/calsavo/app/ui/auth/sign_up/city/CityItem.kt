/*
 * Row model for the city list, parcelable so it can be passed in a Bundle, with a mutable
 * isSelected flag.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.registry.CityItemDTO

@Parcelize
data class CityItem(
    val name: String,
    var isSelected: Boolean,
    var cityDto: CityItemDTO? = null
) : Parcelable
