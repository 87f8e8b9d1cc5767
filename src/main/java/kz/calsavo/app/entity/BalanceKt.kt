/*
 * Package-level helpers for Balance: constants used for masking and for finding the decimal dot,
 * and a lookup from currency code to display symbol.
 */
@file:JvmName("BalanceKt")

package kz.calsavo.app.entity

import kz.calsavo.app.core.extension.hasNonZeroRemainder

internal const val NON_BREAKING_SPACE = "\u00A0"
internal const val NO_INDEX = -1

private fun shouldAddZeroToEnd(amount: Double, amountFormatted: String) =
    amount.hasNonZeroRemainder() && amountFormatted[amountFormatted.length - 2] == '.'

internal fun getCurrencySign(currency: String): String {
    val currencyFound = Currency.findByCurrency(currency)
    // The symbol is used only when the lookup returns the same code; otherwise the raw code is
    // shown.
    return if (currency == currencyFound.code)
        currencyFound.symbol
    else
        currency
}
