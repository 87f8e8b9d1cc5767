/*
 * Groups untyped list items under a statement kind and card account type.
 */
package kz.calsavo.app.ui.main.home.model

import kz.calsavo.app.entity.CardAccountType

data class TransactionsBlackCardCategory(
    val items: List<Any?>,
    val type: TransactionStatement,
    val cardType: CardAccountType
)
