/*
 * Currency conversion result whose defaults give a zero amount, empty currency codes and neutral
 * 1.0 rates.
 */
package kz.calsavo.app.data.remote.model.transfers

data class ConvertCurrencyResultDTO(
    val amountDestination: Double = 0.0,
    val fromCurrency: String = "",
    val toCurrency: String = "",
    val fromRate: Double = 1.0,
    val toRate: Double = 1.0
)
