/*
 * Asks the loans API about a card's Forte Black requests and reshapes the reply into a
 * BlackLoanDTO. A present requestId becomes a LoanRequest, and availableCreditType is expanded
 * into the list of loan types on offer. Any thrown error is returned as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType

class CheckForteBlackLoanUseCase (private val loansApi: LoansApi) {

    suspend operator fun invoke(cardExternalId: String): Either<Throwable, BlackLoanDTO> {
        return try {
            val forteBlackLoanResponse = loansApi.checkForteBlackLoanRequests(cardExternalId)
            // A null requestId yields a null activeLoanRequest, and a missing currentRequestType
            // defaults to BOTH.
            val activeLoanRequest = forteBlackLoanResponse.run {
                requestId?.let {
                    LoanRequest(
                        id = it,
                        status = status!!, // if requestId != null, status != null
                        type = currentRequestType ?: CreditRequestType.BOTH
                    )
                }
            }

            val availableCreditTypes = forteBlackLoanResponse.run {
                // For example, CASH maps to [CASH], BOTH maps to [CARD, CASH], and null maps to an
                // empty list.
                when (availableCreditType) {
                    CreditRequestType.BOTH -> listOf(ForteBlackLoanType.CARD, ForteBlackLoanType.CASH)
                    CreditRequestType.CASH -> listOf(ForteBlackLoanType.CASH)
                    CreditRequestType.CARD -> listOf(ForteBlackLoanType.CARD)
                    null -> emptyList()
                }
            }

            Either.Right(
                BlackLoanDTO(
                    availableCreditTypes,
                    activeLoanRequest
                )
            )
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }

}
