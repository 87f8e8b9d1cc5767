/*
 * Immutable record of one installment history item, holding its id, transaction date, terminal
 * owner, amount and in-progress flag, all non-null.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date
import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class InstallmentBeforeHistoryItemResponseDTO(
    val id: String,
    val transactionDate: Date,
    val terminalOwner: String,
    val installmentAmount: BalanceDTO,
    val inProgress: Boolean
)
