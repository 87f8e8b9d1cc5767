package kz.calsavo.app.entity.servicepoints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All seven weekdays are required and non-null, one named field per day.
 */
@Parcelize
data class ScheduleResponse(
    val monday: ScheduleDayResponse,
    val tuesday: ScheduleDayResponse,
    val wednesday: ScheduleDayResponse,
    val thursday: ScheduleDayResponse,
    val friday: ScheduleDayResponse,
    val saturday: ScheduleDayResponse,
    val sunday: ScheduleDayResponse
): Parcelable
