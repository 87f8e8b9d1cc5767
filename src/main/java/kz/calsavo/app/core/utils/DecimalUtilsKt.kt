/*
 * Holds the shared number formatters, all with a space as the grouping separator; JvmName exposes
 * them to Java as DecimalUtilsKt.
 */
@file:JvmName("DecimalUtilsKt")

package kz.calsavo.app.core.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Always shows two decimals and no grouping, so 1234.5 gives "1234.50".
 */
internal val decimalFormatterFractional = DecimalFormat("##0.00")
    .apply {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }

/**
 * Groups thousands and shows at most two decimals, so 1234567.891 gives "1 234 567.89" and 3.0
 * gives "3".
 */
internal val decimalFormatter = DecimalFormat("##,##0.##")
    .apply {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }

/**
 * No fraction digits: 1234.6 rounds with DecimalFormat's default half-even mode to "1 235".
 */
internal val integerDecimalFormatter = DecimalFormat("##,###")
    .apply {
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }
