package kz.calsavo.app.core.platform

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * Shows the system date picker for a calendar held by the subclass.
 */
open class DatePickerHelper(private val context: Context) {

    /**
     * Sets the date part of [calendar] and keeps its time of day.
     */
    protected fun updateCalendar(calendar: Calendar, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

    /**
     * The date of [calendar] as the dialog takes it: year, month (0-based), day of month.
     */
    protected fun getPickedDate(calendar: Calendar): Triple<Int, Int, Int> =
        Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * Opens the picker on [pickedDate]. With [maxDateToday] no later day than today can be
     * picked, with [minDateToday] no earlier one.
     */
    protected fun showDialog(
        listener: DatePickerDialog.OnDateSetListener,
        pickedDate: Triple<Int, Int, Int>,
        maxDateToday: Boolean = false,
        minDateToday: Boolean = false
    ) {
        val (year, month, dayOfMonth) = pickedDate
        DatePickerDialog(context, listener, year, month, dayOfMonth).apply {
            val now = System.currentTimeMillis()
            if (maxDateToday) datePicker.maxDate = now
            if (minDateToday) datePicker.minDate = now
        }.show()
    }
}
