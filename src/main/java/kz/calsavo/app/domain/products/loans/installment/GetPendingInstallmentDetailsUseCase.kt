/*
 * Fetches a pending installment for a card by handing both ids to the repository, whose Either
 * carries either a Throwable or a Result.
 */
package kz.calsavo.app.domain.products.loans.installment

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetPendingInstallmentDetailsUseCase(
    private val repository: LoansAndInstallmentsRepository
) {

    suspend operator fun invoke(
        cardExternalId: String,
        installmentId: String
    ): Either<Throwable, Result> {
        // The repository's Either is returned unchanged, with no mapping or error handling in this
        // use case.
        return repository.getPendingInstallment(cardExternalId, installmentId)
    }

    data class Result(
        val installmentAmount: Balance,
        val monthCount: Int,
        val overpaymentAmount: Balance,
        val monthlyPayment: Balance,
        val expirationDate: Date
    )
}
