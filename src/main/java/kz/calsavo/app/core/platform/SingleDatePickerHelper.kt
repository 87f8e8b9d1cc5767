package kz.calsavo.app.core.platform

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * Picks one date, starting from the last one picked (today at first), and hands it to the
 * listener.
 */
class SingleDatePickerHelper(
    context: Context,
    private val listener: SingleDatePickerListener
) : DatePickerHelper(context) {

    private val calendar: Calendar = Calendar.getInstance()

    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        updateCalendar(calendar, year, month, dayOfMonth)
        listener.onDatePicked(calendar.time)
    }

    fun show() {
        showDialog(dateSetListener, getPickedDate(calendar))
    }

    /**
     * Days before today cannot be picked.
     */
    fun showFromToday() {
        showDialog(dateSetListener, getPickedDate(calendar), minDateToday = true)
    }

    interface SingleDatePickerListener {
        fun onDatePicked(date: Date)
    }
}
