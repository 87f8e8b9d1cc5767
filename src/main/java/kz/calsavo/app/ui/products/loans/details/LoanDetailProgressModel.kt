/*
 * Pairs total and paid counts with total and paid balances for showing loan repayment progress.
 */
package kz.calsavo.app.ui.products.loans.details

import kz.calsavo.app.entity.Balance

data class LoanDetailProgressModel(
    val totalCount: Int,
    val paidCount: Int,
    val totalAmount: Balance,
    val paidAmount: Balance
)
