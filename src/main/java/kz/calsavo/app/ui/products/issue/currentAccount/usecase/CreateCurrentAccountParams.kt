/*
 * Holds the optional inputs for ordering a current account; source matters only when
 * withReplenishment is true.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.usecase

import kz.calsavo.app.entity.transfer.TransferProduct

data class CreateCurrentAccountParams(
    val withReplenishment: Boolean?,
    val source: TransferProduct?,
    val productId: String?,
    val cityId: String?
)
