/*
 * Carries one loan or installment history entry as immutable values: its id, date, name and
 * amount, plus a status and a type that use GetLoansHistoryUseCase's nested types.
 */
package kz.calsavo.app.ui.products.loans.model

import java.util.Date

import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.entity.Balance

data class LoansOrInstallmentsModel(
    val id: String,
    val date: Date,
    val name: String,
    val status: GetLoansHistoryUseCase.Status,
    val type: GetLoansHistoryUseCase.Type,
    val amount: Balance
)
