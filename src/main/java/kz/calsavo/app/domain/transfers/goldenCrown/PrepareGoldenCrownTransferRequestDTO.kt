/*
 * Holds the data needed to prepare a transfer from a source product to a recipient in a given
 * country and city.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownRecipientDTO

/**
 * The amount, fee and total are plain Doubles, and each is paired with its own currency string.
 */
data class PrepareGoldenCrownTransferRequestDTO(
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: Any?,
    val sourceCardAccountIban: String?,
    val countryCode: String,
    val cityId: Int,
    val currency: String,
    val amount: kotlin.Double,
    val recipient: GoldenCrownRecipientDTO,
    val feeAmount: kotlin.Double,
    val feeCurrency: String,
    val totalAmount: kotlin.Double,
    val totalCurrency: String
)
