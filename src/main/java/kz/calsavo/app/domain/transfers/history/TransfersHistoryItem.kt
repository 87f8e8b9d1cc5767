/*
 * Describes one transfer as shown in history: the amount is kept as a String, the bank defaults to
 * null, and the status title, logo and colour may each be null.
 */
package kz.calsavo.app.domain.transfers.history

import java.util.Date

data class TransfersHistoryItem(
    val transferId: String,
    val transferType: TransferType,
    val destinationName: String,
    val destinationLogo: String,
    val amount: String,
    val createdAt: Date,
    val bank: String? = null,
    val statusTitle: String?,
    val statusLogo: String?,
    val statusColor: String?
)
