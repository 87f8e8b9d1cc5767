/*
 * Formats a limit's current and used values, each with a currency symbol, into one localized hint
 * string.
 */
@file:JvmName("LimitsAdapterKt")

package kz.calsavo.app.ui.products.settings.details.limit

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.entity.limits.Currency
import kz.calsavo.app.entity.limits.Limit

fun Limit.getHintText(context: Context): String {
    // A limit without a currency falls back to the KZT symbol.
    val symbol = currency?.symbol ?: Currency.KZT.symbol

    var usedLimitValue: String
    var currentLimitValue: String
    // Counter limits go through formatInteger and others through format. Both values of one limit
    // use the same formatter.
    if (isCounter) {
        currentLimitValue = "${DecimalUtils.formatInteger(currentValue)} $symbol"
        usedLimitValue = "${DecimalUtils.formatInteger(usedValue)} $symbol"
    } else {
        currentLimitValue = "${DecimalUtils.format(currentValue)} $symbol"
        usedLimitValue = "${DecimalUtils.format(usedValue)} $symbol"
    }

    return context.getString(R.string.current_and_used_limit, currentLimitValue, usedLimitValue)
}
