/*
 * Formats y-axis values, dropping decimals for whole numbers and otherwise using the given decimal
 * places.
 */
package kz.calsavo.app.ui.exchange.graph

import com.github.mikephil.charting.formatter.ValueFormatter

class YAxisValueFormatter(val decimal: Int) : ValueFormatter() {

  override fun getFormattedValue(value: Float): String = when (value) {
    // For example, 5.0 gives "5", and 5.25 with decimal 1 gives "5.3".
    value.toInt().toFloat() -> value.toInt().toString()
    else -> {
      val formatted = String.format("%." + decimal + "f", value)
      // Replaces a comma decimal separator from the default locale with a dot.
      formatted.replace(',', '.')
    }
  }
}
