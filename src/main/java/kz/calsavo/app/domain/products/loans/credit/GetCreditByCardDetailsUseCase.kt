/*
 * Fetches credit balances and payment dates for a card by its external id, passing the call
 * straight to the loans repository and returning its Either unchanged, with failures on the left
 * side.
 */
package kz.calsavo.app.domain.products.loans.credit

import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetCreditByCardDetailsUseCase(
    private val repository: LoansAndInstallmentsRepository
) {
    suspend operator fun invoke(
        cardExternalId: String
    ): Either<Throwable, Result> {
        return repository.getCreditByCardDetails(cardExternalId)
    }

    /**
     * Every field is nullable, so absent balances, dates or flags reach callers as null.
     */
    data class Result(
        val totalPayment: Balance?,
        val mainDebt: Balance?,
        val interestAmount: Balance?,
        val penaltyAmount: Balance?,
        val nextPaymentDate: Date?,
        val nextPaymentAmount: Balance?,
        val overdueDate: Date?,
        val overduePayment: Balance?,
        val isCreditCardPaymentActive: Boolean?
    )
}
