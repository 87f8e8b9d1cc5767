/*
 * Describes one repayment in a loan history, with status and type kept as raw strings beside its
 * date, name and amount.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class LoanHistoryItemResponseDTO(
    val repaymentId: String,
    val repaymentStatus: String,
    val repaymentDate: Date,
    val name: String,
    val repaymentAmount: BalanceDTO,
    val repaymentType: String,
)
