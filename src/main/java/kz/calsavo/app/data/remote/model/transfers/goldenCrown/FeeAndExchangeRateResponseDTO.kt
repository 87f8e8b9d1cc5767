/*
 * Holds one fee and exchange-rate result, with fee and total both as text and as numeric amounts
 * with currencies; rate and note may be null.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

import kz.calsavo.app.entity.Currency

data class FeeAndExchangeRateResponseDTO(
    val fee: String,
    val total: String,
    val rate: String?,
    val note: String?,
    val feeAmount: Double,
    val feeCurrency: Currency,
    val totalAmount: Double,
    val totalCurrency: Currency
)
