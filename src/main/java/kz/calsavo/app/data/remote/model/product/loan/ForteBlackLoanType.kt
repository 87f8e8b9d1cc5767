/*
 * Enumerates the two loan kinds used here: card and cash.
 */
package kz.calsavo.app.data.remote.model.product.loan

enum class ForteBlackLoanType {
    CARD,
    CASH
}
