/*
 * Groups popular and full service lists so both travel in one Parcel.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryServiceViewDTO(
    val popularServices: List<CategoryServiceView>,
    val allServices: List<CategoryServiceView>
) : Parcelable
