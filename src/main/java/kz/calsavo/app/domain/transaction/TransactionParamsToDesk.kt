/*
 * Body sent to the desk API. Only iban and accountType may be null.
 */
package kz.calsavo.app.domain.transaction

import kz.calsavo.app.entity.transactions.TransactionDataSource

data class TransactionParamsToDesk(
    val dataSource: TransactionDataSource,
    val iban: String?,
    val accountType: String?
)
