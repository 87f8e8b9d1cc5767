/*
 * Describes one repayment product with its accounts, the account whose balance is shown, and
 * selection state.
 */
package kz.calsavo.app.ui.products.loans.repayment.adapter

import kz.calsavo.app.entity.Account

data class RepaymentProduct(
    val id: String,
    val number: String,
    val iconUrl: String,
    val accounts: List<Account>,
    val defaultAccount: Account,
    val isSelected: Boolean = false
)
