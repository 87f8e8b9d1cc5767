/*
 * Categories used as a TransactionDetail's code and, optionally, a TransactionDetailInput's code.
 */
package kz.calsavo.app.entity.transactions

enum class PropertyType {
    OPERATION_TYPE,
    SOURCE,
    DESTINATION,
    TRANSACTION_DETAILS,
    FINANCE,
}
