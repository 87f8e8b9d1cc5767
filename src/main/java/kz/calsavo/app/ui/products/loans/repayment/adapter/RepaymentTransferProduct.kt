/*
 * Holds a transfer repayment product with its type strings, its ForteAccount list, a default
 * account, and a selection flag that starts false.
 */
package kz.calsavo.app.ui.products.loans.repayment.adapter

import kz.calsavo.app.entity.transfer.ForteAccount

data class RepaymentTransferProduct(
    val id: String,
    val number: String,
    val productType: String,
    val productDetailedType: String,
    val iconUrl: String,
    val accounts: List<ForteAccount>,
    val defaultAccount: ForteAccount,
    val isSelected: Boolean = false
)
