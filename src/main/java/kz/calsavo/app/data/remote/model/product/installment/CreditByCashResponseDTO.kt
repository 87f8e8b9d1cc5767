/*
 * Holds a cash-credit response: total, overdue and fine amounts, paid, contract and available
 * amounts, month counts and dates.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

/**
 * Only the total, overdue and fine amounts and the next-payment and current dates are nullable;
 * all other fields are non-null.
 */
data class CreditByCashResponseDTO(
        val cashTotalPayment: BalanceDTO?,
        val totalCashOverduePayment: BalanceDTO?,
        val cashFinesPayment: BalanceDTO?,
        val cashOverduePayment: BalanceDTO?,
        val paidDurationInMonths: Int,
        val durationInMonths: Int,
        val paidAmount: BalanceDTO,
        val contractAmount: BalanceDTO,
        val availableBalance: BalanceDTO,
        val contractStartDate: Date,
        val contractEndDate: Date,
        val nextPaymentDate:Date?,
        val currentDate:Date?
)
