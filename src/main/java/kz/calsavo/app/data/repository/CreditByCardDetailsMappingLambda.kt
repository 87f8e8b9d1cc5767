/*
 * Maps a credit-by-card response DTO to GetCreditByCardDetailsUseCase.Result through
 * toCreditByCardResult, which runs the private mapping class inside a coroutine scope.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.data.remote.model.product.installment.CreditByCardResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase

private class CreditByCardDetailsMappingLambda(
    private val dto: CreditByCardResponseDTO
) {
    suspend operator fun invoke(scope: CoroutineScope):
            GetCreditByCardDetailsUseCase.Result = with(LoansAndInstallmentMapper) { dto.toDomain() }
}

internal suspend fun CreditByCardResponseDTO.toCreditByCardResult() =
    coroutineScope { CreditByCardDetailsMappingLambda(this@toCreditByCardResult)(this) }
