/*
 * Immutable data class holding an installment id, three BalanceDTO amounts, a month period count
 * and an expiration Date.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class PendingInstallmentDetailsResponseDTO(
    val installmentId: String,
    val installmentAmount: BalanceDTO,
    val monthPeriod: Int,
    val overpaymentAmount: BalanceDTO,
    val monthlyPayment: BalanceDTO,
    val expirationDate: Date
)
