/*
 * Carries what the home screen needs to start a loan flow, either resuming an existing request or
 * starting a new one. Both subtypes pass the request type and card identifiers up to the sealed
 * base, so callers can read them without checking the subtype.
 */
package kz.calsavo.app.ui.main.home

import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus

sealed class TakeLoanEvent(
    open val requestType: CreditRequestType,
    open val cardIban: String,
    open val cardExternalId: String
) {
    /**
     * Adds the identifier and current status of an existing request to the shared card and
     * request-type data.
     */
    data class ResumeLoan(
        val requestId: String,
        val requestStatus: LoanStatus,
        override val requestType: CreditRequestType,
        override val cardIban: String,
        override val cardExternalId: String
    ) : TakeLoanEvent(requestType, cardIban, cardExternalId)

    data class TakeNewLoan(
        override val requestType: CreditRequestType,
        override val cardIban: String,
        override val cardExternalId: String
    ) : TakeLoanEvent(requestType, cardIban, cardExternalId)

    /**
     * This is declared in the base body, so it has the same value in every event. It is not part
     * of either data class's equals, hashCode or copy.
     */
    val cardDesignCode = "1206"
}
