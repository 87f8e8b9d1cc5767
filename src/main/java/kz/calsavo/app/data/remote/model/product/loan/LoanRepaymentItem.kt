/*
 * Holds a shorter loan repayment record: it has the same fields as LoanRepaymentDTO except the
 * debt and interest amounts.
 */
package kz.calsavo.app.data.remote.model.product.loan

import java.util.Date

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

data class LoanRepaymentItem(
    val id: String,
    val repayType: RepaymentType,
    val repayAmount: Balance,
    val status: LoanRepaymentStatus,
    val createdAt: Date
)
