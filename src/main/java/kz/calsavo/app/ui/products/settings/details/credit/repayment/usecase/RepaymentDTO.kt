/*
 * Holds a loan repayment source account together with an optional full repayment Balance and next
 * payment date.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import java.util.Date

import kz.calsavo.app.entity.Balance

class RepaymentDTO(
    val loanRepaymentSourceAccount: String,
    val fullRepayment: Balance? = null,
    val nextPaymentDate: Date?
)
