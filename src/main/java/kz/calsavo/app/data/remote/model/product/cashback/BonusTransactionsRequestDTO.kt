/*
 * Request filter made of a card, a category and a date range.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

data class BonusTransactionsRequestDTO(
    val cardExternalId: String,
    val categoryId: String,
    val fromDate: Date,
    val toDate: Date
)
