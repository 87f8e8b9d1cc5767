/*
 * Result of one conversion: the destination amount plus each side's currency code and rate.
 */
package kz.calsavo.app.entity

data class CurrencyConversionResult(
    val amountDestination: Double,
    val fromCurrency: String,
    val toCurrency: String,
    val fromRate: Double,
    val toRate: Double
)
