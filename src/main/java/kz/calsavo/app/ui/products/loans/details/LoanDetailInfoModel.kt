/*
 * Describes the rows of a loan details list as a closed set of variants: a detail row with label,
 * right-hand value, optional balances and corner rounding flags, or a button opening the payment
 * schedule.
 */
package kz.calsavo.app.ui.products.loans.details

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.Balance

sealed class LoanDetailInfoModel {

    class Container(
        val leftDetailValue: TextResource,
        val rightDetailValue: RightDetailValue,
        val mainDebt: Balance? = null,
        val accruedInterest: Balance? = null,
        val roundTopCorners: Boolean = false,
        val roundBottomCorners: Boolean = false,
    ) : LoanDetailInfoModel()

    /**
     * Holds the iban, branch and contract ids used to look up the payment schedule.
     */
    class ButtonToOpenPaymentSchedule(
        val iban: String,
        val branchId: Long,
        val contractId: Long
    ) : LoanDetailInfoModel()
}
