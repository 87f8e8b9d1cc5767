/*
 * A time of day as hour and minute, parceled through Parcelize.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleTimeResponse(
    val hour: Int,
    val minute: Int
): Parcelable
