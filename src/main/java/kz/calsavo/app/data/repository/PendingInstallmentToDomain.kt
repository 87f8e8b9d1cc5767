package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.data.remote.model.product.installment.PendingInstallmentDetailsResponseDTO
import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase

/**
 * Maps a pending installment response into its use case result through the shared mapper.
 */
internal suspend fun pendingInstallmentToDomain(dto: PendingInstallmentDetailsResponseDTO): GetPendingInstallmentDetailsUseCase.Result =
    with(LoansAndInstallmentMapper) { dto.toDomain() }
