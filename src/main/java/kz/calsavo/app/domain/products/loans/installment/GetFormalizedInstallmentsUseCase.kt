/*
 * Fetches the installments formalized on one card through the loans and installments repository.
 * The repository builds the Result wrapper itself, while this class only defines its shape and
 * forwards the card id.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetFormalizedInstallmentsUseCase(
    private val repository: LoansAndInstallmentsRepository
) {
    data class Result(val list: List<FormalizedInstallment>)

    /**
     * One installment as the repository reports it. isInstallmentPaymentActive is nullable, so
     * callers must handle a missing value apart from false.
     */
    data class FormalizedInstallment(
        val id: String,
        val monthlyPayment: Balance,
        val repaidAmount: Balance,
        val totalAmount: Balance,
        val period: Int,
        val actualPeriod: Int,
        val isInstallmentPaymentActive: Boolean?,
    )

    suspend operator fun invoke(
        cardExternalId: String
    ): Either<Throwable, Result> {
        return repository.getFormalizedInstallments(
            cardExternalId
        )
    }
}
