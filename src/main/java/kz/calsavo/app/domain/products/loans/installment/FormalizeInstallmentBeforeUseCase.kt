/*
 * Sends an installment formalization request with caller-supplied overpayment and monthly payment
 * figures to the loans and installments repository. The Either it returns is passed back as is.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class FormalizeInstallmentBeforeUseCase(
    private val repository: LoansAndInstallmentsRepository
) {
    data class Params(
        val installmentAmount: Balance,
        val monthCount: Int,
        val cardExternalId: String,
        val overpayment: Double,
        val monthlyPayment: Double,
    )

    /**
     * Adds no checks on the amounts, month count or card id of its own, so any rejection has to
     * come from the repository's Either.
     */
    suspend operator fun invoke(
        params: Params
    ): Either<Throwable, Unit> {
        return repository.formalizeInstallmentBefore(
            params.installmentAmount,
            params.monthCount,
            params.cardExternalId,
            params.overpayment,
            params.monthlyPayment
        )
    }
}
