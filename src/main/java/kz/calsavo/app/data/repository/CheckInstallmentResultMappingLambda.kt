/*
 * Maps the check-calculation response into CheckInstallmentCalculationUseCase.Result, adding a
 * month count and amount supplied by the caller, because the mapper takes them alongside the DTO.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.CalculatorConfigMapper
import kz.calsavo.app.data.remote.model.product.installment.CheckCalculationResponseDTO
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.entity.Balance

private class CheckInstallmentResultMappingLambda(
    private val dto: CheckCalculationResponseDTO,
    private val monthCount: Int,
    private val installmentAmount: Balance
) {
    suspend operator fun invoke(scope: CoroutineScope):
            CheckInstallmentCalculationUseCase.Result = with(CalculatorConfigMapper) { dto.toDomain(monthCount, installmentAmount) }
}

/**
 * Inside coroutineScope this is the scope, so the DTO is named as this@toCheckInstallmentResult.
 */
internal suspend fun CheckCalculationResponseDTO.toCheckInstallmentResult(monthCount: Int, installmentAmount: Balance) =
    coroutineScope { CheckInstallmentResultMappingLambda(this@toCheckInstallmentResult, monthCount, installmentAmount)(this) }
