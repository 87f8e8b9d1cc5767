/*
 * Holds one transaction's details as immutable data; several fields are nullable, so callers must
 * handle values that are absent.
 */
package kz.calsavo.app.entity.transactions

data class TransactionDetailsResult(
    val id: String,
    val transactionProperties: List<TransactionDetail>,
    val canGetCheck: Boolean,
    val canCreateTemplate: Boolean?,
    val splitBillInfo: SplitBillInfo?,
    val dataSource: TransactionDataSource,
    val iban: String?,
    val accountType: String?,
    val canBeReversed: Boolean?,
    val isSmpTransaction: Boolean?,
)
