/*
 * Lists the three states a single loan repayment can have.
 */
package kz.calsavo.app.data.remote.model.product.loan

enum class LoanRepaymentStatus {
    DONE,
    IN_PROGRESS,
    FAILED
}
