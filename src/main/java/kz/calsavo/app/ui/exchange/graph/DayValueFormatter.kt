/*
 * Labels x-axis values of the day chart with the time of the slot they index in a list of dates.
 * The value is truncated to an index, so 2.47 labels slot 2. An index outside the list gives an
 * empty label, and an empty list falls back to the default ValueFormatter text.
 */
package kz.calsavo.app.ui.exchange.graph

import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.Date

import kz.calsavo.app.core.utils.DateUtils

class DayValueFormatter : ValueFormatter {

    private val listOfDates: List<Date>

    constructor(listOfDates: List<Date>) : super() {
        this.listOfDates = listOfDates
    }

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        if (listOfDates.isNotEmpty()) {
            if (index < 0 || index >= listOfDates.size) {
                return ""
            } else {
                return DateUtils.formatToHoursAndMinutes(listOfDates[index])
            }
        } else {
            return super.getFormattedValue(value)
        }
    }
}
