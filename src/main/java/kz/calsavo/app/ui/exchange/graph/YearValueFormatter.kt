/*
 * Labels x-axis values as month and two-digit year, reading each value as an index into the date
 * list.
 */
package kz.calsavo.app.ui.exchange.graph

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Date
import kz.calsavo.app.core.utils.DateUtils

class YearValueFormatter(
  private val listOfDates: List<Date>
) : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    return when {
      listOfDates.isNotEmpty() -> {
        val dateIndex = value.toInt()
        // The upper bound is the count of distinct dates. With [d1, d1, d2], index 2 exists in the
        // list but still yields an empty label.
        if (dateIndex < 0 || dateIndex >= listOfDates.distinct().size) ""
        else DateUtils.format(listOfDates[dateIndex], "MM.yy")
      }
      else -> super.getFormattedValue(value)
    }
  }
}
