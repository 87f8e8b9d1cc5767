/*
 * Turns the list of formalized-installment response DTOs into one
 * GetFormalizedInstallmentsUseCase.Result rather than a list, with toFormalizedInstallmentsResult
 * as the entry point.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.FormalizedInstallmentResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase

private class FormalizedInstallmentsMappingLambda(
    private val list: List<FormalizedInstallmentResponseDTO>
) {
    /**
     * The whole list goes to LoansAndInstallmentMapper's list extension in one call; with makes
     * that mapper the receiver so the extension resolves.
     */
    suspend operator fun invoke(scope: CoroutineScope):
            GetFormalizedInstallmentsUseCase.Result =
        with(LoansAndInstallmentMapper) { list.toDomainFormalizedInstallmentResponseDTO() }
}

internal suspend fun List<FormalizedInstallmentResponseDTO>.toFormalizedInstallmentsResult() =
    coroutineScope { FormalizedInstallmentsMappingLambda(this@toFormalizedInstallmentsResult)(this) }
