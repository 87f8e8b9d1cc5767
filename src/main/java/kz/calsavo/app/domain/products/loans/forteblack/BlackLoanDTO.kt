/*
 * Pairs the loan types still on offer with any loan request already open.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType

data class BlackLoanDTO(
    val alreadyTakenLoans: List<ForteBlackLoanType>,
    val activeLoanRequest: LoanRequest?
)
