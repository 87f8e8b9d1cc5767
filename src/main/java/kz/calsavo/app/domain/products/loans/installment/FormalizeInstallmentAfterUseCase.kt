/*
 * Sends an installment formalization request for a specific card transaction to the loans and
 * installments repository. The Either it returns is passed back unchanged.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class FormalizeInstallmentAfterUseCase(
    private val repository: LoansAndInstallmentsRepository
) {
    /**
     * Groups the four arguments into one object, and invoke hands them to the repository in this
     * declaration order.
     */
    data class Params(
        val installmentAmount: Balance,
        val monthCount: Int,
        val cardExternalId: String,
        val transactionId: String
    )

    suspend operator fun invoke(
        params: Params
    ): Either<Throwable, Unit> {
        return repository.formalizeInstallmentAfter(
            params.installmentAmount,
            params.monthCount,
            params.cardExternalId,
            params.transactionId
        )
    }
}
