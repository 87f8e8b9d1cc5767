/*
 * Pairs a card's external id with a requested Date; neither field may be null.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

data class BonusAccumulatedRequestDTO(
    val cardExternalId: String,
    val requestedDate: Date,
)
