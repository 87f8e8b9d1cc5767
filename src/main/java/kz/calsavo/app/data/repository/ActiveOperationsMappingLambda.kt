/*
 * Converts a list of active-loan response DTOs into domain Loan objects; toActiveLoans is the only
 * entry point outside this file, since the mapping class is private.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.ActiveLoansResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase

private class ActiveOperationsMappingLambda(
    private val list: List<ActiveLoansResponseDTO>
) {
    /**
     * The with block makes LoansAndInstallmentMapper the receiver, so its extension on the list
     * resolves; the list is handed over as given.
     */
    suspend operator fun invoke(scope: CoroutineScope):
            List<GetActiveLoansUseCase.Loan> = with(LoansAndInstallmentMapper) { list.toDomainActiveLoansResponseDTO() }
}

/**
 * coroutineScope suspends until the mapping returns and yields its value; this@toActiveLoans names
 * the list because inside the block this is the scope.
 */
internal suspend fun List<ActiveLoansResponseDTO>.toActiveLoans() =
    coroutineScope { ActiveOperationsMappingLambda(this@toActiveLoans)(this) }
