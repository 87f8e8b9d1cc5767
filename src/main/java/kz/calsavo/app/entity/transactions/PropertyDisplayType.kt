/*
 * Two layout options carried by each TransactionDetailInput as its display value.
 */
package kz.calsavo.app.entity.transactions

enum class PropertyDisplayType {
    LINE,
    COLUMN
}
