/*
 * Describes a grace period as either inactive, with only its length in days, or active, with
 * elapsed days, the amount to repay and its dates.
 */
package kz.calsavo.app.ui.products.loans.main

import kz.calsavo.app.entity.Balance
import java.util.Date

sealed class GracePeriod{
    class Inactive(
        val allDays: Int
    ): GracePeriod()

    class Active(
        val allDays: Int,
        val pastDays: Int,
        val amountToRepayment: Balance,
        val startDate: Date,
        val endDate: Date
    ): GracePeriod()
}
