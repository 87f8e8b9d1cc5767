/*
 * Represents a loan order's progress as a closed set of cases, each tied to a fixed LoanStatus
 * except Other, which wraps whatever status it is given.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import java.math.BigDecimal

import kz.calsavo.app.data.remote.model.product.loan.LoanStatus

sealed class LoanOrderStatus(open val state: LoanStatus) {
    data class Other(override val state: LoanStatus) : LoanOrderStatus(state)
    data class Processing(val message: String) : LoanOrderStatus(LoanStatus.PROCESSING)
    data class Error(val message: String) : LoanOrderStatus(LoanStatus.ERROR)
    object AwaitingDecision : LoanOrderStatus(LoanStatus.AWAITING_DECISION)
    object AwaitingConfirmation : LoanOrderStatus(LoanStatus.AWAITING_CONFIRMATION)
    data class Declined(val message: String) : LoanOrderStatus(LoanStatus.DECLINED)
    /**
     * Issued reports LoanStatus.DONE; both credit blocks are nullable, so a consumer must handle
     * card only, cash only or neither.
     */
    data class Issued(val cardCreditData: CreditData?, val cashCreditData: CreditData?) : LoanOrderStatus(LoanStatus.DONE) {
        data class CreditData(
            val amount: BigDecimal,
            val term: Int,
            val rate: Int
        )
    }

}
