package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.installment.InstallmentDetailsResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase

/**
 * Maps an installment details response into the use case result through the shared mapper.
 */
internal suspend fun installmentDetailsToDomain(dto: InstallmentDetailsResponseDTO): GetInstallmentDetailsUseCase.Result =
    with(LoansAndInstallmentMapper) { dto.toDomain() }
