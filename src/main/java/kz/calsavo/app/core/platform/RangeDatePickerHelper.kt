/*
 * Keeps a from/to date range that starts out as the last 30 days and opens pickers for either
 * bound through the base DatePickerHelper. After each pick it reorders the bounds if they are
 * crossed and reports the range to the listener. The from bound is pinned to the start of its day
 * and the to bound to the end of its day, so the range covers both whole days.
 */
package kz.calsavo.app.core.platform

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

class RangeDatePickerHelper(
    context: Context,
    private val rangeChangeListener: OnRageChangeListener
) : DatePickerHelper(context) {

    private val fromCalendar: Calendar = Calendar.getInstance()
    private val toCalendar: Calendar = Calendar.getInstance()
    /**
     * Each pick updates its calendar, then reorders the bounds, then notifies, so the listener
     * always sees from before to.
     */
    private val fromDateChangeListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        updateCalendar(fromCalendar, year, month, dayOfMonth)
        invalidateRange()
        onRangeChanged()
    }
    private val toDateChangeListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        updateCalendar(toCalendar, year, month, dayOfMonth)
        invalidateRange()
        onRangeChanged()
    }

    init {
        // Starts the range 30 days back; made on 31 March, from becomes 1 March.
        fromCalendar.add(Calendar.DAY_OF_MONTH, -30)
        // Sets from to 00:00:00.000 and to to 23:59:59.999.
        invalidateTimes()
    }

    fun getInitialDates(): Pair<Date, Date> {
        return fromCalendar.time to toCalendar.time
    }

    /**
     * Copies the dates as given, with no time normalisation, no reordering and no listener call.
     */
    fun setInitialDates(dates: Pair<Date, Date>) {
        fromCalendar.time = dates.first
        toCalendar.time = dates.second
    }

    /**
     * Both calendars hold the live selection, so the selected dates are the same pair as the
     * initial dates.
     */
    fun getSelectedDates(): Pair<Date, Date> {
        return getInitialDates()
    }

    /**
     * Property forms of getInitialDates/setInitialDates and getSelectedDates.
     */
    var initialDates: Pair<Date, Date>
        @JvmName("initialDatesProperty") get() = getInitialDates()
        @JvmName("initialDatesProperty") set(value) = setInitialDates(value)

    val selectedDates: Pair<Date, Date>
        @JvmName("selectedDatesProperty") get() = getSelectedDates()

    fun showFromDatePicker() {
        showDialog(fromDateChangeListener, getPickedDate(fromCalendar))
    }

    /**
     * Same as showFromDatePicker but passes true as the third argument to showDialog.
     */
    fun showFromDatePickerMaxDateToday() {
        showDialog(fromDateChangeListener, getPickedDate(fromCalendar), true)
    }

    fun showToDatePicker() {
        showDialog(toDateChangeListener, getPickedDate(toCalendar), true)
    }

    // Swaps the bounds when the start date ends up after the end date
    private fun invalidateRange() {
        val fromDate = fromCalendar.timeInMillis
        val toDate = toCalendar.timeInMillis
        if (fromDate > toDate) {
            fromCalendar.timeInMillis = toDate
            toCalendar.timeInMillis = fromDate
            // After a swap, from carries to's old 23:59:59.999 time, so times are reset; from 10
            // May with to 5 May becomes 5 May 00:00 to 10 May 23:59:59.999.
            invalidateTimes()
        }
    }

    private fun invalidateTimes() {
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.SECOND] = 0
        fromCalendar[Calendar.MILLISECOND] = 0

        toCalendar[Calendar.HOUR_OF_DAY] = 23
        toCalendar[Calendar.MINUTE] = 59
        toCalendar[Calendar.SECOND] = 59
        toCalendar[Calendar.MILLISECOND] = 999
    }

    private fun onRangeChanged() {
        val dates = getInitialDates()
        rangeChangeListener.onDateRangeChanged(dates.first, dates.second)
    }

    /**
     * Receives the full range after every pick, already ordered.
     */
    interface OnRageChangeListener {
        fun onDateRangeChanged(fromDate: Date, toDate: Date)
    }
}
