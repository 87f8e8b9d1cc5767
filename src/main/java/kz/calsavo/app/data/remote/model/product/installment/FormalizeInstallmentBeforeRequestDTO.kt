/*
 * Request body with the installment amount, months and card; overpayment and monthly payment are
 * plain Doubles, not BalanceDTO.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class FormalizeInstallmentBeforeRequestDTO(
    val installmentAmount: BalanceDTO,
    val durationInMonths: Int,
    val cardExternalId: String,
    val overPaymentAmount: Double,
    val monthlyPaymentAmount: Double
)
