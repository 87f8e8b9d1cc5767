/*
 * Turns a domain conversion result into a display model by pairing each amount and rate with a
 * currency symbol looked up from its code.
 */
@file:JvmName("CurrencyConversionResultUIModelKt")

package kz.calsavo.app.data.remote.model.transfers

import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.CurrencyConversionResult

/**
 * Example: fromRate 1.0 and toRate 450.0 render as "1.0 <from symbol> = 450.0 <to symbol>"; the
 * deducted amount is amountDestination shown with the local currency's symbol.
 */
fun CurrencyConversionResult.toCurrencyConversionUIModel(
    localFromCurrency: String,
): CurrencyConversionResultUIModel = CurrencyConversionResultUIModel(
    conversionInformation = "${fromRate} ${Currency.findByCurrency(fromCurrency).symbol} = ${toRate} ${
        Currency.findByCurrency(
            toCurrency,
        ).symbol
    }",
    finalAmountToDeduct = "${amountDestination} ${Currency.findByCurrency(localFromCurrency).symbol}",
    amountDestination,
    fromRate = this.fromRate,
    toRate = this.toRate,
)
