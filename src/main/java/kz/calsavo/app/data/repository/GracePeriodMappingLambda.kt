/*
 * Maps the grace-period and monthly-payments response DTO to
 * GetGracePeriodAndMonthlyPaymentsUseCase.Result, called as toGracePeriodResult.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.GracePeriodAndMonthlyPaymentsResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase

private class GracePeriodMappingLambda(
    private val dto: GracePeriodAndMonthlyPaymentsResponseDTO
) {
    suspend operator fun invoke(scope: CoroutineScope):
            GetGracePeriodAndMonthlyPaymentsUseCase.Result = with(LoansAndInstallmentMapper) { dto.toDomain() }
}

/**
 * coroutineScope returns the block's value, so the caller gets the Result directly once mapping
 * finishes.
 */
internal suspend fun GracePeriodAndMonthlyPaymentsResponseDTO.toGracePeriodResult() =
    coroutineScope { GracePeriodMappingLambda(this@toGracePeriodResult)(this) }
