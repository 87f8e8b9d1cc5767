/*
 * Holds every filter field for one period query; only accountType and accountNumber may be null.
 */
package kz.calsavo.app.ui.products.transaction.period

import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.entity.AccountType

data class TransactionFilterParams(
    val productType: ProductsType,
    val productId: String,
    val fromDate: String,
    val toDate: String,
    val operationType: TransactionFilterType,
    val accountType: AccountType?,
    val accountNumber: String?
)
