/*
 * Describes a selectable preset period and computes its date range. The start is the current time
 * moved back by the period. Both ends are normalised through DateUtils.applyAmMidnightTime.
 */
package kz.calsavo.app.ui.products.certificate.data

import java.util.Calendar
import java.util.Date

import kz.calsavo.app.core.utils.DateUtils

data class DatePeriod(
        val title: Int,
        val periodType: DatePeriodType,
        val isSelected: Boolean = false
) {
    /**
     * For ONE_MONTH called on 31 March, Calendar clamps the day to 28 or 29 February.
     * CHOOSE_PERIOD leaves the time unshifted, so the range starts on the current day.
     */
    fun getRangeStart(): Date {
        val now = Calendar.getInstance()

        when (periodType) {
            DatePeriodType.ONE_WEEK -> now.add(Calendar.DAY_OF_MONTH, -1 * 7)
            DatePeriodType.ONE_MONTH -> now.add(Calendar.MONTH, -1)
            DatePeriodType.THREE_MONTHS -> now.add(Calendar.MONTH, -3)
            DatePeriodType.SIX_MONTHS -> now.add(Calendar.MONTH, -6)
            DatePeriodType.ONE_YEAR -> now.add(Calendar.YEAR, -1)
            else -> Unit
        }
        return with(DateUtils) { asCalendar(now.time).applyAmMidnightTime().time }
    }

    /**
     * Reads the clock again on every call, so calls made on either side of midnight land on
     * different days.
     */
    fun getRangeEnd(): Date = with(DateUtils) { asCalendar(Date()).applyAmMidnightTime().time }
}
