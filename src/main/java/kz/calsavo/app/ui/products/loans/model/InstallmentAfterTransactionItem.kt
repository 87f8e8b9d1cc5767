/*
 * Carries one installment entry as immutable values: its id, date, title, amount, in-progress flag
 * and icon resource id.
 */
package kz.calsavo.app.ui.products.loans.model

import java.util.Date

import kz.calsavo.app.entity.Balance

data class InstallmentAfterTransactionItem(
    val id: String,
    val date: Date,
    val title: String,
    val amount: Balance,
    val inProgress: Boolean,
    val iconRes: Int
)
