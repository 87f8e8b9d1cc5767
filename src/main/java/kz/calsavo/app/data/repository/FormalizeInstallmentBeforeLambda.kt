/*
 * Posts an installment formalization before a purchase: formalizeInstallmentBeforeRequest builds
 * and invokes the private class, which sends amount, month count, card external id, overpayment
 * and monthly payment to the API and returns Unit.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper
import kz.calsavo.app.data.remote.model.product.installment.FormalizeInstallmentBeforeRequestDTO
import kz.calsavo.app.entity.Balance

private class FormalizeInstallmentBeforeLambda(
    private val installmentAmount: Balance,
    private val monthCount: Int,
    private val cardExternalId: String,
    private val overpayment: Double,
    private val monthlyPayment: Double,
    private val repository: LoansAndInstallmentsRepositoryImpl
) {
    suspend operator fun invoke() {
        // Overpayment and monthlyPayment are both Double and passed by position, so swapping them
        // here or at the call site still compiles; only the amount is converted, through
        // BonusMapper.
        repository.api.formalizeBeforePurchase(
            FormalizeInstallmentBeforeRequestDTO(
                with(BonusMapper) { installmentAmount.toDTO() },
                monthCount,
                cardExternalId,
                overpayment,
                monthlyPayment
            )
        )
    }
}

internal suspend fun formalizeInstallmentBeforeRequest(
    installmentAmount: Balance,
    monthCount: Int,
    cardExternalId: String,
    overpayment: Double,
    monthlyPayment: Double,
    repository: LoansAndInstallmentsRepositoryImpl
) = FormalizeInstallmentBeforeLambda(installmentAmount, monthCount, cardExternalId, overpayment, monthlyPayment, repository)()
