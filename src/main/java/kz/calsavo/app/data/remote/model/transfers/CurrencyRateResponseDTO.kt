/*
 * Raw source and target rates, read by CurrencyRateMapper to build a domain rate.
 */
package kz.calsavo.app.data.remote.model.transfers

data class CurrencyRateResponseDTO(val fromRate: Double, val toRate: Double)
