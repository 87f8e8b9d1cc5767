package kz.calsavo.app.core.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.min

private const val PRECISION = 2

private val decimalFormatSymbols = DecimalFormatSymbols(Locale("ru", "RU")).apply {
    decimalSeparator = '.'
    groupingSeparator = ' '
}

object CurrencyUtils {

    /**
     * Converts an amount from the current currency by multiplying it by the rate.
     * The amount is rounded to [PRECISION] decimal places first.
     *
     * @param from The amount to convert.
     * @param rate The conversion rate.
     * @return The converted amount.
     */
    fun convertFromCurrentCurrency(from: Double, rate: Double): Double {
        return convertFromCurrentCurrency(
            from.toBigDecimal().setScale(PRECISION, RoundingMode.HALF_UP),
            rate.toBigDecimal(),
        ).toDouble()
    }

    /**
     * Converts an amount from the current currency by multiplying it by the rate.
     *
     * @param from The amount to convert.
     * @param rate The conversion rate.
     * @return The converted amount.
     */
    fun convertFromCurrentCurrency(from: BigDecimal, rate: BigDecimal): BigDecimal {
        // The result's scale is the sum of both scales, so 10.00 × 1.50 gives 15.0000.
        return from.multiply(rate)
    }

    /**
     * Converts an amount to the current currency by dividing it by the rate.
     * The amount is rounded to [PRECISION] decimal places first.
     *
     * @param from The amount to convert.
     * @param rate The conversion rate.
     * @return The converted amount.
     */
    fun convertToCurrentCurrency(from: Double, rate: Double): Double {
        // Only the amount is rounded here; the rate keeps its full precision.
        return convertToCurrentCurrency(
            from.toBigDecimal().setScale(PRECISION, RoundingMode.HALF_UP),
            rate.toBigDecimal(),
        ).toDouble()
    }

    /**
     * Converts an amount to the current currency by dividing it by the rate,
     * keeping the scale of [from].
     *
     * @param from The amount to convert.
     * @param rate The conversion rate.
     * @return The converted amount.
     */
    fun convertToCurrentCurrency(from: BigDecimal, rate: BigDecimal): BigDecimal {
        // The result keeps the scale of from, so 100.00 / 3.00 gives 33.33. A zero rate throws
        // ArithmeticException.
        return from.divide(rate, RoundingMode.HALF_UP)
    }
}

fun formatDecimal(str: String): String {
    // Shows as many decimals as the input has, up to two. "1.5" gives "1.5", "1234" gives "1 234".
    val pattern = if (str.contains(".")) "#,##0.${getDecimalPattern(str)}" else "#,###.##"
    return DecimalFormat(pattern, decimalFormatSymbols).apply {
        // Truncates extra digits, so "1.239" formats as "1.23", not "1.24".
        roundingMode = RoundingMode.DOWN
    }.format(BigDecimal(str))
}

// Builds a "0" for each digit after the decimal point, at most two.
private fun getDecimalPattern(str: String): String {
    // For "1.234" this is 3, which the cap cuts to 2.
    val decimalCount = str.length - str.indexOf(".") - 1
    return buildString {
        repeat(min(decimalCount, 2)) {
            append("0")
        }
    }
}
