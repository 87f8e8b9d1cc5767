/*
 * Holds one loan repayment with its type, total amount, status and creation time, plus optional
 * debt and interest amounts that default to null.
 */
package kz.calsavo.app.data.remote.model.product.loan

import java.util.Date

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

data class LoanRepaymentDTO(
    val id: String,
    val repayType: RepaymentType,
    val debtAmount: Balance? = null,
    val interestAmount: Balance? = null,
    val repayAmount: Balance,
    val status: LoanRepaymentStatus,
    val createdAt: Date
)
