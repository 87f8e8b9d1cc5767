/*
 * Describes the payment banner state for a loan: none used, a monthly payment due, the month
 * repaid, a pending installment or an overdue payment. The monthly and overdue cases hold an
 * amount and a date. They are clickable by default and may add optional extras for
 * card-and-installment credit and for cash credit.
 */
package kz.calsavo.app.ui.products.loans.main

import java.util.Date
import kz.calsavo.app.entity.Balance

sealed class PaymentBanner {
    object NotUsed : PaymentBanner()
    data class MonthlyPayment(
        val amount: Balance,
        val date: Date,
        val isClickable: Boolean = true,
        val creditByCardAndInstallmentExtras: MonthlyExtras? = null,
        val creditByCashExtras: MonthlyExtras? = null
    ) : PaymentBanner()

    object MonthlyRepaid : PaymentBanner()
    data class PendingInstallment(val date: Date) : PaymentBanner()
    data class OverduePayment(
        val date: Date,
        val amount: Balance,
        val isClickable: Boolean = true,
        val creditByCardAndInstallmentOverdueExtras: OverdueExtras? = null,
        val creditByCashOverdueExtras: OverdueExtras? = null
    ) : PaymentBanner()
}
