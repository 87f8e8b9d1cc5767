/*
 * One schedule day: its type plus optional start and end times, parceled through Parcelize.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleDayResponse(
    val dayType: ScheduleDayType,
    val start: ScheduleTimeResponse? = null,
    val end: ScheduleTimeResponse? = null
): Parcelable
