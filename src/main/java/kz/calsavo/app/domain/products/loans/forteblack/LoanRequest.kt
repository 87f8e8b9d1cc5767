/*
 * Holds a loan request's identifier, LoanStatus and CreditRequestType as immutable data class
 * values.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus

data class LoanRequest(
    val id: String,
    val status: LoanStatus,
    val type: CreditRequestType
)
