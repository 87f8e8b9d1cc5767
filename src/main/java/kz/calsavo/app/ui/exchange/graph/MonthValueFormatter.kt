/*
 * Turns an x-axis value into a day-and-month label by reading it as an index into the given date
 * list.
 */
package kz.calsavo.app.ui.exchange.graph

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Date
import kz.calsavo.app.core.utils.DateUtils

class MonthValueFormatter(
  private val listOfDates: List<Date>
) : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    return when {
      listOfDates.isNotEmpty() -> {
        // toInt truncates toward zero, so 2.9 becomes index 2 and -0.5 becomes 0.
        val dateIndex = value.toInt()
        // Out-of-range indices give an empty label. An empty list falls back to the base
        // formatter.
        if (dateIndex < 0 || dateIndex >= listOfDates.size) ""
        else DateUtils.formatToDayAndMonth(listOfDates[dateIndex])
      }
      else -> super.getFormattedValue(value)
    }
  }
}
