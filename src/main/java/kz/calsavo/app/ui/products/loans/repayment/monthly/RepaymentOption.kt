/*
 * Holds one repayment choice for display: a title, optional amount, overdue and interest values,
 * and whether a checkbox is shown and ticked.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import java.util.Date

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.Balance

data class RepaymentOption(
    val title: TextResource,
    val amount: Balance? = null,
    val overdueDate: Date? = null,
    val overdueAmount: Balance? = null,
    val accruedInterest: Balance? = null,
    val shouldShowCheckBox: Boolean,
    val isSelected: Boolean
)
