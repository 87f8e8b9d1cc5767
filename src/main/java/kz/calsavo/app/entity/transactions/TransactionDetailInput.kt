/*
 * One titled value row with its own order, display layout and optional code; only title and code
 * are mutable.
 */
package kz.calsavo.app.entity.transactions

data class TransactionDetailInput(
    var title: String,
    val value: String,
    val order: Int,
    val display: PropertyDisplayType,
    var code: PropertyType?
)
