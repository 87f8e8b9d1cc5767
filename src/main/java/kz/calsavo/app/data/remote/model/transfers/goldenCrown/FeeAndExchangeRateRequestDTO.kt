/*
 * Carries the inputs for a fee and exchange-rate query: country, currency pair, source product and
 * amount.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

import kz.calsavo.app.entity.transfer.TransferProductType

data class FeeAndExchangeRateRequestDTO(
    val countryCode: String,
    val fromCurrency: String,
    val toCurrency: String,
    val sourceProductType: TransferProductType,
    val sourceProductDetailedType: Any?,
    val amount: Double
)
