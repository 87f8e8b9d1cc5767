/*
 * Hides a deposit order by passing its order id to the deposit repository and returning its Either
 * result unchanged.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO

class HideDepositUseCase(
    private val repository: DepositRepository
) {
    /**
     * orderId is forwarded as given; no checks happen here.
     */
    suspend operator fun invoke(
        orderId: String
    ): Either<Throwable, DepositStatusResponseDTO> = repository.hideDeposit(orderId)
}
