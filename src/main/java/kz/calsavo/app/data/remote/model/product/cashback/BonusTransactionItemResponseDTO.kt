/*
 * Carries one bonus transaction received remotely; its cashback balance may be null, and status
 * and type are annotated plain strings.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

data class BonusTransactionItemResponseDTO(
    val id: String,
    val transactionDate: Date,
    val terminalOwner: String,
    val purchasedBalance: BalanceDTO,
    val cashBackBalance: BalanceDTO?,
    @BonusTransactionStatus val status: String,
    @BonusTransactionType val type: String,
    val isToken: Boolean
)
