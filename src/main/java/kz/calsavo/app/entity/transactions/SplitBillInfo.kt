/*
 * Immutable record of a total amount, its Currency and a message.
 */
package kz.calsavo.app.entity.transactions

import kz.calsavo.app.entity.limits.Currency

data class SplitBillInfo(
    val totalAmount: Double,
    val totalAmountCurrency: Currency,
    val message: String
)
