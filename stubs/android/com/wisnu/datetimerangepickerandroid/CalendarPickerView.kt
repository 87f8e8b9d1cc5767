/*
 * Stand-in for the date-range calendar (com.wisnu.datetimerangepickerandroid.CalendarPickerView),
 * which no registry here serves. It is not the real library: a platform CalendarView between the
 * given first and last day. In RANGE mode the first tap picks the start, a later day picks the
 * end and selects every day between them, and the next tap starts a new range; each change is
 * reported to the listener. selectDate does the same as a tap.
 */
package com.wisnu.datetimerangepickerandroid

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import java.util.Calendar
import java.util.Date

class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CalendarView(context, attrs) {

    enum class SelectionMode { SINGLE, RANGE }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
        fun onDateUnselected(date: Date)
    }

    inner class FluentInitializer internal constructor() {
        fun inMode(mode: SelectionMode): FluentInitializer = apply { selectionMode = mode }

        fun withSelectedDate(date: Date): FluentInitializer = apply {
            selectDate(date)
            setDate(date.time)
        }
    }

    private var selectionMode = SelectionMode.SINGLE
    private var firstDay: Date = dayOf(Date(0))
    private var lastDay: Date = dayOf(Date(Long.MAX_VALUE / 2))
    private var listener: OnDateSelectedListener? = null
    private val selected = mutableListOf<Date>()

    /** The selected days in order, each at its midnight. */
    val selectedDates: List<Date>
        get() = selected.toList()

    init {
        setOnDateChangeListener { _, year, month, dayOfMonth ->
            selectDate(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
        }
    }

    /** The days from minDate's to maxDate's can be picked; the selection is cleared. */
    fun init(minDate: Date, maxDate: Date): FluentInitializer {
        firstDay = dayOf(minDate)
        lastDay = dayOf(maxDate)
        require(!lastDay.before(firstDay)) { "maxDate must not be before minDate" }
        selected.clear()
        setMinDate(firstDay.time)
        setMaxDate(maxDate.time)
        return FluentInitializer()
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    /** Picks the day as a tap would; false when it lies outside the days that can be picked. */
    fun selectDate(date: Date): Boolean {
        val day = dayOf(date)
        if (day.before(firstDay) || day.after(lastDay)) return false
        val start = selected.singleOrNull()
        if (selectionMode == SelectionMode.RANGE && start != null && day.after(start)) {
            val calendar = Calendar.getInstance().apply { time = start }
            while (true) {
                calendar.add(Calendar.DATE, 1)
                val next = dayOf(calendar.time)
                if (next.after(day)) break
                selected += next
            }
        } else {
            val unselected = selected.toList()
            selected.clear()
            unselected.forEach { listener?.onDateUnselected(it) }
            selected += day
        }
        listener?.onDateSelected(day)
        return true
    }

    private fun dayOf(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
