/*
 * Passes an installment amount, a month count and an interest rate to
 * LoansAndInstallmentsRepository for a check before calculation, and returns the repository's
 * Either unchanged. Params only bundles those three arguments, while Result carries the amount,
 * overpayment, total, monthly payment and month count returned on success.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class CheckInstallmentCalculationUseCase(private val repository: LoansAndInstallmentsRepository) {

    data class Result(
        val installmentAmount: Balance,
        val overpaymentAmount: Double,
        val totalAmount: Double,
        val monthlyPaymentAmount: Double,
        val monthCount: Int
    )

    data class Params(
        val installmentAmount: Balance,
        val monthCount: Int,
        val interestRate: Double
    )

    suspend operator fun invoke(params: Params): Either<Throwable, Result> {
        return repository.checkInstallmentBeforeCalculation(params.installmentAmount, params.monthCount, params.interestRate)
    }
}
