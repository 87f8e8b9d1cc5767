/*
 * Request body for an installment calculation: the principal, the term in months and the chosen
 * interest rate.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class CheckCalculationRequestDTO(
    val installmentAmount: BalanceDTO,
    val durationInMonths: Int,
    val interestRate: Double
)
