/*
 * Number display helpers that detect a fractional part, group whole numbers by thousands with
 * spaces, and print two decimals with a dot.
 */
package kz.calsavo.app.core.extension

import java.text.DecimalFormat
import kotlin.math.absoluteValue

fun Number.hasNonZeroRemainder(): Boolean {
    return this.toInt().absoluteValue - this.toDouble().absoluteValue < 0
}

fun Number.formatWithoutDecimal(): String {
    return DecimalFormat("###,###").format(this)
        .replace(",", " ")
}

fun Double.formatWith2Digits(): String = String.format( "%.2f", this)
    .replace(",", ".")
