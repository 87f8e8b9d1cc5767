/*
 * Groups ordered TransactionDetailInput rows under a header with its own order and PropertyType
 * code.
 */
package kz.calsavo.app.entity.transactions

data class TransactionDetail(
    val data: List<TransactionDetailInput>,
    val order: Int,
    val code: PropertyType,
    val header: String,
)
