/*
 * Maps a list of loan history response DTOs to the use case's LoanHistoryItem list by calling
 * LoansAndInstallmentMapper's list extension inside its scope.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.installment.LoanHistoryItemResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase

internal suspend fun loanHistoryToDomain(items: List<LoanHistoryItemResponseDTO>): List<GetLoansHistoryUseCase.LoanHistoryItem> =
    with(LoansAndInstallmentMapper) { items.toDomainLoanHistoryItemResponseDTO() }
