/*
 * Holds a currency conversion result: an equivalent as text plus three rates.
 */
package kz.calsavo.app.domain.transfers.entity

data class CurrencyRateResult(
    val equivalent: String,
    val rate: Double,
    val fromRate: Double,
    val toRate: Double
)
