/*
 * Confirms a deposit order by handing its order id straight to the deposit repository and
 * returning that result unchanged.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO

class ConfirmDepositUseCase(
    private val repository: DepositRepository
) {
    /**
     * The repository's Either is returned as is, so callers branch on Left for failure.
     */
    suspend operator fun invoke(
        orderId: String
    ): Either<Throwable, DepositStatusResponseDTO> = repository.confirmDeposit(orderId)
}
