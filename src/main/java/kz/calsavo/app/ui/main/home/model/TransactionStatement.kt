/*
 * Names the kinds of transaction list a category can show, including an empty one.
 */
package kz.calsavo.app.ui.main.home.model

enum class TransactionStatement {
    UPCOMING_PAYMENTS,
    PAYMENT_HISTORY,
    TRANSACTIONS,
    EMPTY_TRANSACTIONS,
    LOAN_REPAYMENT_APPLICATIONS
}
