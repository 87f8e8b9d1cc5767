/*
 * Loads the installment calculator's month limits and interest rates from the repository, taking
 * no parameters and returning them unchanged.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository

class GetInstallmentCalculatorConfigsUseCase(
    private val repository: LoansAndInstallmentsRepository
) {
    /**
     * Values arrive from the repository without any checks here.
     */
    data class CalculatorConfig(val maxMonth: Int, val maxMonthWithoutOverpayment: Int, val interestRates: List<Double>)

    suspend operator fun invoke(): Either<Throwable, CalculatorConfig> {
        return repository.getCalculatorConfig()
    }
}
