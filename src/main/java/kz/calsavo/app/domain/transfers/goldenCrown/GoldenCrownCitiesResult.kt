/*
 * One page of city results with its paging counts, made Parcelable by @Parcelize.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldenCrownCitiesResult(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val cities: List<GoldenCrownCityResult>
) : Parcelable
