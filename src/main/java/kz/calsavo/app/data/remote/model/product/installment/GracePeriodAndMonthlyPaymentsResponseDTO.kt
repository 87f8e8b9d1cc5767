/*
 * Immutable holder for an installment product's available balance and over-limit, monthly,
 * overdue, fines and cash payment amounts, grace period bounds and related dates, with each amount
 * typed as BalanceDTO.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date
import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

/**
 * Only availableBalance, availableOverLimit and allDays are non-null; every other field may be
 * null, so readers must handle its absence before use.
 */
data class GracePeriodAndMonthlyPaymentsResponseDTO(
    val availableBalance: BalanceDTO,
    val availableOverLimit: BalanceDTO,
    val allMonthlyPayment: BalanceDTO?,
    val allOverduePayment: BalanceDTO?,
    val paymentDate: Date?,
    val totalMonthlyPayment: BalanceDTO?,
    val totalOverduePayment: BalanceDTO?,
    val overdueDate: Date?,
    val overduePayment: BalanceDTO?,
    val finesPayment: BalanceDTO?,
    val isMonthlyPaymentActive: Boolean?,
    val pastDays: Int?,
    val allDays: Int,
    val graceBalance: BalanceDTO?,
    val startGraceDate: Date?,
    val endGraceDate: Date?,
    val cashOverduePayment: BalanceDTO?,
    val cashFinesPayment: BalanceDTO?,
    val cashTotalPayment: BalanceDTO?,
    val totalCashOverduePayment: BalanceDTO?,
    val currentDate: Date?,
    val nextPaymentDate: Date?
)
