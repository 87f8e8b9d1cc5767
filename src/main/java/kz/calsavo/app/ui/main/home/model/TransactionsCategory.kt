/*
 * Groups untyped items under a title and statement kind, compared by identity, not by fields.
 */
package kz.calsavo.app.ui.main.home.model

import kz.calsavo.app.core.utils.TextResource

class TransactionsCategory(
    val title: TextResource,
    val items: List<Any?>,
    val type: TransactionStatement
)
