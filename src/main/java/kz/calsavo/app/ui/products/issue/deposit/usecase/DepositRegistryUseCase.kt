/*
 * Fetches the user's deposits from the deposit repository and returns its Either result without
 * any change.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.entity.registry.DepositResponseDTO

class DepositRegistryUseCase(
    private val repository: DepositRepository
) {
    suspend operator fun invoke(
    ): Either<Throwable, DepositResponseDTO> = repository.getDeposits()
}
