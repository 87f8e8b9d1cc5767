/*
 * Returns the active loans and installments of a card as a list of Loan cases, passing on the
 * repository's Either unchanged.
 */
package kz.calsavo.app.domain.products.loans

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetActiveLoansUseCase(
    private val repository: LoansAndInstallmentsRepository,
) {

    /**
     * Three cases carry a Balance amount, while InstallmentBefore carries an installment ID string
     * instead.
     */
    sealed class Loan {
        class InstallmentBefore(val name: String, val installmentId: String) : Loan()
        class CreditByCard(val name: String, val amount: Balance) : Loan()
        class CreditByCash(val name: String, val amount: Balance) : Loan()
        class Installments(val name: String, val amount: Balance) : Loan()
    }

    suspend operator fun invoke(cardExternalId: String): Either<Throwable, List<Loan>> =
        repository.getActiveOperations(cardExternalId)

}
