/*
 * Turns numbers into display strings through the shared DecimalFormat instances kept in the
 * file-level formatter file, and rounds values to a given scale. BigDecimal input is converted to
 * Double before most formatting.
 */
package kz.calsavo.app.core.utils

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalUtils {
    fun formatFractional(decimal: BigDecimal): String {
        return decimalFormatterFractional.format(decimal.toDouble())
    }

    fun format(decimal: BigDecimal): String {
        return decimalFormatter.format(decimal.toDouble())
    }

    fun format(double: Double): String {
        return decimalFormatter.format(double)
    }

    fun formatInteger(decimal: BigDecimal): String {
        return integerDecimalFormatter.format(decimal)
    }

    fun formatInteger(double: Double): String {
        return integerDecimalFormatter.format(double)
    }

    /**
     * Builds the BigDecimal from the double's shortest decimal string, so 2.675 rounds HALF_UP at
     * precision 2 to 2.68 rather than following its binary value.
     */
    fun <T : Number> round(value: T, precision: Int): Number {
        return BigDecimal(value.toDouble().toString()).setScale(precision, RoundingMode.HALF_UP)
    }

    /**
     * Whole values lose the ".0", so 5.0 gives "5" and 5.5 gives "5.5".
     */
    fun formatAmount(amount: Double): String {
        val decimal = amount
        val integer = amount.toLong()
        return if (decimal == integer.toDouble()) integer.toString() else amount.toString()
    }
}
