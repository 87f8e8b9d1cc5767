/*
 * Pairs a region id with its localized name, and @Parcelize generates its Parcelable code.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceRegion(
    val id: String,
    val localizedName: LocalizedName,
) : Parcelable
