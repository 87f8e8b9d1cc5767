/*
 * Names the product kind and account to query; pageSize is 20 when not given.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.entity.AccountType

data class TransactionsParams(
    val productType: ProductsType,
    val iban: String,
    val accountType: AccountType?,
    val accountNumber: String?,
    val pageSize: Int = 20,
)
