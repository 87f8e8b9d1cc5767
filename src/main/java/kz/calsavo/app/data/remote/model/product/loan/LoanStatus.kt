/*
 * Lists the fixed set of statuses a loan can have.
 */
package kz.calsavo.app.data.remote.model.product.loan

enum class LoanStatus {
    PREPARED,
    PROCESSING,
    AWAITING_DECISION,
    AWAITING_CONFIRMATION,
    DECLINED,
    DONE,
    ERROR,
    DELETED,
    CLIENT_CANCELED
}
