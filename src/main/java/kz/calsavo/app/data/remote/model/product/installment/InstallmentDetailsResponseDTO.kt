/*
 * Holds one installment's summary: total, paid and unpaid balances, payment counts, and the
 * schedule's start and end dates.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

/**
 * The next-payment, overdue, main-debt and interest fields are nullable, so readers must handle
 * their absence.
 */
data class InstallmentDetailsResponseDTO(
    val installmentId: String,
    val totalPaymentBalance: BalanceDTO,
    val paidBalance: BalanceDTO,
    val notPaidBalance: BalanceDTO,
    val totalCountPayments: Int,
    val countPaidPayments: Int,
    val startPaymentDate: Date,
    val endPaymentDate: Date,
    val nextPaymentBalance: BalanceDTO?,
    val nextPaymentDate: Date?,
    val overduePayment: BalanceDTO?,
    val overdueDate: Date?,
    val mainDebt: BalanceDTO?,
    val interestAmount: BalanceDTO?,
)
