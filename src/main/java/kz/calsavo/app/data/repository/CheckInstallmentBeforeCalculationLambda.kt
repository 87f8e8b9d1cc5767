/*
 * Sends an installment check-calculation request: checkInstallmentCalculationRequest builds the
 * private class and invokes it at once, which packs amount, month count and rate into a
 * CheckCalculationRequestDTO and returns the API's response DTO unmapped, ready for
 * toCheckInstallmentResult.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper
import kz.calsavo.app.data.remote.model.product.installment.CheckCalculationRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckCalculationResponseDTO
import kz.calsavo.app.entity.Balance

private class CheckInstallmentBeforeCalculationLambda(
    private val installmentAmount: Balance,
    private val monthCount: Int,
    private val interestRate: Double,
    private val repository: LoansAndInstallmentsRepositoryImpl
) {
    suspend operator fun invoke(): CheckCalculationResponseDTO {
        // Only the Balance is converted, through BonusMapper; monthCount and interestRate pass
        // through unchanged in constructor order, and errors from the api call reach the caller.
        return repository.api.checkCalculation(
            CheckCalculationRequestDTO(
                with(BonusMapper) { installmentAmount.toDTO() },
                monthCount,
                interestRate
            )
        )
    }
}

internal suspend fun checkInstallmentCalculationRequest(
    installmentAmount: Balance,
    monthCount: Int,
    interestRate: Double,
    repository: LoansAndInstallmentsRepositoryImpl
): CheckCalculationResponseDTO =
    CheckInstallmentBeforeCalculationLambda(installmentAmount, monthCount, interestRate, repository)()
